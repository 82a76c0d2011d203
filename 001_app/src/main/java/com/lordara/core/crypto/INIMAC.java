package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.util.Hex;
import javax.crypto.SecretKeyFactory;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.MacParameterSpec;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
* <pre> 
MAC 생성 클래스   
 * </pre>
 */
public class INIMAC extends CryptoVerification {


    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data    : mac처리 대상 정보 
     * @param macAlg  : mac처리 알고리즘
     * @param macProv : macAlg 제공하는 provider
     * @param key     : mac처리에 사용되는 key
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, String macProv, SecretKey key) throws Exception {
        // String input becomes bytes through the platform default charset, so the same text can
        // give a different MAC where that default differs. A null data fails with
        // NullPointerException before any try block or logging. This holds for every String
        // overload.
        return this.doMac(data.getBytes(), macAlg, macProv, key);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성 
     * @param data    : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param macProv : macAlg 제공하는 provider
     * @param key     : mac처리에 사용되는 key
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, String macProv, SecretKey key, int macSize) throws Exception {
        return this.doMac(data.getBytes(), macAlg, macProv, key, macSize);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data   : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param macProv: macAlg 제공하는 provider
     * @param key    : mac처리에 사용되는 key값
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, String macProv, byte[] key) throws Exception {
        // The whole array is the key. A null key fails here with NullPointerException, outside any
        // logging, and the same applies to every overload that passes key.length.
        return this.doMac(data.getBytes(), macAlg, macProv, key, key.length);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data   : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param macProv: macAlg 제공하는 provider
     * @param key    : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen : mac처리에 사용되는 key값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, String macProv, byte[] key, int keyLen) throws Exception {
        return this.doMac(data.getBytes(), macAlg, macProv, key, keyLen);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성 
     * @param data    : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param macProv : macAlg 제공하는 provider
     * @param key     : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen  : mac처리에 사용되는 key값의 길이
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, String macProv, byte[] key, int keyLen, int macSize) throws Exception {
        return this.doMac(data.getBytes(), macAlg, macProv, key, keyLen, macSize);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, SecretKey key) throws Exception {
        // Overloads without a provider argument always use LordaraProvider.NAME.
        return this.doMac(data.getBytes(), macAlg, LordaraProvider.NAME, key);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data    : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param key     : mac처리에 사용되는 key
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, SecretKey key, int macSize) throws Exception {
        return this.doMac(data.getBytes(), macAlg, LordaraProvider.NAME, key, macSize);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key값
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, byte[] key) throws Exception {
        return this.doMac(data.getBytes(), macAlg, LordaraProvider.NAME, key, key.length);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen : mac처리에 사용되는 key값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, byte[] key, int keyLen) throws Exception {
        return this.doMac(data.getBytes(), macAlg, LordaraProvider.NAME, key, keyLen);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성 
     * @param data    : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param key     : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen  : mac처리에 사용되는 key값의 길이
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(String data, String macAlg, byte[] key, int keyLen, int macSize) throws Exception {
        return this.doMac(data.getBytes(), macAlg, LordaraProvider.NAME, key, keyLen, macSize);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data   : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param macProv: macAlg 제공하는 provider
     * @param key    : mac처리에 사용되는 key
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, String macProv, SecretKey key) throws Exception {
        try {
            // 지정된 알고리즘과 provider로 Mac 생성
            Mac mac = Mac.getInstance(macAlg, macProv);
            mac.init(key);

            return mac.doFinal(data);
        }
        catch (NoSuchAlgorithmException e) {
            // Lookup failures are logged and rethrown as the same exception type with a new
            // message, so the original stack trace is not kept.
            INISAFECore.CoreLogger(1, decodeString(0, 24, 89) + macAlg 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchAlgorithmException(decodeString(-13966, 18, 56) + macAlg);
        }
        catch (NoSuchProviderException e) {
            INISAFECore.CoreLogger(1, decodeString(-14000, 31, 0) + macProv 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchProviderException(decodeString(-13966, macFlagMask & 0x37, 143) + macProv);
        }
        catch (Exception e) {
            // Any other failure logs the input as hex with algorithm and provider. The caller
            // receives a bare Exception with no message or cause, so the log is the only record of
            // what went wrong.
            INISAFECore.CoreLogger(1, decodeString(-13965, macFlagMask & 0x3f, (macFlagMask & 0x3f) | 6) 
                    + Hex.dumpHex(data) + decodeString(-13981, 7, 120) + macAlg + decodeString(-13981, 12, 74) 
                    + macProv + decodeString(-13981, 0, 113));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception();
        }
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성 
     * @param data    : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param macProv : macAlg 제공하는 provider
     * @param key     : mac처리에 사용되는 key
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, String macProv, SecretKey key, int macSize) throws Exception {
        try {
            Mac mac = Mac.getInstance(macAlg, macProv);
            // macSize reaches the provider only through MacParameterSpec. If the algorithm or
            // provider rejects it, the error lands in the generic catch below, not in a
            // size-specific exception.
            mac.init(key, new MacParameterSpec(macSize));

            return mac.doFinal(data);
        }
        catch (NoSuchAlgorithmException e) {
            INISAFECore.CoreLogger(1, decodeString(0, 24, 89) + macAlg 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchAlgorithmException(decodeString(-13966, 18, 56) + macAlg);
        }
        catch (NoSuchProviderException e) {
            INISAFECore.CoreLogger(1, decodeString(-14000, 31, 0) + macProv 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchProviderException(decodeString(-13966, macFlagMask & 0x37, 143) + macProv);
        }
        catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-13965, macFlagMask & 0x3f, (macFlagMask & 0x3f) | 6) 
                    + Hex.dumpHex(data) + decodeString(-13981, 7, 120) + macAlg + decodeString(-13981, 12, 74) 
                    + macProv + decodeString(-13981, 0, 113));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception();
        }
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data   : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param macProv: macAlg 제공하는 provider
     * @param key    : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen : mac처리에 사용되는 key값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, String macProv, byte[] key, int keyLen) throws Exception {
        try {
        	// The raw bytes pass through the macProv SecretKeyFactory, so a missing provider
        	// surfaces here as NoSuchProviderException before any Mac lookup.
        	SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(decodeString(-13960, 3, 86), macProv);
            // Only key[0..keyLen) is used, so a longer array may be passed; for example, a 32-byte
            // array with keyLen 16 uses the first 16 bytes. SecretKeySpec throws
            // IllegalArgumentException for a null or empty key or a keyLen beyond the array, which
            // ends in the generic catch.
            SecretKey secureKey = keyFactory.generateSecret(new SecretKeySpec(key, 0, keyLen, macAlg));

            // A failure inside the nested call is logged there first, then caught and logged again
            // here. A generic failure arrives as a bare Exception, so this second log entry
            // carries no cause.
            return this.doMac(data, macAlg, macProv, secureKey);
        }
        catch (NoSuchAlgorithmException e) {
            INISAFECore.CoreLogger(1, decodeString(0, 24, 89) + macAlg 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchAlgorithmException(decodeString(-13966, 18, 56) + macAlg);
        }
        catch (NoSuchProviderException e) {
            INISAFECore.CoreLogger(1, decodeString(-14000, 31, 0) + macProv 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchProviderException(decodeString(-13966, macFlagMask & 0x37, 143) + macProv);
        }
        catch (Exception e) {
            // key 값은 로그에 남기지 않음
            INISAFECore.CoreLogger(1, decodeString(-13965, macFlagMask & 0x3f, (macFlagMask & 0x3f) | 6) 
                    + Hex.dumpHex(data) + decodeString(-13981, 7, 120) + macAlg 
                    + decodeString(-13981, macFlagMask & 0x2e, (macFlagMask & 0x2e) | 0x77) + keyLen 
                    + decodeString(-13981, 0, 113));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception();
        }
    }

    /**
     * <pre>
     * message data에 대하여 mac값을 생성 
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param macProv: macAlg 제공하는 provider
     * @param key	 : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen : mac처리에 사용되는 key값의 길이
     * @param macSize: 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, String macProv, byte[] key, int keyLen, int macSize) throws Exception {
        try {
        	SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(decodeString(-13960, 3, 86), macProv);
            SecretKey secureKey = keyFactory.generateSecret(new SecretKeySpec(key, 0, keyLen, macAlg));

            // The double logging described for the keyLen-only variant applies to this nested call
            // as well.
            return this.doMac(data, macAlg, macProv, secureKey, macSize);
        }
        catch (NoSuchAlgorithmException e) {
            INISAFECore.CoreLogger(1, decodeString(0, 24, 89) + macAlg 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchAlgorithmException(decodeString(-13966, 18, 56) + macAlg);
        }
        catch (NoSuchProviderException e) {
            INISAFECore.CoreLogger(1, decodeString(-14000, 31, 0) + macProv 
                    + decodeString(-13929, 0, 74));

            throw new NoSuchProviderException(decodeString(-13966, macFlagMask & 0x37, 143) + macProv);
        }
        catch (Exception e) {
            // key 값은 로그에 남기지 않음
            INISAFECore.CoreLogger(1, decodeString(-13965, macFlagMask & 0x3f, (macFlagMask & 0x3f) | 6) + 
                    Hex.dumpHex(data) + decodeString(-13981, 7, 120) + macAlg + 
                    decodeString(-13981, macFlagMask & 0x2e, (macFlagMask & 0x2e) | 0x77) + keyLen + 
                    decodeString(-13981, macFlagMask & 0x2e, 135) + 
                    macSize + decodeString(-13981, 0, 113));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception();
        }
    }

    /**
     * <pre>
     * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, SecretKey key) throws Exception {
        return this.doMac(data, macAlg, LordaraProvider.NAME, key);
    }

    /**
     * <pre>
     * message data에 대하여 mac값 생성 
     * @param data	  : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param key	  : mac처리에 사용되는 key
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, SecretKey key, int macSize) throws Exception {
        return this.doMac(data, macAlg, LordaraProvider.NAME, key, macSize);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key값
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, byte[] key) throws Exception {
        return this.doMac(data, macAlg, LordaraProvider.NAME, key, key.length);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성
     * @param data	 : mac처리 대상 정보
     * @param macAlg : mac처리 알고리즘
     * @param key	 : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen : mac처리에 사용되는 key값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, byte[] key, int keyLen) throws Exception {
        return this.doMac(data, macAlg, LordaraProvider.NAME, key, keyLen);
    }

    /**
     * <pre>
	 * message data에 대하여 mac값 생성 
     * @param data	  : mac처리 대상 정보
     * @param macAlg  : mac처리 알고리즘
     * @param key	  : mac처리에 사용되는 key값 (key길이는 인자 keyLen에 의해 결정됨)
     * @param keyLen  : mac처리에 사용되는 key값의 길이
     * @param macSize : 생성할 mac값의 길이
     * @return mac값
	 */
    public byte[] doMac(byte[] data, String macAlg, byte[] key, int keyLen, int macSize) throws Exception {
        return this.doMac(data, macAlg, LordaraProvider.NAME, key, keyLen, macSize);
    }
    
    /**
     * Only read, so masked values are fixed: macFlagMask & 0x3f = 25, (macFlagMask & 0x3f) | 6 =
     * 31, macFlagMask & 0x37 = 17, macFlagMask & 0x2e = 8 and (macFlagMask & 0x2e) | 0x77 = 127.
     */
    private static int macFlagMask = 0xD9;
    
    private static final short[] encodedMacTable = {
        65, 16, 0, 120, -1683, -1688, -1678, -1698, -1690, -1684, -1672, -19851, 16399,
        -14967, -2959, 12871, -17565, 14195, -16623, -2470, -5762, -1657, 18101, -1699, -1677, -1613, -1683, -1688,
        -1678, -1698, -1690, -1684, -1672, -1741, -1711, -1697, -1683, -17915, -1601, 14426, -15780, 12410, -16529,
        -4961, -5101, 19851, -19097, -468, 3606, -6504, -5762, -1657, 18101, -1699, -1617, -1688, -1666, -1704,
        -1721, -1655, -1652, -1764, -1602, -1683, -1703, -1680, -1757, -1620, -1674, -1690, -1677, -1682, -1694,
        -1674, -1697, -1680, -1736, -1711, -1734, -1697, -1605, -1683, -1688, -1678, -1698, -1690, -1684, -1672,
        -1738, -1655, -1680, -1697, -1683, -2437, 2035, -4653, 12235, -16747, -6475, 18167, -16745, -7937, 1591,
        2391, 12275, -16176, -6994, -1657, 18101, -1699, -1677, -16753, -7937, 1591, 2391, 12301, -1711, -1734,
        -1697, -1610, -1691, -1665, -1745, -1655, -1734, -1697, -1620, -1674, -1690, -1727, -1655, -1734, -1697,
        -1610, -1716, -1660, -1676, -1734, -1655, -1734, -1697, -1601, -1725, -1660, -1676, -1734, -1655, -1652,
        -1764, -1602, -1683, -1703, -1680, -1757, -1605, -1683, -1688, -1678, -1698, -1690, -1684, -1672, -1741,
        -1711
    };

    // 인코딩된 테이블에서 문자열을 복원
    private static String decodeString(int seed, int count, int start) {
        // Follows the same scheme as the parent's decoder, with a different argument order (seed,
        // count, start), a first char of -13888 - seed, a step of table entry + 1685 and count + 1
        // chars. For example, count 24 and start 89 build 25 chars reading entries 93 to 116. The
        // parent's version is private and static, so it is not visible here and every decodeString
        // call in this class uses this one.
        int pos = 0;
        int dec = count + 1;
        short[] encodeTable = INIMAC.encodedMacTable;
        int code = -13888 - seed;
        int index = start + 4;
        char[] buffer = new char[dec];

        if(encodeTable == null) {
            code = code + index + 1685;
            index = index + 1;
        }

        while(true) {
            // next is compared before pos advances, so the loop writes exactly dec chars and reads
            // one table entry fewer than that.
            int next = pos + 1;
            buffer[pos] = ((char)code);
            if(next == dec) {
                break;
            }

            code = encodeTable[index] + code + 1685;
            index = index + 1;
            pos = next;
        }

        return new String(buffer);
    }

}
