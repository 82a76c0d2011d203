/*
 * Base for transports that send an OCSPRequest, returning an int from request and exposing the
 * reply as an OCSPResponse, a raw object and a message.
 */
package com.lordara.core.ocsp;

import java.io.IOException;

/*
 * OCSP protocol request factory abstract class
 */
public abstract class ProtocolRequestFactory {

	public abstract OCSPResponse getOCSPResponse();

	public abstract Object getResponse();

	public abstract java.lang.String getResponseMessage();

	public abstract int request(OCSPRequest req) throws IOException ;

	@Override
	public abstract java.lang.String toString();
}
