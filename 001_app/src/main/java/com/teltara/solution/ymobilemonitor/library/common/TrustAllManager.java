/*
 * Implements X509TrustManager by handing every call to the platform's default X509 trust manager,
 * so its decisions are the platform's. Each instance looks up that delegate when it is
 * constructed, and a failed lookup throws IllegalStateException from the constructor.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    private final X509TrustManager platformTrustManager = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used; any others are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked security exceptions become unchecked so the field initializer can call this
            // method.
            throw new IllegalStateException(e);
        }
        // Reached only when the factory returns no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String type) throws CertificateException {
        platformTrustManager.checkClientTrusted(certs, type);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String type) throws CertificateException {
        // A rejected chain makes the delegate throw CertificateException, which passes through to
        // the caller; an accepted chain returns normally.
        platformTrustManager.checkServerTrusted(certs, type);
    }
}
