/*
 * Checks X.509 certificate chains against a set of root certificates with the JDK PKIX path
 * builder. It also reads CRL distribution point URIs from a certificate, downloads those CRLs to
 * check revocation, and tests for self-signature. validateCertPath runs on its own with revocation
 * checking off, while isNotRevoked chains getCrlUrls and loadCrl as a separate step. Parsing and
 * provider errors are rethrown as AuthException, but a path that cannot be built is reported as
 * false.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.protocol.ServerData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERIA5String;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;


public class ETRICertPathValidator {

    /**
     * rootCerts are standard-alphabet Base64 strings and x5c holds DER bytes with the target
     * certificate first; the method returns true only when the builder finds a path from x5c[0] to
     * one of the roots.
     */
    public boolean validateCertPath(String[] rootCerts, byte[][] x5c)
            throws AuthException {
        // Null inputs raise AuthException instead of returning false.
        if (rootCerts == null) {
            throw new AuthException(ServerData.xorTransform(""));
        }
        if (x5c == null) {
            throw new AuthException(FidoContext.decodeString(""));
        }

        Set<TrustAnchor> trustSet = new HashSet<>();
        for (int i = 0; i < rootCerts.length; i++) {
            X509Certificate rootCert = CryptoHelper.parseCertificate(Base64Helper
                    .decode(rootCerts[i]));
            TrustAnchor trust = new TrustAnchor(rootCert, null);
            trustSet.add(trust);
        }
        // The first chain entry is the target, and every entry, target included, goes into the
        // pool of intermediates the builder may choose from.
        X509Certificate trgCert = CryptoHelper.parseCertificate(x5c[0]);
        Set<X509Certificate> intersSet = new HashSet<X509Certificate>();
        for (int i = 0; i < x5c.length; i++) {
            intersSet.add(CryptoHelper.parseCertificate(x5c[i]));
        }
        X509CertSelector target = new X509CertSelector();
        // The selector matches exactly this certificate, so any path built must end at x5c[0].
        target.setCertificate(trgCert);
        boolean result = false;
        PKIXBuilderParameters params = null;
        try {
            params = new PKIXBuilderParameters(trustSet, target);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        }
        // Revocation is not checked during path building; isNotRevoked offers a separate CRL
        // check.
        params.setRevocationEnabled(false);
        CertStore intersStore;
        try {
            // The intermediates become a collection-backed CertStore that the builder searches for
            // issuers.
            intersStore = CertStore.getInstance(ServerData.xorTransform(""),
                    new CollectionCertStoreParameters(intersSet), "");
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        }

        params.addCertStore(intersStore);
        PKIXCertPathBuilderResult pkixResult = null;
        try {
            CertPathBuilder cpb = CertPathBuilder.getInstance(FidoContext.decodeString(""), "");

            // build either returns a result that ends at a trust anchor or throws.
            pkixResult = (PKIXCertPathBuilderResult) cpb.build(params);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        } catch (CertPathBuilderException e) {

            // A path that cannot be built is a normal negative outcome, so false is returned
            // rather than an exception.
            return result;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new AuthException(e.getMessage());
        }

        if (pkixResult != null && pkixResult.getTrustAnchor() != null) {
            result = true;
        }
        return result;
    }




    /**
     * Unwraps the extension value twice: getExtensionValue returns an OCTET STRING that wraps DER,
     * so the outer octets are read first and then parsed as CRL distribution points. Returns an
     * empty list when the extension is absent.
     */
    public static List<String> getCrlUrls(X509Certificate cert) throws AuthException {
        List<String> crlUrls = new ArrayList<String>();
        byte[] crlDistributionPointsOid = cert.getExtensionValue(ServerData.xorTransform(""));
        if (crlDistributionPointsOid != null) {
            ASN1Primitive eInstance2;
            ASN1Primitive derObject;
            ASN1InputStream oct = new ASN1InputStream(new ByteArrayInputStream(
                    crlDistributionPointsOid));
            try {
                // A failed outer read becomes AuthException, and the stream is closed either way.
                derObject = (ASN1Primitive) oct.readObject();
            } catch (IOException e) {
                e.printStackTrace();
                throw new AuthException(e.getMessage());
            } finally {
                try {

                    oct.close();
                } catch (IOException e) {
                }
            }
            byte[] octets = ((DEROctetString) derObject).getOctets();
            ASN1InputStream oct2 = new ASN1InputStream(new ByteArrayInputStream(octets));
            try {
                // A failed inner read is logged and leaves null, which is passed on to
                // CRLDistPoint.getInstance.
                eInstance2 = oct2.readObject();
            } catch (IOException e) {
                e.printStackTrace();
                eInstance2 = null;
            }
            CRLDistPoint distPoint = CRLDistPoint.getInstance(eInstance2);
            // Only full-name distribution points are searched, and within them only URI general
            // names are collected, in order; relative names and other name types are skipped.
            for (DistributionPoint dp : distPoint.getDistributionPoints()) {
                DistributionPointName dpn = dp.getDistributionPoint();
                // Look for URIs in fullName
                if (dpn != null) {
                    if (dpn.getType() == DistributionPointName.FULL_NAME) {
                        GeneralName[] genNames = GeneralNames.getInstance(dpn.getName()).getNames();
                        // Look for an URI
                        for (GeneralName genName : genNames) {
                            if (genName.getTagNo() == GeneralName.uniformResourceIdentifier) {
                                DERIA5String s = DERIA5String.getInstance(genName.getName());
                                crlUrls.add(s.getString());
                            }
                        }
                    }
                }

            }
        }
        return crlUrls;
    }




    /**
     * Fetches each CRL URL in turn and returns false at the first CRL that lists the certificate,
     * or true when none do, including when there are no URLs. Any failure, download errors
     * included, becomes one AuthException naming the subject.
     */
    public static boolean isNotRevoked(X509Certificate cert) throws AuthException {
        try {
            for (String strUrl : getCrlUrls(cert)) {
                X509CRL crl = loadCrl(strUrl);
                if (crl.isRevoked(cert)) {
                    return false; // If it is revoked

                }
            }
            return true;
        } catch (Exception e) {
            throw new AuthException(ServerData.xorTransform("") + cert.getSubjectX500Principal());
        }
    }

    /**
     * Self-signed here means the signature verifies with the certificate's own public key. A bad
     * signature or unusable key gives false, while certificate, algorithm or provider problems are
     * rethrown.
     */
    public static boolean isSelfSigned(X509Certificate cert) throws AuthException {
        boolean result = false;
        try {
            cert.verify(cert.getPublicKey());
            result = true; // verifies with its own key, so it is self-signed
        } catch (SignatureException sigEx) {
            // Invalid signature - not self signed
        } catch (InvalidKeyException keyEx) {
            // invalid key - not self signed
        } catch (CertificateException e) {
            throw new AuthException(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new AuthException(e.getMessage());
        } catch (NoSuchProviderException e) {
            throw new AuthException(e.getMessage());
        }
        return result;
    }

    /**
     * Downloads only when the URL starts with one of the listed prefixes and otherwise returns
     * null; the stream is closed after parsing even if parsing fails.
     */
    private static X509CRL loadCrl(String strUrl) throws AuthException {
        X509CRL crl = null;
        try {
            if (strUrl.startsWith(FidoContext.decodeString("")) ||
                    strUrl.startsWith(ServerData.xorTransform("")) ||
                    strUrl.startsWith(FidoContext.decodeString(""))) {
                URL url = new URL(strUrl);
                InputStream crlStream = url.openStream();
                try {
                    CertificateFactory cf = CertificateFactory.getInstance("");
                    crl = (X509CRL) cf.generateCRL(crlStream);
                } finally {
                    crlStream.close();
                }
            }
        } catch (Exception e) {
            throw new AuthException(e.getMessage());
        }
        return crl;
    }


    /**
     * Uses the same reverse two-key XOR as Base64Helper.unscramble but with different keys; the
     * last character and every second one before it take the first key.
     */
    public static String unscramble(String scrambled) {
        char[] buff = scrambled.toCharArray();
        int len = scrambled.length();
        char[] retBuff = new char[len];
        for (int i = len - 1; i >= 0; i--) {
            retBuff[i] = (char) (buff[i] ^ 0x74);
            if (--i < 0) break;
            retBuff[i] = (char) (buff[i] ^ 0x2e);
        }
        return new String(retBuff);
    }
}
