package com.lordara.xsafe.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.SecretKey;

/**
 * SK, IV 데이터 등록 및 대칭키 / envelope 암복호화를 지원하는 클래스.
 */
public class AndroidStbAssistance {
    private PKCS7Manager pkcs7Manager;
    private HashMap<String, SkeyIv> skeyIvMap;

    public AndroidStbAssistance() {
        this.pkcs7Manager = new PKCS7Manager();
        this.skeyIvMap = new HashMap();
    }

    private byte[] decryptEnvelope(byte[] value, X509Certificate cert, PrivateKey key, boolean isBase64, String message) throws INIXSAFEException {
        try {
            if (isBase64) {
                return this.pkcs7Manager.envelop_decrypt(Base64Util.decode(value), cert, key, message);
            }
            else {
                return this.pkcs7Manager.envelop_decrypt(value, cert, key, message);
            }
        }
        catch (IOException e) {
            String eMessage = decodeString(decodeTable[9], codeBase|0xd0, codeBase) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(decodeTable[9], codeBase|0xd0, codeBase), decodeString(decodeTable[80], decodeTable[80]|0xd2, decodeTable[262] + 1));
        }
    }

    /**
     * 인증서 해시를 id로 하여 SK, IV 데이터를 등록한다.
     * <p>
     * skey, iv가 없거나 비어 있으면 16바이트 난수로 생성한다.
     * <br><br>
     * //example
     * <br>AndroidStbAssistance ss = new AndroidStbAssistance();
     * <br>String id = ss.addData(cert, skey, iv);
     * <br><br>
     * 생성된 id로 암복호화 호출 가능
     *
     * @param cert 인증서 X509Certificate
     * @param skey byte[] Symmetric Key (16바이트)
     * @param iv   byte[] Initial Vector (16바이트)
     * @return id
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public String addData(X509Certificate cert, byte[] skey, byte[] iv) throws INIXSAFEException {
        byte[] hashCl = null;
        INIMessageDigest iniMessageDigest = new INIMessageDigest();
        INISecureRandom iniSecureRandom = new INISecureRandom();

        try {
            hashCl = iniMessageDigest.doDigest(cert.getEncoded(), decodeString(decodeTable[1] + 1, (decodeTable[1] + 1) << 2, decodeTable[262] + 1));
        }
        catch (CertificateEncodingException e) {
            String eMessage = decodeString(-14519, decodeTable[0], decodeTable[9] - 1) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(-14519, decodeTable[0], decodeTable[9] - 1),decodeString(-decodeTable[264], 0x31, decodeTable[262] + 1));
        }
        catch (Exception e) {
            String eMessage = decodeString(-10939, 0x37, -decodeTable[150]) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(-10939, 0x37, -decodeTable[150]),decodeString(decodeTable[139], decodeTable[139]|0x92, decodeTable[262] + 1));
        }

        String idstr;
        try {
            idstr = new String(Base64Util.encode(hashCl,false));
        }
        catch (IOException e) {
            String eMessage = decodeString(decodeTable[9], decodeTable[9]|0xe0, codeBase) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(decodeTable[9], decodeTable[9]|0xe0, codeBase), decodeString(decodeTable[80], codeBase|0xc1, decodeTable[262] + 1));
        }
        if (this.skeyIvMap.get(idstr) != null) {
            throw new INIXSAFEException(decodeString(-20347, 101, -decodeTable[150]),decodeString(decodeTable[139], 0x93, decodeTable[262] + 1));
        }
        if (skey == null || skey.length <= 0) {
            try {
                skey = iniSecureRandom.doSecureRandom(16);
            }
            catch (Exception e) {
                throw new INIXSAFEException(decodeString(-20371, 195, decodeTable[80]),decodeString(decodeTable[139], decodeTable[139]|0x9b, decodeTable[262] + 1));
            }
        }
        else if (skey.length != 16) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, -decodeTable[273],decodeTable[236]),decodeString(decodeTable[139], 0xa2, decodeTable[262] + 1));
        }
        if (iv == null || iv.length <= 0) {
            try {
                iv = iniSecureRandom.doSecureRandom(16);
            }
            catch (Exception e) {
                throw new INIXSAFEException(decodeString(-20371, 195, decodeTable[80]),decodeString(decodeTable[139], decodeTable[139]|0x9b, decodeTable[262] + 1));
            }

        }
        else if (iv.length != 16) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, -decodeTable[273],decodeTable[236]),decodeString(decodeTable[139], 0xa2, decodeTable[262] + 1));
        }
        this.skeyIvMap.put(idstr, new SkeyIv(skey, iv));
        return idstr;
    }

    /**
     * 인증서 해시를 id로 하여 주어진 SK, IV 데이터를 등록한다.
     *
     * @param cert   인증서 X509Certificate
     * @param skeyIv SkeyIv 값
     * @return id
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public String addData(X509Certificate cert, SkeyIv skeyIv) throws INIXSAFEException {
        return this.addData(cert, skeyIv.skey, skeyIv.iv);
    }

    /**
     * 인증서 해시를 id로 하여 난수로 생성한 SK, IV 데이터를 등록한다.
     * <br><br>
     * //example
     * <br>AndroidStbAssistance ss = new AndroidStbAssistance();
     * <br>String id = ss.addData(cert);
     *
     * @param cert 인증서 X509Certificate
     * @return id
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public String addData(X509Certificate cert) throws INIXSAFEException {
        return this.addData(cert, null, null);
    }

    /**
     * 대칭키 암호화.
     *
     * @param id              addData로 등록한 id
     * @param transformation  알고리즘 및 모드
     * @param acceptEncrypted 암호화 할 평문
     * @return result 암호화 된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] symmetricEncrypt(String id, String transformation, byte[] acceptEncrypted) throws INIXSAFEException {
        SkeyIv skeyIv = this.skeyIvMap.get(id);
        if (skeyIv == null) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, 0xa8,decodeTable[236]),decodeString(decodeTable[139], decodeTable[139]|0x98, decodeTable[262] + 1));
        }
        byte[] skey = skeyIv.skey;
        byte[] iv = skeyIv.iv;
        INICipher sca = new INICipher();
        byte[] response = null;
        try {
            response = sca.Symmetric_encrypt(skey, iv, transformation, acceptEncrypted);
            return response;
        }
        catch (Exception e) {
            throw new INIXSAFEException(decodeString(-19759, codeBase+5, codeBase),decodeString(-decodeTable[264], -decodeTable[152], decodeTable[262] + 1));
        }
    }

    /**
     * 대칭키 복호화.
     *
     * @param id              addData로 등록한 id
     * @param transformation  알고리즘 및 모드
     * @param acceptEncrypted 복호화 할 암호문
     * @return result 복호화 된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] symmetricDecrypt(String id, String transformation, byte[] acceptEncrypted) throws INIXSAFEException {
        SkeyIv skeyIv = this.skeyIvMap.get(id);
        if (skeyIv == null) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, 0xa8,decodeTable[236]),decodeString(decodeTable[139], decodeTable[139]|0x98, decodeTable[262] + 1));
        }

        byte[] skey = skeyIv.skey;
        byte[] iv = skeyIv.iv;
        INICipher sca = new INICipher();
        byte[] respose = null;
        try {
            respose = sca.Symmetric_decrypt(skey, iv, transformation, acceptEncrypted);
            return respose;
        }
        catch (Exception e) {
            throw new INIXSAFEException(decodeString(-19759, decodeTable[262], codeBase),decodeString(-decodeTable[264], 0x34, decodeTable[262] + 1));
        }
    }

    /**
     * 데이터 암호화. [digital envelope 암호화]
     *
     * @param encrypted   암호화 할 평문
     * @param id          addData로 등록한 id
     * @param cert        수신자 인증서
     * @param browserEncr true : base64로 output (텍스트) / false: binary 생성 (파일).
     * @return result 암호화된 결과 값
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedEncrypt(byte[] encrypted, String id, X509Certificate cert, boolean browserEncr) throws INIXSAFEException {
        return this.envelopedEncrypt(encrypted, id, cert, browserEncr, decodeString(decodeTable[262]+1, (decodeTable[262]+1)|0xe7, decodeTable[79]), decodeString(decodeTable[1] + 1, (decodeTable[1] + 1) << 2, decodeTable[262] + 1));
    }

    /**
     * 데이터 암호화. [digital envelope 암호화]
     *
     * @param encrypted   암호화 할 평문
     * @param id          addData로 등록한 id
     * @param cert        수신자 인증서
     * @param browserEncr true : base64로 output (텍스트) / false: binary 생성 (파일).
     * @param modifiedAlg 알고리즘
     * @param originalAlg 알고리즘
     * @return result 암호화된 결과 값
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedEncrypt(byte[] encrypted, String id, X509Certificate cert, boolean browserEncr, String modifiedAlg, String originalAlg) throws INIXSAFEException {
        SkeyIv skeyIv = this.skeyIvMap.get(id);
        if (skeyIv == null) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, 0xa8,decodeTable[236]), decodeString(decodeTable[139], decodeTable[139]|0x98, decodeTable[262] + 1));
        }
        byte[] skey = skeyIv.skey;
        byte[] iv = skeyIv.iv;
        try {
            byte[] response = this.pkcs7Manager.envelop_encrypt(encrypted, cert, iv, skey, modifiedAlg, originalAlg);
            return browserEncr ? Base64Util.encode(response, true) : response;
        }
        catch (INICoreException e) {
            String eMessage = decodeString(decodeTable[241], 256, decodeTable[86]) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(decodeTable[241], 256, decodeTable[86]), decodeString(decodeTable[139], 0x99, decodeTable[262] + 1));
        }
        catch (IOException e) {
            String eMessage = decodeString(decodeTable[9], decodeTable[9]|0xe0, codeBase) + e.toString();
            IniSafeLog.error(eMessage, e);
            throw new INIXSAFEException(decodeString(decodeTable[9], decodeTable[9]|0xe0, codeBase), decodeString(decodeTable[80], codeBase|0xc1, decodeTable[262] + 1));
        }
    }

    /**
     * 데이터 복호화. [digital envelope 복호화]
     *
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64) throws INIXSAFEException {
        return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, lp, isBase64, decodeString(decodeTable[1] + 1, (decodeTable[1] + 1) << 2, decodeTable[262] + 1));
    }

    /**
     * 데이터 복호화. [digital envelope 복호화]
     *
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              KeyPadCipher로 복원할 개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param inode           아무일도 하지않는다. [공간 설정용]
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64, int inode) throws INIXSAFEException {
        return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, lp, isBase64, decodeString(decodeTable[1] + 1, (decodeTable[1] + 1) << 2, decodeTable[262] + 1), inode);
    }

    /**
     * 데이터 복호화. [digital envelope 복호화]
     *
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param originalAlg     알고리즘
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64, String originalAlg) throws INIXSAFEException {
        return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, lp.toCharArray(), isBase64, originalAlg);
    }

    /**
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              KeyPadCipher로 복원할 개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param originalAlg     알고리즘
     * @param inode           아무일도 하지않는다. [공간 설정용]
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64, String originalAlg, int inode) throws INIXSAFEException {
        char[] c = KeyPadCipher.toCharsByMode(lp, 1);
        try {
            return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, c, isBase64, originalAlg);
        }
        catch (INIXSAFEException e) {
            throw e;
        }
        finally {
            Arrays.fill(c, '\u0000');
        }
    }


    /**
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              KeyPadCipher로 복원할 개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param originalAlg     알고리즘
     * @param inode           KeyPadCipher 복원 방식 선택
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     * @deprecated
     */
    @Deprecated
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64, String originalAlg, boolean inode) throws INIXSAFEException {
        String c = KeyPadCipher.decrypt(lp, inode);
        return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, c, isBase64, originalAlg);
    }

    /**
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param lp              KeyPadCipher로 복원할 개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param inode           KeyPadCipher 복원 방식 선택
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     * @deprecated
     */
    @Deprecated
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, String lp, boolean isBase64, boolean inode) throws INIXSAFEException {
        String c = KeyPadCipher.decrypt(lp, inode);
        return this.envelopedDecrypt(acceptEncrypted, cert, jpasswd, c, isBase64);
    }

    /**
     * @param acceptEncrypted 복호화 할 암호문
     * @param cert            인증서.
     * @param jpasswd         개인키 데이터
     * @param c               개인키 비밀번호
     * @param isBase64        암호문이 base64 표현인지의 여부
     * @param originalAlg     알고리즘
     * @return result 복호화된 결과 값.
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public byte[] envelopedDecrypt(byte[] acceptEncrypted, X509Certificate cert, byte[] jpasswd, char[] c, boolean isBase64, String originalAlg) throws INIXSAFEException {
        PrivateKey key = null;
        try {
            key = INIHandlerKeyPair.loadPrivateKey(jpasswd, c);
        }
        catch (Exception e) {
            throw new INIXSAFEException(decodeString(-21523, codeBase|0xc4, -decodeTable[169]), decodeString(decodeTable[80], decodeTable[80]|0xa0, decodeTable[262] + 1));
        }
        return this.decryptEnvelope(acceptEncrypted, cert, key, isBase64, originalAlg);
    }

    public int getHashTableSize() {
        return this.skeyIvMap.size();
    }

    /**
     * PKCS7Manager에 남아 있는 envelope 데이터의 SK, IV를 반환한다.
     * @return SKIV DATA
     * @throws INIXSAFEException 서비스 관련 내부 오류
     */
    public SkeyIv getSkeyIv() throws INIXSAFEException {
        byte[] iv = this.pkcs7Manager.get_envelopedDataIVdata();
        SecretKey secretKey = this.pkcs7Manager.get_envelopedDataSKdata();
        if (iv == null || secretKey == null) {
            throw new INIXSAFEException(decodeString(decodeTable[1] + 1, 120,decodeTable[241] - 1),decodeString(decodeTable[139], decodeTable[139]|0x98, decodeTable[262] + 1));
        }
        return new SkeyIv(secretKey.getEncoded(), iv);
    }

    public class SkeyIv {
        public byte[] skey;
        public byte[] iv;

        public SkeyIv(byte[] skey, byte[] iv) {
            this.skey = skey;
            this.iv = iv;
        }
    }

    // 인코딩된 문자열 테이블에서 문자열을 복원한다.
    private static String decodeString(int start, int offset, int length) {
        char[] chars = new char[length + 4];
        short[] ias = decodeTable;
        int i = start + 47;
        int j = offset + 4;
        int x = -1;
        while ( ++x < chars.length) {
            if (x > 0) {
                i += ias[++j] + 9;
            }
            chars[x] = (char)i;
        }
        return new String(chars);
    }

    private static final short[] decodeTable = { 28, 35, -10, -64, 7012, 558, 12147, -17204, 6458, 19, 10691, -14905, -1353, 16231, -15685, 4155, 11517, -10,
            -9, -9, 7012, 558, 12147, -15061, 4315, 19, 10691, -14905, -1353, 16231, -15685, 4155, 11517, 540, -2186, 16123, -14513, 2003, -6708, 19182, -14104,
            14086, -14853, -3285, -3425, 21527, -17421, 1208, 5234, -3937, -852, -4086, 19, 19777, -10, -9, -7, -10, -9, -8, -4881, 15787, -16204, 75, 16102, -14104,
            14086, -14853, -3285, -3425, 21527, -17421, 1208, 5234, -3937, -852, -4086, 19, 19777, 9, 5, -9, -19, -3, -10, -44, 17, 11, -14634, 14527, -20977, 6451,
            -5353, 19843, 8, -4, 35, 14, -14, -24, 5, -92, -14500, -5318, 19, 19777, 3267, 17047, -10933, -4881, 15787, -11997, -2529, -2409, 1971, 14919, -19536, 5018,
            14491, 32, -14, -45, -14261, -209, 14457, 9, 5, -9, -19, -3, -10, -44, 17, 11, -98, -10736, -3842, 14551, 32, 4, -63, -21527, 7001, 14499, -14947, -794, -4086,
            19, 19777, -20, -16, -25, -12, -9, -7, -12, -9, -8, -12, -9, -3, -12, -9, -4, -12, -9, -5, -12, -9, -6, -13, -9, -9, 9, 5, -9, -19, -3, -10, -44, 17, 11, -98,
            32, -14, -14973, 14919, -10933, -8836, 8790, -8909, 19843, -21527, 7001, 14499, -14947, -794, -4086, 19, 19777, 4467, 15871, -16204, 75, 16102, -15685, 4155,
            11517, -13, -9, -4, 6995, 2339, 12147, -18381, -905, 19259, -15685, 4155, 11517, -13, -9, -3, -10, 9, -23, -24, -11, -29, -19221, 6711, -6708, 19182, -15685,
            4155, 11517, 24, -14, -17, 7, -43, 22, 8, -6, -9, -4, -4, -16, -10, 9, -23, -24, -11, -29, -14513, 2003, -6708, 19182, -15685, 4155, 11517, 32, -1, -26, -2,
            -6, -8, -20, -10, -41, 20, 10, -28, -74, -15061, 4315, 19, 10691, -15685, 4155, 11517 };
    private static int codeBase = 0x0A;
}
