/*
 * Signs and verifies license data with RSA keys read from resources in the local jar. getSignature
 * computes a six-digit HOTP value from a counter built from the formatted current date and the
 * caller's constant. It then reads an encrypted PKCS#8 private key, decrypts it with the password,
 * signs with SHA1withRSA and returns Base64 text. Both verifySignature methods share a lazily
 * loaded public key from a certificate resource and return false when anything inside them throws.
 * Resource names, the date pattern and messages are rebuilt by decodeString from one shared table.
 * The public methods are synchronized because they share the static key and HOTP instance.
 */
package com.lordara.license.crypto;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.x509.x509CertificateInfo;
import java.security.Signature;
import javax.crypto.spec.PBEKeySpec;
import com.lordara.license.KSDateFormat;
import com.lordara.license.LocalSystem;
import com.lordara.license.crypto.asn1.ASN1Util;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.provider.crypto.rsa.RSAPSSSignature;
import com.lordara.provider.crypto.rsa.SHA1withRSA;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;

/**
 * 서명 관련 기능을 서비스한다.
 */
public class CryptoService {
    /**
     * Read by decodeString and also indexed directly to supply small numeric arguments, so
     * changing any byte shifts both the rebuilt strings and those arguments.
     */
    private static final byte[] obfuscatedBytes = {
            0x01, (byte)0xf6, (byte)0xc9, 0x2f, (byte)0xf9, 0x11, (byte)0xf3, 0x52, (byte)0xad, 0x0a, (byte)0xef, 0x15, 0x0a, 0x02, (byte)0xf9, 0x09,
            0x01, 0x22, (byte)0xc9, 0x05, 0x0f, 0x45, (byte)0xb7, (byte)0xf6, 0x53, (byte)0xb2, (byte)0xf9, 0x09, 0x00, 0x0a, 0x02, (byte)0xf9,
            0x2b, (byte)0xde, (byte)0xf3, (byte)0xfe, 0x42, 0x04, (byte)0xca, (byte)0xff, (byte)0xf3, (byte)0xf9, 0x09, (byte)0xf8, 0x03, 0x02, (byte)0xfc,
            0x02, (byte)0xff, (byte)0xfd, 0x08, (byte)0xff, 0x01, 0x01, (byte)0xfc, 0x01, 0x03, (byte)0xff, (byte)0xf9, 0x00, 0x0a, 0x02, (byte)0xf9,
            0x1e, (byte)0xde, 0x09, 0x3b, (byte)0xc3, 0x06, (byte)0xec, 0x0a, 0x02, (byte)0xf9, 0x2b, (byte)0xde, (byte)0xf3, (byte)0xfe, 0x46, (byte)0xca, (byte)0xff, (byte)0xf3,
            0x00, 0x00, 0x00, 0x2c, 0x00, (byte)0xe9, 0x00};
    /**
     * Used as an argument for decodeString, both directly and OR-ed with 0x0c to give 77.
     */
    private static int offset = 0x41;

	private static PublicKey publicKey = null;
    private static HOTP hotp = null;
    /**
     * Computed once at class initialization; this works because static initializers run in textual
     * order and the table is declared above.
     */
    private static byte[] hotpKey = decodeString(0x25, 0x0c, obfuscatedBytes[28]).getBytes();

    // 테이블에 인코딩된 문자열을 복원한다.
    private static String decodeString(final int start, final int length, final int seed) {
            // Output length is length+8, the first byte is seed+50, and each later byte subtracts
            // table[start+4+k]. Example: start 0x25 and length 0x0c give 20 bytes, reading table
            // indexes 41 through 59.
            int index = start+4;
            int count = length +8;
            int value = seed+50;
            byte[] table = obfuscatedBytes;
            byte[] out = new byte[count];
            int last = count-1;
            if (table == null) {
                    value = index++ + -value;
            }
            for (int pos = 0 ;;) {
                    out[pos] = (byte)value;
                    if (pos == last) break;
                    pos ++;
                    value = value + -table[index++];
            }
            // The String(byte[], int) constructor takes each char's low 8 bits from the byte and
            // sets its high byte to 0, so no charset is involved.
            return new String(out, 0);
    }

    /**
     * 6자리 챌린지를 생성한다.
     *
     * @return challenge
     */
    public static long generateChall() {
        java.security.SecureRandom rand = new java.security.SecureRandom();

        // nextInt(999999) returns 0 through 999998.
        int r = rand.nextInt(999999);

        // Values below 100000 would have fewer than six digits, so f*100000 is added. Example: r
        // 4321 with f 3 gives 304321.
        if (r < 100000) {

            int f = 0;     // 첫번째 자리에는 0이 들어갈 수 없다

            // nextInt(9) returns 0..8 and the loop rejects 0, so f is 1 through 8.
            while (f <= 0) {
                f = rand.nextInt(9);
            }

            r = (f * 100000) + r;
        }

        return (long) r;
    }

    /**
     * 서명을 생성한다.
     *
     * @param datetime_constant 날짜 값에 더해져 OTP 카운터가 되는 값
     * @param passwd 개인키에 대한 passwd
     * @param signinput 서명 대상 데이터
     * @return 서명값. Base64 로 인코딩된 서명값이다.
     */
    public static synchronized String getSignature(final long datetime_constant, final String passwd, final byte[] signinput) throws IOException, CryptoException {
        if(hotp == null) {
            hotp = new HOTP();
        }

        byte seedByte = obfuscatedBytes[28];
        // offset|0x0c is 77, so the pattern is read from table index 81 onward, with a length and
        // seed taken from table byte 28.
        String datePattern = decodeString(offset | 0x0c, seedByte, seedByte | 0x47);
        KSDateFormat dateFormat = new KSDateFormat(datePattern);
        String dateText = dateFormat.format(new Date());
        // The formatted date must parse as a long. Example: date text 5 with constant 42 gives
        // counter 500042, so the same constant on another date yields another OTP.
        long counter = Long.parseLong(dateText) * 100000L + datetime_constant;
        // Asks for six digits, no check digit and truncation offset 16.
        int m_timeStamp = Integer.parseInt(hotp.generateOTP(hotpKey, counter, 6, false, 0x10));
        new CharMapper(m_timeStamp).translate(passwd);

        byte[] sig;	//서명된 바이트 배열을 저장한다.


        InputStream in = null;

        /* 사용자가 입력한 키패스워드로 개인키 복호화 */
        try {
            in = LocalSystem.getLocalJarInputStream(decodeString(0x00 + 56, obfuscatedBytes[44], offset));

            DataInputStream dis = new DataInputStream(in);

            // available() is taken as the whole key length; readFully then requires exactly that
            // many bytes or throws EOFException.
            int key_length = dis.available();
            if (key_length > Integer.MAX_VALUE || key_length < Integer.MIN_VALUE) {
                throw new Exception(decodeString(obfuscatedBytes[28] + 0x00, obfuscatedBytes[0] + 0x00, -obfuscatedBytes[67] + 0x00));
            }
            byte[] encrypted_key = new byte[key_length];

            dis.readFully(encrypted_key);

            /* 개인키 복호화 */
            EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(encrypted_key);

            // A wrong password makes decrypt throw, and the catch below turns that into
            // CryptoException.
            PrivateKey privateKey = epki.decrypt(new PBEKeySpec(passwd.toCharArray()));

            SHA1withRSA sig_instance = new SHA1withRSA();
            sig_instance.initSign(privateKey);

            sig_instance.update(signinput, 0, signinput.length);

            /* 데이터에 대한 서명값을 생성한다 */
            sig = sig_instance.sign();
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any failure (missing resource, decryption, signing) surfaces as CryptoException
            // carrying only the original message.
            throw new CryptoException(e.getMessage());
        }
        finally {
            // The stream is closed in finally whether signing succeeded or not, and close errors
            // are swallowed so they cannot replace the result or the thrown CryptoException.
            if (in != null ) {
                try {
                    in.close();
                }
                catch (Exception e) {

                }
            }
        }

        String sigstr = ASN1Util.toBase64String(sig);

        return sigstr;
    }

    public static synchronized boolean verifySignature( final String sig, final byte[] signinput) throws CryptoException {
        boolean m_v = false; //검증 과정의 결과를 반환함

        // The key is cached in a static field after the first successful load. If loading fails
        // the exception is only printed and publicKey stays null, so initVerify throws, the method
        // returns false and the next call retries.
        if (publicKey == null) {
            try {
                InputStream is_cert = LocalSystem.getLocalJarInputStream(decodeString(obfuscatedBytes[36], obfuscatedBytes[37], offset));

                java.security.cert.X509Certificate x509info = x509CertificateInfo.loadCertificate(is_cert);
                publicKey = x509info.getPublicKey();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            SHA1withRSA mv_sig_v = new SHA1withRSA();
            mv_sig_v.initVerify(publicKey);
            mv_sig_v.update(signinput, 0, signinput.length);

            byte[] sigbytes = ASN1Util.base64ToBytes(sig);

            // This CryptoException is caught by the handler below, so Base64 that fails to decode
            // yields false rather than an exception.
            if (sigbytes == null) {
                throw new CryptoException(decodeString(obfuscatedBytes[50], obfuscatedBytes[9], offset));
            }
            else {
                m_v = mv_sig_v.verify(sigbytes);
            }
        }
        catch (Exception mv_thr_v) {
            mv_thr_v.printStackTrace();
        }

        return m_v;
    }

    /**
     * RSA-PSS check: sigAlgName selects the digest, and its block size from INIMessageDigest goes
     * into the parameter spec. The cached key is shared with the other overload, so whichever
     * overload loads it first supplies it to both.
     */
    public static synchronized boolean verifySignature( final String sig, final byte[] signinput, final String sigAlgName) {
        boolean verified = false; //검증 과정의 결과를 반환함

        if (publicKey == null) {
            try {
                InputStream is_cert = LocalSystem.getLocalJarInputStream(decodeString(25, obfuscatedBytes[19], offset));

                java.security.cert.X509Certificate x509info = x509CertificateInfo.loadCertificate(is_cert);
                publicKey = x509info.getPublicKey();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            INIMessageDigest md = new INIMessageDigest();
            // Decodes the Base64 from the string's default-charset bytes; a null sig throws
            // NullPointerException, which the catch turns into false.
            byte[] sigbytes = Base64Util.decode(sig.getBytes());
            Signature signature = new RSAPSSSignature(sigAlgName);
            RSAPSSParameterSpec spec = new RSAPSSParameterSpec(md.getDigestBlockSize(sigAlgName));
            signature.setParameter(spec);
            signature.initVerify(publicKey);
            signature.update(signinput);
            verified = signature.verify(sigbytes);
        }
        catch (Exception mv_thr_v) {
            mv_thr_v.printStackTrace();
        }

        return verified;
    }
}
