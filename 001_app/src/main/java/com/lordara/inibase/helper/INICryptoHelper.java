/*
 * Static helpers for SEED block encryption and decryption, for loading X.509 certificates from DER
 * or PEM bytes, and for reading a password-protected PKCS#8 private key file. Algorithm names, the
 * cipher transformation, the provider name and the strings the PEM check compares against are not
 * stored as literals. decodeString rebuilds them from the encodedData table on every call, so
 * every method depends on that table and on keyOffset staying unchanged. seedEncrypt and
 * seedDecrypt pass a fixed mode to seedCipher, and the byte-array loadCertificate strips the PEM
 * framing before calling the stream overload.
 */
package com.lordara.inibase.helper;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.util.Base64Util;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

/**
 * 암호화 기능이 제공되는 INICryptoHelper class 입니다.
 * 
 * <ul>
 * <li>SEED 블럭 암호화</li>
 * </ul>
 * 
 * 
 */
public final class INICryptoHelper {

    /**
     * Source table for decodeString: each entry is a step between consecutive characters of a
     * rebuilt string, so changing one entry changes every string whose span covers it.
     */
    private static final byte[] encodedData = {
            86, -119, 85, 115, 41, -1, 15, -11,
            2, 9, -10, 4, 3, -38, 11, -1,
            13, -10, 4, 3, -17, 24, 3, 5,
            -16, 37, -1, -4, 20, -26, 31, 21,
            7, 4, 9, 9, -3, 4, 4, 4,
            4, 25, 7, 6, 6, 9, -42, 39,
            6, 17, 6, -7, 1, 7, -2, 2,
            23, -11, -20, 4, 4, 4, 4, 4,
            4, 4, 4, 28, 13, -6, -32, 39,
            6, 17, 6, -7, 1, 7, -2, 2,
            23, -11, -20, 4, 4, 4, 4
    };
    /**
     * Mutable and shared by several decodeString calls as their length key; changing it alters the
     * SEED algorithm name used by seedCipher and the name passed to CertificateFactory.
     */
    private static int keyOffset = 23;

    // 인코딩된 테이블에서 누적 차분 방식으로 문자열을 복원
    private static String decodeString(int lengthKey, int indexKey, int valueKey) {
        // The result length is 27 - lengthKey, the first char is valueKey + 45, and each later
        // char adds data[index] - 4, with index starting at 63 - indexKey; e.g. lengthKey 23 and
        // indexKey 53 give 4 chars read from entries 10 to 12.
        byte[] data = encodedData;
        int length = 27 - lengthKey;
        int value = valueKey + 45;
        int index = 63 - indexKey;

        // A lengthKey of 27 makes out empty, so out[0] throws ArrayIndexOutOfBoundsException; a
        // lengthKey above 27 throws NegativeArraySizeException here.
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            index++;
            value = length + value - 4;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            int next = pos + 1;
            // Only the low 8 bits of value are stored, so the running sum wraps modulo 256.
            out[pos] = (byte) value;
            if (next == length) {
                // This deprecated constructor maps each byte to the char with that unsigned value,
                // independent of the platform charset.
                return new String(out, 0);
            }
            // Reads length - 1 entries in all, so 63 - indexKey + length - 2 must stay inside the
            // table.
            byte delta = data[index];
            index++;
            value = delta + value - 4;
            pos = next;
        }
    }

    /**
     * 추가 정보 : SEED 로 DATA 를 암/복호화한다.
     * 
     * @param opmode      DATA 암호화 - Cipher.ENCRYPT_MODE , DATA 복호화 - Cipher.DECRYPT_MODE
     * @param linedyiform DATA 를 암복호화할 때 사용되는 비밀키 정보
     * @param linedyrstr  DATA 를 암복호화할 때 사용되는 IV 파라메타 정보
     * @param linedybyte  암복호화가 될 원본 DATA
     * @return  암복호화된 DATA
     */
    private static byte[] seedCipher(int opmode, byte linedyiform[], byte linedyrstr[], byte linedybyte[])
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            BadPaddingException, IllegalBlockSizeException, IllegalStateException {
        // The provider argument comes from the same decodeString call as in loadCertificate, so
        // both resolve to the same provider.
        SecretKeyFactory dummy = SecretKeyFactory.getInstance(decodeString(INICryptoHelper.keyOffset, 53, -encodedData[13]),
                decodeString(encodedData[28], 59, encodedData[67]));
        // The key spec uses the same algorithm name as the factory above; the raw key bytes are
        // taken as given, so their length must suit SEED or generateSecret/init will throw.
        SecretKey linedysKey = dummy.generateSecret(new SecretKeySpec(linedyiform, decodeString(INICryptoHelper.keyOffset, 53, -encodedData[13])));
        Cipher linedyseedCipher = Cipher.getInstance(decodeString(encodedData[43], encodedData[43] | 40, -encodedData[13]),
                decodeString(encodedData[28], 59, encodedData[67]));
        // The IV must match the cipher's block size or init throws
        // InvalidAlgorithmParameterException.
        linedyseedCipher.init(opmode, linedysKey, new IvParameterSpec(linedyrstr));
        byte[] linedydata = linedyseedCipher.doFinal(linedybyte);

        return linedydata;
    }

    public static X509Certificate loadCertificate(InputStream input)
            throws CertificateException, NoSuchProviderException {
        // The provider argument is the same one used by seedCipher.
        CertificateFactory cf = CertificateFactory.getInstance(decodeString(INICryptoHelper.keyOffset - 1, 50, 43),
                decodeString(encodedData[28], 59, encodedData[67]));
        X509Certificate ret = (X509Certificate) cf.generateCertificate(input);

        return ret;
    }

    // Pem encode 되어있는 인증서 정보를 디코딩후 다시 loadCertificate 호출
    public static X509Certificate loadCertificate(byte[] certBytes)
            throws CertificateException, NoSuchProviderException, IOException {
        // Length of the line break assumed after the begin marker.
        int NEW_LINE = 1;
        // Decodes with the platform default charset.
        String pemCert = new String(certBytes);

        // Input that does not start with the marker is passed on unchanged as DER.
        if (pemCert.startsWith(decodeString(encodedData[52] - 1, -encodedData[29], encodedData[52] - 1))) {
            // Skips the marker plus one line break; e.g. a 27-char marker puts the Base64 body at
            // index 28.
            int start = decodeString(encodedData[52] - 1, -encodedData[29], encodedData[52] - 1).length() + NEW_LINE;

            String end = decodeString(encodedData[8], encodedData[8] - 2, encodedData[8] - 2);
            // The - 1 drops one character before the end marker. If the end marker is absent,
            // indexOf gives -1, stop falls below start and a CertificateException is thrown.
            int stop = pemCert.indexOf(end) - NEW_LINE;
            // stop equal to start yields an empty substring, which is then decoded and given to
            // the certificate factory.
            if (stop < start) {
                throw new CertificateException();
            }

            certBytes = Base64Util.decode(pemCert.substring(start, stop).getBytes());
        }
        X509Certificate cert = loadCertificate(new ByteArrayInputStream(certBytes));

        return cert;
    }

    /**
     * .key 파일을 이용해 private key 를 취득
     * 
     * <br>파일 인코딩 정보는 확인하지 않음.
     * 
     */
    public static PrivateKey loadPrivateKey(String keyPath, String passwd)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            NoSuchProviderException, BadPaddingException, InvalidParameterSpecException, ASN1Exception,
            IOException {
        PrivateKey prikey = null;

        InputStream in = null;

        try {
            // Checked first so a wrong path surfaces as FileNotFoundException naming that path.
            if (!(new File(keyPath)).exists()) {
                throw new FileNotFoundException(keyPath);
            }

            // password 추출
            char[] oPasswd = passwd.toCharArray();

            // key 파일 데이타
            in = new FileInputStream(keyPath);

            // 메모리 스트림 처리
            DataInputStream d = new DataInputStream(in);
            // For a file stream, available() gives the remaining bytes, which is used as the whole
            // file size.
            int nKeyLen = d.available();

            if (nKeyLen > java.lang.Integer.MAX_VALUE || nKeyLen < java.lang.Integer.MIN_VALUE)
                throw new IOException();

            byte[] KeyBytesWithInfo = new byte[nKeyLen];

            // Fails with EOFException if fewer bytes arrive than available() reported.
            d.readFully(KeyBytesWithInfo);

            // ASN1 데이타로 디코딩(Der 형식 Key)
            EncryptedPrivateKeyInfo bInfo = new EncryptedPrivateKeyInfo(KeyBytesWithInfo);
            // key 추출
            prikey = bInfo.decrypt(new PBEKeySpec(oPasswd));

        } catch (javax.crypto.NoSuchPaddingException e) {

            // These three handlers print the trace and rethrow, as every other exception
            // propagates to the caller.
            e.printStackTrace();
            throw e;

        } catch (javax.crypto.IllegalBlockSizeException e) {

            e.printStackTrace();
            throw e;

        } catch (javax.crypto.BadPaddingException e) {

            e.printStackTrace();
            throw e;

        } finally {

            // Closing the file stream also covers the DataInputStream built on it.
            if (in != null)
                in.close();

        }

        return prikey;

    }

    public static byte[] seedDecrypt(byte linedyiform[], byte linedyrstr[], byte linedybyte[])
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            BadPaddingException, IllegalBlockSizeException, IllegalStateException {

        // 복호화 방식 정보
        String seedAlgInfo = decodeString(INICryptoHelper.keyOffset, 53, -encodedData[13]);
        String seedAlgMode = decodeString(encodedData[43], encodedData[43] | 40, -encodedData[13]);
        // Mode 2 is Cipher.DECRYPT_MODE.
        byte[] decodedData = seedCipher(2, linedyiform, linedyrstr, linedybyte);

        return decodedData;
    }

    public static byte[] seedEncrypt(byte linedyiform[], byte linedyrstr[], byte linedybyte[])
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            BadPaddingException, IllegalBlockSizeException, IllegalStateException {

        // 암호화 방식 정보
        String seedAlgInfo = decodeString(INICryptoHelper.keyOffset, 53, -encodedData[13]);
        String seedAlgMode = decodeString(encodedData[43], encodedData[43] | 40, -encodedData[13]);

        // This local shadows the static encodedData table for the rest of the method; 1 is
        // Cipher.ENCRYPT_MODE.
        byte[] encodedData = seedCipher(1, linedyiform, linedyrstr, linedybyte);

        return encodedData;
    }

    /**
     * Standard PEM header and footer lines of an X.509 certificate.
     */
    public static final String PEM_BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
    public static final String PEM_END_CERTIFICATE = "-----END CERTIFICATE-----";

}
