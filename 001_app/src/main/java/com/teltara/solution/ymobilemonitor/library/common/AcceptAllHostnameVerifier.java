/*
 * Wraps the platform's default HTTPS hostname verifier and hands every check straight to it, so
 * each answer is the default's answer.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {

    /**
     * Captured once when the class loads, so a default set later on HttpsURLConnection does not
     * reach this verifier.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return platformVerifier.verify(hostname, session);
    }
}
