/*
 * Turns text typed on a protected keypad back into plain characters. toCharsByMode picks the
 * route: mode 2 decrypts Base64 text with the key from SPinPadUtil, mode 1 decrypts hex text with
 * a key derived from the public key that NFilterXSafePublicKey supplies, and any other mode passes
 * the text through. deriveKey builds that derived key by mixing the public key, a hex digest of
 * it, AND/OR combinations of its 8-character slices and a fixed seed string, then hashing the mix
 * to hex. Algorithm names, error codes and messages are built at run time by decodeText from
 * encodedTable and the seed field.
 */
package com.lordara.xsafe.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.util.Base64Util;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class KeyPadCipher {
	/**
	 * Read only by decodeText, where consecutive entries are subtracted, so reordering or editing
	 * any value changes every string decoded from that stretch.
	 */
	private static final short[] encodedTable = {
		0x59, 0x62, (short)-0x0f, (short)-0x31, (short)-0x390, (short)-0x38b, (short)-0x395, (short)-0x381,
		(short)-0x389, (short)-0x38f, (short)-0x39b, 0x4368, (short)-0x4a32, 0x3054,
		0x16c, (short)-0x3c6a, 0x3a7a, (short)-0x4196, 0x36cc, (short)-0x7d,
		0xc5f, (short)-0x3aa, (short)-0x50d8, (short)-0x393, (short)-0x383, (short)-0x389,
		(short)-0x36b, (short)-0x3bc, (short)-0x386, (short)-0x3b1, (short)-0x391, (short)-0x396,
		(short)-0x37f, (short)-0x39b, (short)-0x33c, 0x415a, (short)-0xfe6, (short)-0x1f2,
		(short)-0x3dba, 0x3f9d, (short)-0x1cd1, (short)-0x3aa, (short)-0x2d5a, 0x39ae,
		(short)-0x13d2, (short)-0x38a, (short)-0x38d, (short)-0x38c, (short)-0x394, (short)-0x3bc, (short)-0x361, (short)-0x3ba,
		(short)-0x360, (short)-0x38d, (short)-0x3ba, (short)-0x38f, (short)-0x362, (short)-0x3ba, (short)-0x360, (short)-0x389,
		(short)-0x393, (short)-0x38c, (short)-0x38d, (short)-0x3bf, (short)-0x360, (short)-0x391, (short)-0x388, (short)-0x3c0,
		(short)-0x35a, (short)-0x397, (short)-0x38c, (short)-0x3b9, (short)-0x35e, (short)-0x38f, (short)-0x3bd, (short)-0x363,
		(short)-0x38d, (short)-0x38e, (short)-0x38f, (short)-0x392, (short)-0x39c, (short)-0x392, (short)-0x39c,
		(short)-0x35b, 0x3746, 0x14de, (short)-0x105a, (short)-0x137a, (short)-0x13a,
		(short)-0x3c6a, 0x3054, 0x16c, (short)-0x3c6a, 0x3a7a, (short)-0x4196, 0x36cc, (short)-0x7d,
		0xc5f, (short)-0x3aa, (short)-0x50d8, (short)-0x38b, (short)-0x38e, (short)-0x38e, (short)-0x38b,
		(short)-0x38e, (short)-0x395, 0x94f, 0x311, (short)-0x4f92, 0x296a,
		0xcf6, (short)-0x7b6, 0xe62, (short)-0x4ed2, 0x350d, 0x112f,
		(short)-0x3aa, (short)-0x50d8, (short)-0x38a, (short)-0x38e, (short)-0x38e, (short)-0x38a,
		(short)-0x38e, (short)-0x38f, (short)-0x385, (short)-0x37f, (short)-0x38a, (short)-0x38e,
		(short)-0x394, (short)-0x3ad, (short)-0x3a0, (short)-0x380, (short)-0x35f, (short)-0x38c,
		(short)-0x37a, 0x477e, (short)-0x1dce, 0x169d, (short)-0x1435, (short)-0x3dde,
		0x39ae, (short)-0x13d2, (short)-0x5be, 0xbca, (short)-0x43, 0xc5f, (short)-0x3aa,
		(short)-0x50d8, 0x94f, 0x311, (short)-0x4f92, 0x2bee, (short)-0x330a,
		0x350d, 0x112f, (short)-0x3aa, (short)-0x50d8, (short)-0x3a8, (short)-0x3a2, 0x50d9,
		(short)-0x1ef0, (short)-0x3c3a, 0x2f8a, 0x1b4a, (short)-0x2bb2, (short)-0x2d5a,
		0x487a, (short)-0x153e, (short)-0x7b, 0xc5f, (short)-0x3aa, (short)-0x50d8, (short)-0x388, (short)-0x3b4,
		(short)-0x395, (short)-0x385, (short)-0x38e, (short)-0x36b, 0x1a71, (short)-0x4e85, 0x3746, 0x14de, (short)-0x105a, (short)-0x137a,
		(short)-0x13a, (short)-0x3c6a, 0x3054, 0x16c, (short)-0x3c6a, 0x3a7a, (short)-0x4196, 0x36cc, (short)-0x7d,
		0xc5f, (short)-0x3aa, (short)-0x50d8};

	/**
	 * Not final, and every decodeText argument masked from it (for example 121 & 0x17 = 17)
	 * depends on it, so changing it changes the algorithm names and error texts produced here.
	 */
	private static int seed = 121;
	public static final int MODE_NONE = 0;
	public static final int MODE_NFILTER = 1;
	public static final int MODE_SPINPAD = 2;

	public KeyPadCipher() {
	}

	/**
	 * Compares against the literal values of MODE_SPINPAD and MODE_NFILTER. A null vData in the
	 * fallback case throws NullPointerException.
	 */
	static char[] toCharsByMode(String vData, int nMode) throws INIXSAFEException {
		if(nMode == 2)
			return decryptWithKey(SPinPadUtil.getKey(), vData);
		else if(nMode == 1)
			return getDecryptedCharXSafeException(vData);
		else
			return vData.toCharArray();
	}

	/**
	 * When flag is false the input is returned unchanged. Otherwise vData must be hex and is
	 * replaced by its decryption under deriveKey's result.
	 */
	static String decrypt(String vData, boolean flag) throws INIXSAFEException {
		if(flag)
			try
			{
				String s = deriveKey();
				// The same three arguments build both the key spec and the Cipher, so both name
				// the same algorithm. With seed 121 they are (17, 29, 99), giving a 3-character
				// name. The key bytes are the ASCII bytes of the hex digest string.
				SecretKeySpec secretkeyspec = new SecretKeySpec(s.getBytes(), decodeText(seed&0x17, (seed&0x17)|0xc, encodedTable[1]+1));
				Cipher cipher = Cipher.getInstance(decodeText(seed&0x17, (seed&0x17)|0xc, encodedTable[1]+1));
				// Mode 2 is Cipher.DECRYPT_MODE.
				cipher.init(2, secretkeyspec);
				s = new String(cipher.doFinal(hexToBytes(vData)));
				vData = s;
			}
			catch(Exception e)
			{
				// Every failure, including bad hex, becomes one INIXSAFEException with the fixed
				// code and message from toXSafeException.
				throw toXSafeException(e);
			}
		return vData;
	}

	private static String getSeed()
	{
		// Seed 121 gives i = 9. j = 0 yields the longest text decodeText can produce: 32
		// characters.
		return decodeText(seed & 0xf, 0x0, 133);
	}

	private static String deriveKey()
		throws Exception
	{
		// The public key must be at least 72 characters, because deriveKeyBytes slices nine
		// 8-character parts from it.
		String publicKey = NFilterXSafePublicKey.getPublicKey();
		byte mask[] = buildMask(publicKey);
		byte keyBytes[] = deriveKeyBytes(publicKey);
		String maskText = new String(mask);
		String keyText = new String(keyBytes);
		String seedText = getSeed();
		byte seedBytes[] = seedText.getBytes();
		// Each xorStrings call keeps only the shorter operand's length, so the final XOR is as
		// long as the shortest of the seed, mask and key texts.
		byte mixed[] = xorStrings(maskText, keyText);
		return digestHexOfBytes(xorStrings(new String(seedBytes), new String(mixed)));
	}

	private static String digestHex(String s) throws Exception {
		MessageDigest digest;

		// Decodes a 3-character algorithm name, since 32 - 29 = 3.
		String digestMethodAlgorithm = decodeText(29, 29, 54);

		try {
			digest = MessageDigest.getInstance(digestMethodAlgorithm);

			digest.update(s.getBytes());

			byte[] digests = digest.digest();
			StringBuffer buffer = new StringBuffer();
			for(int i = 0; i < digests.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) drops the leading one, so
				// each byte becomes exactly two lowercase digits: 0x0a gives "10a", then "0a".
				buffer.append(Integer.toString((digests[i] & 0xFF)+0x100, 16).substring(1));
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException ex) {
			throw ex;
		}
	}

	private static byte[] deriveKeyBytes(String s)
		throws Exception
	{
		// Consumes the first 72 characters, 8 per part. A shorter string throws
		// StringIndexOutOfBoundsException from substring.
		String parts[] = new String[9];
		for(int i = 0; i < parts.length; i++)
		{
			parts[i] = s.substring(0, 8);
			s = s.substring(8);
		}

		byte orSecond[] = null;
		byte andSecond[] = null;
		byte andFirst[] = null;
		byte orFirst[] = null;
		for(int j = 0; j < parts.length; j++)
		{
			// Only the even indexes 0, 2, 4 and 6 have cases, and each pairs part j with part j +
			// 1. Parts 0–3 are ANDed and parts 4–7 ORed.
			switch(j)
			{
			case 0: // '\0'
				andFirst = andBytes(parts[j].getBytes(), parts[j + 1].getBytes());
				break;

			case 2: // '\002'
				andSecond = andBytes(parts[j].getBytes(), parts[j + 1].getBytes());
				break;

			case 6: // '\006'
				orSecond = orBytes(parts[j].getBytes(), parts[j + 1].getBytes());
				break;

			case 4: // '\004'
				orFirst = orBytes(parts[j].getBytes(), parts[j + 1].getBytes());
				break;
			}
		}

		// All four intermediates are 8 bytes when the parts encode to one byte per character, so
		// the combined results are 8 bytes as well.
		byte andResult[] = andBytes(andFirst, andSecond);
		byte orResult[] = orBytes(orFirst, orSecond);

		// The AND and OR results are XORed, hashed to hex, and the hex text's bytes are returned.
		byte[] result = digestHexOfBytes(xorStrings(new String(andResult),
													new String(orResult))).getBytes();

		return result;
	}

	private static byte[] buildMask(String s)
		throws Exception
	{
		// The mask is the string XORed with its own hex digest, truncated to the shorter of the
		// two.
		String s1 = digestHex(s);
		return xorStrings(s1, s);
	}

	private static String digestHexOfBytes(byte[] input) throws Exception {
		MessageDigest digest;
		String digestMethodAlgorithm = decodeText(29, 29, 54);

		try {
			digest = MessageDigest.getInstance(digestMethodAlgorithm);

			digest.update(input);

			byte[] digests = digest.digest();
			StringBuffer buffer = new StringBuffer();
			for(int i = 0; i < digests.length; i++) {
				buffer.append(Integer.toString((digests[i] & 0xFF)+0x100, 16).substring(1));
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException ex) {
			throw ex;
		}
	}

	private static byte[] andBytes(byte[] a, byte[] b) {
		// The result has the longer length, but only the overlapping prefix is computed. Any extra
		// tail stays zero.
		byte[] result = new byte[(a.length<b.length)?b.length:a.length];

		for(int i=0;(i<a.length)&&(i<b.length) ;i++){
			result[i] = (byte)(a[i] & b[i]);
		}
		return result;
	}

	private static byte[] orBytes(byte[] a, byte[] b) {
		// Same sizing as andBytes: positions beyond the shorter input stay zero instead of copying
		// the longer input.
		byte[] result = new byte[(a.length<b.length)?b.length:a.length];

		for(int i=0;(i<a.length)&&(i<b.length) ;i++){
			result[i] = (byte)(a[i] | b[i]);

		}
		return result;
	}


	private static byte[] xorStrings(String a, String b) {
		byte[] ab = a.getBytes();
		byte[] bb = b.getBytes();
		// Unlike andBytes and orBytes, the result is cut to the shorter length. Both strings are
		// encoded with the platform default charset.
		byte[] result = new byte[(ab.length>bb.length)?bb.length:ab.length];

		for(int i=0;(i<ab.length)&&(i<bb.length) ;i++){
			result[i] = (byte)(ab[i] ^ bb[i]);
			new StringBuilder().append(decodeText(0, 31, 155)).append(Integer.toHexString(ab[i]&0xFF)).toString();
			new StringBuilder().append(decodeText(0, 31, 155)).append(Integer.toHexString(bb[i]&0xFF)).toString();
			new StringBuilder().append(decodeText(0, 31, 155)).append(Integer.toHexString(result[i]&0xFF)).toString();
		}
		return result;
	}

	private static byte[] hexToBytes(String data) {
		byte[] bytes = null;

		// Null or empty input returns null, not an empty array.
		if(data == null || data.length() == 0) {
			return bytes;
		}

		// An odd-length string drops its last character. "0aff" gives {0x0a, (byte)0xff}. A
		// non-hex pair throws NumberFormatException.
		bytes = new byte[data.length() / 2];

		for(int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte)Integer.parseInt(data.substring(i*2, i*2+2), 16);
		}

		return bytes;
	}



	private static char[] decryptWithKey(String sKey, String encrypted) throws INIXSAFEException
	{
		byte[] bytes;
		try {
			// The Base64 text is decoded before the key is checked, so malformed input reports the
			// decode error even when the key is missing.
			bytes= Base64Util.decode(encrypted.getBytes());

		}catch(IOException e)
		{
			IniSafeLog.error(e.getMessage());
			throw new INIXSAFEException(decodeText(18, 12, -encodedTable[3]), decodeText(4, 28, 52));
		}

		// A null or empty key is rejected with its own error code instead of reaching the cipher.
		if (sKey != null && !"".equals(sKey)) {
			try {
				INICipher cipher = new INICipher();
				// The key string's bytes serve as both the key and the MAC argument of
				// Symmetric_decrypt.
				byte[] keyBytes = sKey.getBytes(), macBytes = sKey.getBytes();
				String algo = decodeText(seed&0x17, (seed&0x17)|0xc, encodedTable[1]+1);
				bytes = cipher.Symmetric_decrypt(keyBytes, macBytes, algo, bytes);
				int len = bytes.length;
				String ret = new String(bytes);
				char[] chars = ret.toCharArray();
				// Wipes the decrypted bytes once they are copied into the char array that is
				// returned.
				for(int i=0;i<len;i++) {
					bytes[i] = 0;
				}
				return chars;
			} catch (NoSuchAlgorithmException e) {
				throw new INIXSAFEException(decodeText(seed&0x17, (seed&0x17)-5, seed&0x1E7), decodeText(4, 28, seed&0xBF));
			} catch (NoSuchPaddingException e) {
				throw new INIXSAFEException(decodeText(-11528, 13, 0x0), decodeText(4, 28, seed&0xBF));
			} catch (NoSuchProviderException e) {
				throw new INIXSAFEException(decodeText(seed&0x1C0, 12, 0xAE));
			} catch (InvalidKeyException e) {
				throw new INIXSAFEException(decodeText(-14488, 22, 0x1E), decodeText(4, 28, 0x3C));
			} catch (BadPaddingException e) {
				throw new INIXSAFEException(decodeText(-14488, 19, seed&0x1CE), decodeText(4, 28, 0x3C));
			} catch (IllegalStateException e) {
				throw new INIXSAFEException(decodeText(-14488, 19, seed&0x1CE), decodeText(4, 28, 0x3C));
			} catch (Exception e) {
				throw new INIXSAFEException(e.getMessage(), decodeText(seed&0x7, 28, 0x66));
			}
		} else {
			throw new INIXSAFEException(decodeText(27, 10, 21), decodeText(3, 28, 78));
		}
	}

	// Decodes an obfuscated string of (32 - j) chars from encodedTable.
	private static String decodeText(int i, int j, int k)
	{
		// Each character after the first is the previous value minus encodedTable[index] minus
		// 0x38e, truncated to char. The first is 0x30 + i. Reading starts at index 0xb2 - k, and
		// 32 - j - 1 entries are consumed. j must be at most 31 and k must keep every index inside
		// the table, or an array exception is thrown.
		int value = 0x30 + i;
		int index = 0xb2 - k;
		char chars[] = new char[32 - j];
		int last = chars.length - 1;
		if(encodedTable == null)
		{
			value -= index;
			value -= 0x38e;
			index++;
		}
		int pos = 0;
		while(true)
		{
			chars[pos] = (char)value;
			if(pos == last)
				return new String(chars);
			value -= encodedTable[index];
			value -= 0x38e;
			index++;
			pos++;
		}
	}

	private static INIXSAFEException toXSafeException(Exception exception)
	{
		INIXSAFEException e = new INIXSAFEException(exception);
		e.setErrorCode(decodeText(3, 28, 75));
		// Seed 121 gives i = 30, j = 9 and k = 9 | 0x92 = 0x9b, so the message is 23 characters
		// long.
		int i = seed >>> 2;
		int j = seed & 15;
		int k = j | 0x92;
		e.setErrorMessage(decodeText(i, j, k));
		return e;
	}

	/**
	 * Takes hex text, decrypts it under deriveKey's hex digest as both the key and the MAC
	 * argument, wipes the plaintext bytes, and returns the characters. Any exception is wrapped by
	 * toXSafeException.
	 */
	public static char[] getDecryptedCharXSafeException(String vData) throws INIXSAFEException
	{
		try {
			String s = deriveKey();
			INICipher cipher = new INICipher();
			byte[] keyBytes = s.getBytes(), macBytes = s.getBytes();
			String algo = decodeText(seed&0x17, (seed&0x17)|0xc, encodedTable[1]+1);
			byte[] bytes = cipher.Symmetric_decrypt(keyBytes, macBytes, algo, hexToBytes(vData));
			int len = bytes.length;
			String ret = new String(bytes);
			char[] chars = ret.toCharArray();
			for(int i=0;i<len;i++) {
				bytes[i] = 0;
			}

			return chars;
		} catch (Exception ex) {
			throw toXSafeException(ex);
		}
	}
}
