/*
 * Creates an RSA certificate authority and issues certificates for several vendor key pairs, each
 * signed with the authority's key. It writes every certificate and private key to disk and checks
 * each vendor certificate against the authority with ETRICertPathValidator. createCertificate
 * builds and signs the X.509 v3 structure, generateRsaKeyPair supplies the authority key, and
 * writeFile and readFile move raw bytes to and from files. The static block registers the provider
 * when the class is initialised, before any key or certificate is built. Most helpers print a
 * stack trace and return null or false on failure instead of throwing.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.CertIOException;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public class ETRICertificate {

    // Register BouncyCastleProvider as the first security provider.
    static {
        // Inserting at position 1 ranks this provider above every provider already installed, so
        // lookups that name no provider resolve to it first.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * The authority is created first because each vendor certificate is signed with its private
     * key. Each vendor certificate is validated straight after it is written.
     */
    public static void main(String[] arg0) throws Exception {
        // Generate a self-signed CA certificate.
        KeyPair CaKeyPair = generateRsaKeyPair();
        // The public key and the signing key come from the same pair, so this certificate is
        // self-signed. It is built without the basic constraints extension.
        X509Certificate CaX509 = createCertificate(CaKeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), false);
        // The certificate is written in its DER encoding. The private key is written in the key's
        // default encoding, which for a JCA RSA private key is PKCS#8, the form parsePrivateKey
        // reads back.
        writeFile(CaX509.getEncoded(), FidoContext.decodeString(""));
        writeFile(CaKeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));

        // Generate a vendor certificate signed by the CA key.
        KeyPair vendor1KeyPair = CryptoHelper.generateKeyPair((short) 1);
        // The vendor key comes from CryptoHelper, with the short argument passed through
        // unchanged. The signature is made with the authority's private key, so the authority
        // becomes the chain's anchor.
        X509Certificate vendor1X509 = createCertificate(vendor1KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), false);
        writeFile(vendor1X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor1KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));

        // The validator receives the trusted anchor as Base64 text and the chain to check as raw
        // DER bytes, one entry per certificate.
        String[] trustedCA = {Base64Helper.encodeToString(CaX509.getEncoded())};
        byte[][] certs = {vendor1X509.getEncoded()};
        // One validator instance is reused for all six checks. Each result is only printed, so a
        // failed validation does not stop the remaining vendors.
        ETRICertPathValidator validator = new ETRICertPathValidator();
        boolean result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }

        KeyPair vendor2KeyPair = CryptoHelper.generateKeyPair((short) 2);
        X509Certificate vendor2X509 = createCertificate(vendor2KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), false);
        writeFile(vendor2X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor2KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));
        // The single-slot chain array is overwritten in place, so each validation sees only the
        // latest vendor certificate.
        certs[0] = vendor2X509.getEncoded();
        result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }

        KeyPair vendor3KeyPair = CryptoHelper.generateKeyPair((short) 3);
        X509Certificate vendor3X509 = createCertificate(vendor3KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), false);
        writeFile(vendor3X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor3KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));
        certs[0] = vendor3X509.getEncoded();
        result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }

        KeyPair vendor4KeyPair = CryptoHelper.generateKeyPair((short) 4);
        X509Certificate vendor4X509 = createCertificate(vendor4KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), false);
        writeFile(vendor4X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor4KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));
        certs[0] = vendor4X509.getEncoded();
        result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }

        KeyPair vendor5KeyPair = CryptoHelper.generateKeyPair((short) 5);
        // Vendors five and six pass true, so unlike the first four their certificates carry a
        // critical basic constraints extension that marks the subject as a CA.
        X509Certificate vendor5X509 = createCertificate(vendor5KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), true);
        writeFile(vendor5X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor5KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));
        certs[0] = vendor5X509.getEncoded();
        result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }

        KeyPair vendor6KeyPair = CryptoHelper.generateKeyPair((short) 6);
        X509Certificate vendor6X509 = createCertificate(vendor6KeyPair.getPublic(),
                CaKeyPair.getPrivate(), new X500Name(FidoContext.decodeString("")), new X500Name(FidoContext.decodeString("")), true);
        writeFile(vendor6X509.getEncoded(), FidoContext.decodeString(""));
        writeFile(vendor6KeyPair.getPrivate().getEncoded(), FidoContext.decodeString(""));
        certs[0] = vendor6X509.getEncoded();
        result = validator.validateCertPath(trustedCA, certs);
        if (result == true) {
            System.out.println(FidoContext.decodeString(""));
        } else {
            System.out.println(FidoContext.decodeString(""));
        }
    }

    /**
     * Creates or truncates the named file and writes all bytes in one call. Returns true on
     * success and false on any IOException, including failure to open.
     */
    public static boolean writeFile(byte[] data, String fileName) {
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(fileName);
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed whether or not writing failed. A close error is ignored, so it
            // cannot change the returned value.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads the whole file into memory and returns its bytes. On a missing file or a read error it
     * prints the stack trace and returns null.
     */
    public static byte[] readFile(String fileName) {
        byte[] data = null;
        try {
            FileInputStream inputStream = null;
            inputStream = new FileInputStream(fileName);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] readBytes = new byte[512];
            int len = 0;
            // read returns the number of bytes it filled, which can be fewer than 512, and only
            // that many are copied. For example, a 1,100-byte file may arrive as 512, 512 and 76
            // bytes, and the loop stops when read returns -1.
            while ((len = inputStream.read(readBytes)) != -1) {
                buffer.write(readBytes, 0, len);
            }
            
            inputStream.close();
            
            return buffer.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a 2,048-bit RSA key pair using an explicitly requested SecureRandom. If an algorithm
     * lookup fails it prints the error and returns null, so callers receive a null pair.
     */
    public static KeyPair generateRsaKeyPair() {
        KeyPair privateKeyPair = null;

        try {
            SecureRandom random = SecureRandom.getInstance("");
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            privateKeyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            privateKeyPair = null;
            e.printStackTrace();
        }
        return privateKeyPair;
    }

    /**
     * Builds an X.509 v3 certificate for publicKey, signed with signKey and valid from now for one
     * calendar year. Returns null if the random source cannot be created or if signing or
     * conversion fails.
     */
    public static X509Certificate createCertificate(PublicKey publicKey, PrivateKey signKey, X500Name issuerDN, X500Name subjectDN, boolean isCAset) {
        X509Certificate x509Cert = null;
        SecureRandom random = null;
        try {
            random = SecureRandom.getInstance("");
        } catch (NoSuchAlgorithmException e1) {
            return x509Cert;
        }
        // The serial is a random int passed through Math.abs, so a drawn value of -42 becomes 42.
        BigInteger serialNumber = BigInteger.valueOf(Math.abs(random.nextInt()));
        Date startDate = new Date(System.currentTimeMillis());
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(startDate);
        // Adding through the calendar sets the end to the same moment one calendar year later,
        // following the calendar's month and leap-year rules.
        cal.add(Calendar.YEAR, 1);
        Date endDate = cal.getTime();
        // The key's standard X.509 encoding is already a SubjectPublicKeyInfo structure, so it is
        // parsed as an ASN.1 sequence instead of being rebuilt field by field.
        SubjectPublicKeyInfo publicKeyInfo = new SubjectPublicKeyInfo(ASN1Sequence.getInstance(publicKey.getEncoded()));
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(issuerDN, serialNumber, startDate, endDate, subjectDN, publicKeyInfo);
        
        if (isCAset) {
             try {
                // BasicConstraints with a path length of 0 sets the CA flag and allows no further
                // CA certificates below this one, and the extension is marked critical. If adding
                // it fails, the error is only printed and the certificate is still signed without
                // it.
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(0));
            } catch (CertIOException e) {
                e.printStackTrace();
            }
        }

        try {
            // The signer is bound to signKey. builder.build signs the to-be-signed structure, and
            // the converter turns the result into a JCA X509Certificate.
            ContentSigner signer = new JcaContentSignerBuilder(FidoContext.decodeString("")).setProvider("").build(signKey);
            x509Cert = new JcaX509CertificateConverter().setProvider("").getCertificate(builder.build(signer));
        } catch (OperatorCreationException e) {
            e.printStackTrace();
            return x509Cert;
        } catch (CertificateException e) {
            e.printStackTrace();
            return x509Cert;
        }
        return x509Cert;
    }

    /**
     * Turns PKCS#8 bytes, such as those main stores for the authority key, into an RSA PrivateKey.
     * Any failure, including malformed bytes, is printed and rethrown as an AuthException.
     */
    public static PrivateKey parsePrivateKey(byte[] key) throws AuthException {
        KeyFactory keyFactory = null;
        PrivateKey privateKey = null;

        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(key);
            keyFactory = KeyFactory.getInstance("RSA", "");
            privateKey = keyFactory.generatePrivate(priPKCS8);
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw new AuthException(FidoContext.decodeString(""));
        }
    }
}
