/*
 * Hostname check that writes two log messages and then returns whatever the platform default
 * HttpsURLConnection verifier decides for the host and session.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

import com.priretec.fido.uaf.application.UAFMessage;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class LoggingHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        Logger2.logMessage(UAFMessage.xorText(""));
        Logger2.logMessage(ResultCodeException.decodeString(""));
        // The default verifier is fetched on each call, so a later change to it takes effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
