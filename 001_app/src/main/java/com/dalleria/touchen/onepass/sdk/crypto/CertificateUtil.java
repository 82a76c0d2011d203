/*
 * Turns encoded certificate bytes into an X509Certificate through a CertificateFactory whose type
 * string comes from ETRICertPathValidator.unscramble. The two parsers differ only in how they
 * fail: parseSerialNumber reports any error as a CodedException with code 6035, while
 * parseCertificate wraps it in an unchecked RuntimeException.
 */
package com.dalleria.touchen.onepass.sdk.crypto;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.util.ETRICertPathValidator;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;

public class CertificateUtil
{
    public static String parseSerialNumber(byte[] b)
        throws CodedException
    {
        try
        {
            java.security.cert.CertificateFactory certificatefactory = java.security.cert.CertificateFactory.getInstance(ETRICertPathValidator.unscramble(""));
            // The cast requires the factory to yield an X509Certificate; a ClassCastException or a
            // parse error lands in the catch below.
            java.security.cert.X509Certificate x509certificate = (java.security.cert.X509Certificate)certificatefactory.generateCertificate(new ByteArrayInputStream(b));
            // Logs the serial as a decimal BigInteger string behind a decoded label, and the
            // method returns that same string.
            Logger2.logMessage((new StringBuilder()).insert(0, UAFMessage.xorText("")).append(x509certificate.getSerialNumber().toString()).toString());
            return x509certificate.getSerialNumber().toString();
        }
        catch(Exception exception)
        {
            throw new CodedException(exception.getMessage(), 6035);
        }
    }

    public static X509Certificate parseCertificate(byte[] b)
    {
        try
        {
            java.security.cert.CertificateFactory certificatefactory = java.security.cert.CertificateFactory.getInstance(ETRICertPathValidator.unscramble(""));
            return (java.security.cert.X509Certificate)certificatefactory.generateCertificate(new ByteArrayInputStream(b));
        }
        catch(Exception exception)
        {
            throw new RuntimeException(exception);
        }
    }

    public static String defaultString()
    {
        return null;
    }

}
