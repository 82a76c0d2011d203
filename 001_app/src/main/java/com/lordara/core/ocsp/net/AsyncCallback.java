package com.lordara.core.ocsp.net;

import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;

/**
 * Receives the answer (or the failure) of an OCSP query sent with HttpOCSPClient.queryAsync.
 */
public interface AsyncCallback {

	void handleResult(OCSPResponse response, Object url, OCSPRequest request);

	void handleError(Exception error, Object url, OCSPRequest request);
}
