package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.Vector;

/**
 * The key store: a certificate and its password-protected private key are saved, found again,
 * and the key opens (and changes) only with its password.
 */
@RunWith(RobolectricTestRunner.class)
public class KSCertificateManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] RANDOM = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, 0x01, 0x02, 0x03, 0x04};

    /** What the CA issues: the DER certificate and the key file sealed under pwd. */
    private static byte[][] issue(String cn, KeyPair subjectKey, String pwd) throws Exception {
        KeyPair caKey = rsa();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                new X500Name("CN=yessignCA Class 2,OU=AccreditedCA,O=yessign,C=kr"), BigInteger.valueOf(0x1234ABL),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 365L * 86400000L),
                new X500Name("CN=" + cn + ",OU=personal4IB,OU=KFTC,O=yessign,C=kr"), subjectKey.getPublic());
        builder.addExtension(Extension.certificatePolicies, false,
                new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("1.2.410.200005.1.1.1"))));
        byte[] cert = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate())).getEncoded();
        PrivateKeyInfo plain = PrivateKeyInfo.getInstance(subjectKey.getPrivate().getEncoded());
        PrivateKeyInfo withRandom = new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(),
                new DERSet(new Attribute(KSPkcs8Util.RANDOM_NUM, new DERSet(new DERBitString(RANDOM)))));
        return new byte[][] {cert, KSPkcs8Util.seal(withRandom, pwd.getBytes())};
    }

    private static KeyPair rsa() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        return gen.generateKeyPair();
    }

    @Test
    public void savedCertificateIsFoundAndItsKeyOpensOnlyWithItsPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String root = tmp.getRoot().getPath();
        byte[][] issued = issue("홍길동()0012345", rsa(), "pass1234!");

        assertTrue(KSCertificateManager.saveCertAndKey(root + "/NPKI/", issued[0], issued[1], context));
        Vector list = KSCertificateLoader.getUserCertificateListWithGpki(root, context);
        assertEquals(1, list.size());
        KSCertificate cert = (KSCertificate) list.elementAt(0);
        assertEquals("홍길동()0012345", cert.getSubjectName());
        assertEquals("yessign", cert.getIssuerOrg());
        assertEquals("범용개인", cert.getPolicy());
        assertFalse(cert.isExpired());
        assertTrue(cert.getKeyPath().endsWith("/NPKI/yessign/USER/cn=홍길동()0012345,ou=KFTC,ou=personal4IB,o=yessign,c=kr/signPri.key"));

        assertTrue(KSCertificateManager.checkPwd(cert, "pass1234!"));
        assertFalse(KSCertificateManager.checkPwd(cert, "pass1234?"));
        assertArrayEquals(RANDOM, KSCertificateManager.getRandom(cert, "pass1234!"));
        assertEquals(0, KSCertificateManager.userVerify(cert, "pass1234!", null));

        // the password changes; the key then opens with the new one only
        assertEquals(0, KSCertificateManager.changePwd(cert, "pass1234!", "newpass99#"));
        assertFalse(KSCertificateManager.checkPwd(cert, "pass1234!"));
        assertTrue(KSCertificateManager.checkPwd(cert, "newpass99#"));
        assertArrayEquals(RANDOM, KSCertificateManager.getRandom(cert, "newpass99#"));
    }

    @Test
    public void wrongPasswordsAndForeignKeysAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String root = tmp.getRoot().getPath();
        byte[][] issued = issue("김철수()0098765", rsa(), "right-pw1");
        // the key file of another key pair, saved beside this certificate
        byte[][] other = issue("김철수()0098765", rsa(), "right-pw1");
        assertTrue(KSCertificateManager.saveCertAndKey(root + "/NPKI/", issued[0], other[1], context));
        KSCertificate cert = (KSCertificate) KSCertificateLoader.getUserCertificateListWithGpki(root, context).elementAt(0);

        assertEquals(KSException.FAIL_PKCS_DEC_PRIKEY, KSCertificateManager.changePwd(cert, "wrong-pw", "new-pw"));
        assertTrue(KSCertificateManager.checkPwd(cert, "right-pw1"));
        assertNull(KSCertificateManager.getRandom(cert, "wrong-pw"));
        assertEquals(KSException.FAIL_PKCS_DEC_PRIKEY, KSCertificateManager.userVerify(cert, "wrong-pw", null));
        assertEquals(KSException.FAIL_PKCS_VERIFY, KSCertificateManager.userVerify(cert, "right-pw1", null));

        // deleting takes the certificate out of the store
        assertEquals(0, KSCertificateManager.deleteCert(cert.getCertPath()));
        assertEquals(0, KSCertificateLoader.getUserCertificateListWithGpki(root, context).size());
    }
}
