/*
 * Turns a keypad-protected password string into plain characters or text that can unlock a signing
 * key. resolveChars chooses the path by mode. Spin-pad input is Base64-decoded and decrypted with
 * a key from SPinPadUtil. N-filter input is hex-decoded and decrypted with a key built by
 * deriveKey, and any other mode passes the text through unchanged. deriveKey mixes the public key
 * text from NFilterXSafePublicKey through digest, block AND/OR and XOR steps with a fixed seed
 * text, then hashes the result. Every string constant, including algorithm names and error codes,
 * is rebuilt at run time by decodeLiteral from decodeTable, and failures surface as
 * INIXSAFEException.
 */
package com.lordara.xsafe.cert;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.util.Base64Util;
import com.lordara.xsafe.util.NFilterXSafePublicKey;
import com.lordara.xsafe.util.SPinPadUtil;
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
	 * Modes understood by resolveChars; any value other than 1 or 2 falls through to the plain
	 * MODE_NONE path.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_NFILTER = 1;
	public static final int MODE_SPINPAD = 2;

	/**
	 * Wraps any failure from key derivation or decryption in one fixed error code and message,
	 * losing the specific cause type except as the wrapped exception.
	 */
	private static INIXSAFEException toSafeException(Exception e) {

		INIXSAFEException safeException = new INIXSAFEException(e);
		// With seed 203, seed & 7 is 3 and ci | 72 is 75, so the code literal is decodeLiteral(3,
		// 75, 28), four characters long.
		int ci = seed & 7;
		safeException.setErrorCode(decodeLiteral(ci, ci | 72, 28));
		safeException.setErrorMessage(decodeLiteral(30, 155, 9));
		return safeException;
	}

	/**
	 * Read only by decodeLiteral: each entry minus 910 is the step from one character code to the
	 * next, so entries near 910 give small steps.
	 */
	private static final short[] decodeTable = { 100, -92, 26, 45, 912, 907,
			917, 897, 905, 911, 923, -17256, 18994, -12372, -364,
			15466, -14970, 16790, -14028, 125, -3167, 938, 20696, 915, 899, 905, 875,
			956, 902, 945, 913, 918, 895, 923, 828, -16730, 4070, 498, 15802,
			-16285, 7377, 938, 11610, -14766, 5074, 906, 909, 908, 916, 956,
			865, 954, 864, 909, 954, 911, 866, 954, 864, 905, 915, 908, 909,
			959, 864, 913, 904, 960, 858, 919, 908, 953, 862, 911, 957, 867,
			909, 910, 911, 914, 924, 914, 924, 859, -14150, -5342, 4186, 4986,
			314, 15466, -12372, -364, 15466, -14970, 16790, -14028, 125, -3167,
			938, 20696, 907, 910, 910, 907, 910, 917, -2383, -785, 20370,
			-10602, -3318, 1974, -3682, 20178, -13581, -4399, 938, 20696, 906,
			910, 910, 906, 910, 911, 901, 895, 906, 910, 916, 941, 928, 896,
			863, 908, 890, -18302, 7630, -5789, 5173, 15838, -14766, 5074, 1470,
			-3018, 67, -3167, 938, 20696, -2383, -785, 20370, -11246, 13066,
			-13581, -4399, 938, 20696, 936, 930, -20697, 7920, 15418, -12170,
			-6986, 11186, 11610, -18554, 5438, 123, -3167, 938, 20696, 904, 948,
			917, 901, 910, 875, -6769, 20101, -14150, -5342, 4186, 4986, 314,
			15466, -12372, -364, 15466, -14970, 16790, -14028, 125, -3167, 938,
			20696 };

	// Rebuilds an encoded string literal from the delta table, starting at a given table position.
	private static String decodeLiteral(int base, int position, int trim) {

		// The literal length is 32 - trim, so trim 28 gives 4 characters, trim 0 gives 32 and trim
		// 31 gives just the first character.
		int length = 32 - trim;
		int offset = 0;
		// The first character code comes from base alone (base + 48) and uses no table entry.
		int keyHolder = base + 48;
		short[] table = decodeTable;
		// Table reading starts at 178 - position, e.g. position 155 starts at index 23; callers
		// must keep index + length - 1 inside the table or the loop throws
		// ArrayIndexOutOfBoundsException.
		int decodeIdx = 178 - position;
		char[] chars = new char[length];
		int lastIndex = length - 1;

		if (table == null) {
			keyHolder = decodeIdx + keyHolder - 910;
			decodeIdx++;
		}

		// Writes the current code, stops once length characters are written, and otherwise adds
		// the next entry minus 910, so a literal of n characters reads n - 1 entries.
		while (true) {
			chars[offset] = (char) keyHolder;
			if (offset == lastIndex) {
				return new String(chars);
			}

			short tableEntry = table[decodeIdx];
			offset++;
			keyHolder = tableEntry + keyHolder - 910;
			decodeIdx++;
		}
	}

	/**
	 * The digest algorithm name is itself a decoded literal; the hex text is lowercase with two
	 * digits per byte.
	 */
	private static String hexDigest(byte[] data) throws Exception {

		StringBuffer hex;

		try {
			MessageDigest md = MessageDigest.getInstance(decodeLiteral(29, 54, 29));
			md.update(data);
			byte[] digest = md.digest();
			hex = new StringBuffer();

			for (int i = 0; i < digest.length; i++) {
				// Adding 256 forces three hex digits and substring(1) drops the leading 1, e.g.
				// byte 0x0A gives 266, "10a", then "0a".
				hex.append(Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException ex) {
			throw ex;
		}

		return hex.toString();
	}

	/**
	 * Same as the byte overload, applied to the text's bytes in the platform default charset.
	 */
	private static String hexDigest(String text) throws Exception {

		StringBuffer hex;

		try {
			MessageDigest md = MessageDigest.getInstance(decodeLiteral(29, 54, 29));
			md.update(text.getBytes());
			byte[] digest = md.digest();
			hex = new StringBuffer();

			for (int i = 0; i < digest.length; i++) {
				hex.append(Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException ex) {
			throw ex;
		}

		return hex.toString();
	}

	private static byte[] bitwiseAnd(byte[] left, byte[] right) {

		// The result takes the longer length; positions past the shorter input stay zero, e.g.
		// lengths 3 and 5 give 5 bytes with the last two zero.
		int maxLen = left.length < right.length ? right.length : left.length;
		byte[] result = new byte[maxLen];

		for (int i = 0; i < left.length && i < right.length; i++) {
			result[i] = (byte) (left[i] & right[i]);
		}

		return result;
	}

	/**
	 * When decrypt is false the input comes back untouched; otherwise a key is derived on each
	 * call and the hex text is decrypted.
	 */
	static String maybeDecrypt(String password, boolean decrypt) throws INIXSAFEException {

		try {
			return decrypt ? aesDecrypt(deriveKey(), password) : password;
		} catch (Exception e) {
			throw toSafeException(e);
		}
	}

	/**
	 * Callers own the returned array and wipe it after signing; in MODE_NONE it is a copy of the
	 * password's characters.
	 */
	static char[] resolveChars(String password, int mode) throws INIXSAFEException {

		return (mode == MODE_SPINPAD) ? decryptBase64Chars(SPinPadUtil.getKey(), password)
				: (mode == MODE_NFILTER ? getDecryptedCharXSafeException(password) : password.toCharArray());
	}

	private static char[] decryptBase64Chars(String key, String inputBase64) throws INIXSAFEException {

		byte[] encrypted;

		try {
			// Base64 is checked before the key, so malformed input is reported ahead of a missing
			// key.
			encrypted = Base64Util.decode(inputBase64.getBytes());
		} catch (IOException e) {
			IniSafeLog.error(e.getMessage());
			throw new INIXSAFEException(decodeLiteral(18, 49, 12), decodeLiteral(4, 52, 28));
		}

		if ((key == null) || ("".equals(key))) {
			throw new INIXSAFEException(decodeLiteral(decodeTable[2] + 1, 21, 10), decodeLiteral(seed & 7, 78, 28));
		}

		try {
			INICipher cipher = new INICipher();
			// The same key bytes are passed as both of the first two arguments; the algorithm name
			// is the same decoded literal aesDecrypt uses.
			byte[] decrypted = cipher.Symmetric_decrypt(key.getBytes(), key.getBytes(),
					decodeLiteral(17, decodeTable[0] - 1, 29), encrypted);
			int bLength = decrypted.length;
			String str = new String(decrypted);
			char[] result = str.toCharArray();

			// Zeroes the decrypted byte buffer once its characters have been copied into the
			// returned array.
			for (int i = 0; i < bLength; i++) {
				decrypted[i] = 0;
			}

			return result;
		} catch (NoSuchAlgorithmException e) {
			throw new INIXSAFEException(decodeLiteral(17, 97, 12), decodeLiteral(4, 57, 28));
		} catch (NoSuchPaddingException e) {
			throw new INIXSAFEException(decodeLiteral(-11528, 0, 13), decodeLiteral(4, 57, 28));
		} catch (NoSuchProviderException e) {
			throw new INIXSAFEException(decodeLiteral(seed & 368, 174, 12));
		} catch (InvalidKeyException e) {
			throw new INIXSAFEException(decodeLiteral(-14488, 30, 22), decodeLiteral(4, 60, 28));
		} catch (BadPaddingException e) {
			throw new INIXSAFEException(decodeLiteral(-14488, 72, 19), decodeLiteral(4, 60, 28));
		} catch (IllegalStateException e) {
			throw new INIXSAFEException(decodeLiteral(-14488, 72, 19), decodeLiteral(4, 60, 28));
		} catch (Exception e) {
			throw new INIXSAFEException(e.getMessage(), decodeLiteral(seed & 5, 102, 28));
		}
	}

	// XORs the bytes of two strings up to the shorter length; the trace builders are discarded.
	private static byte[] xorStrings(String first, String second) {

		// The output length is the shorter input's byte length, so the longer input's tail is
		// ignored.
		byte[] firstBytes = first.getBytes();
		byte[] secondBytes = second.getBytes();
		byte[] result = new byte[firstBytes.length > secondBytes.length ? secondBytes.length
				: firstBytes.length];

		for (int i = 0; i < firstBytes.length && i < secondBytes.length; ++i) {
			result[i] = (byte) (firstBytes[i] ^ secondBytes[i]);
			new StringBuilder().append(decodeLiteral(0, 155, 31)).append(Integer.toHexString(firstBytes[i] & 255));
			new StringBuilder().append(decodeLiteral(0, 155, 31)).append(Integer.toHexString(secondBytes[i] & 255));
			new StringBuilder().append(decodeLiteral(0, 155, 31)).append(Integer.toHexString(result[i] & 255));
		}

		return result;
	}

	// Splits the text into nine 8-char blocks and combines pairs with AND/OR before hashing.
	private static byte[] reassemble(String source) throws Exception {

		// source needs at least 72 characters, or substring throws StringIndexOutOfBoundsException
		// during the nine 8-character cuts.
		String[] blocks = new String[9];

		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = source.substring(0, 8);
			source = source.substring(8);
		}

		byte[] orB = null, andD = null;
		byte[] b0 = null, b2 = null;

		// Only even indexes 0, 2, 4 and 6 act, each pairing a block with the next: blocks 0/1 and
		// 2/3 are ANDed, 4/5 and 6/7 are ORed.
		for (int idx = 0; idx < blocks.length; idx++) {
			switch (idx) {
			case 0:
				andD = bitwiseAnd(blocks[idx].getBytes(), blocks[idx + 1].getBytes());
				break;
			case 2:
				b0 = bitwiseAnd(blocks[idx].getBytes(), blocks[idx + 1].getBytes());
				break;
			case 4:
				orB = bitwiseOr(blocks[idx].getBytes(), blocks[idx + 1].getBytes());
				break;
			case 6:
				b2 = bitwiseOr(blocks[idx].getBytes(), blocks[idx + 1].getBytes());
				break;
			}
		}

		// The two AND results are ANDed and the two OR results ORed; their XOR is hashed, and the
		// hex text's bytes are returned.
		byte[] merged1 = bitwiseAnd(andD, b0);
		byte[] merged2 = bitwiseOr(orB, b2);
		return hexDigest(xorStrings(new String(merged1), new String(merged2))).getBytes();
	}

	private static byte[] bitwiseOr(byte[] left, byte[] right) {

		// Same length rule as bitwiseAnd: the longer length, with zero fill beyond the shorter
		// input.
		int maxLen = left.length < right.length ? right.length : left.length;
		byte[] result = new byte[maxLen];

		for (int i = 0; i < left.length && i < right.length; i++) {
			result[i] = (byte) (left[i] | right[i]);
		}

		return result;
	}

	// Derives the symmetric key from the public key and the seed text.
	private static String deriveKey() throws Exception {

		// The public key text must be at least 72 characters long for reassemble to succeed.
		String pubKeyString = NFilterXSafePublicKey.getPublicKey();
		byte[] digestXor = xorWithDigest(pubKeyString);
		byte[] blockXor = reassemble(pubKeyString);
		String hex2 = new String(digestXor);
		String hex3 = new String(blockXor);
		// The seed text is 32 characters, so the final XOR is cut to the shorter of 32 and the key
		// material's length.
		byte[] seedBytes = getSeedText().getBytes();
		byte[] keyXor = xorStrings(hex2, hex3);
		String hex4 = new String(seedBytes);
		String hex5 = new String(keyXor);
		byte[] merged = xorStrings(hex4, hex5);
		// The key is this hex text; callers use its bytes directly as key material.
		String finalHex = hexDigest(merged);
		return finalHex;
	}

	/**
	 * Derives the key once and uses it for both values; a null kbdiPw is left null and is not
	 * decrypted.
	 */
	static String[] maybeDecryptPair(String nfPw, String kbdiPw, boolean decrypt) throws INIXSAFEException {

		String[] results = new String[] { nfPw, kbdiPw };

		if (decrypt) {

			try {
				String key = deriveKey();
				results[0] = aesDecrypt(key, nfPw);
				if (kbdiPw != null) {
					results[1] = aesDecrypt(key, kbdiPw);
				}
			} catch (Exception e) {
				throw toSafeException(e);
			}
		}

		return results;
	}

	private static String getSeedText() {
		// 203 & 61 is 9, so this is decodeLiteral(9, 133, 0): 32 characters whose table reading
		// starts at index 45.
		return decodeLiteral(seed & 61, 133, 0);
	}

	private static byte[] xorWithDigest(String text) throws Exception {
		return xorStrings(hexDigest(text), text);
	}

	/**
	 * Null or empty input returns null; an odd length drops the last digit, e.g. "0aff1" gives
	 * {0x0a, 0xff}, and non-hex pairs throw NumberFormatException.
	 */
	private static byte[] hexToBytes(String hexStr) {

		byte result[] = null;

		if ((hexStr != null) && (hexStr.length() != 0)) {

			result = new byte[hexStr.length() / 2];

			for (int i = 0; i < result.length; i++) {
				result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
			}

		}

		return result;
	}

	/**
	 * The n-filter counterpart of decryptBase64Chars: the input is hex rather than Base64, the key
	 * comes from deriveKey, and every failure collapses into toSafeException's single code.
	 */
	public static char[] getDecryptedCharXSafeException(String encPassword) throws INIXSAFEException {

		char[] result = null;

		try {

			String key = deriveKey();
			INICipher cipher = new INICipher();
			byte[] decrypted = cipher.Symmetric_decrypt(key.getBytes(), key.getBytes(),
					decodeLiteral(17, decodeTable[0] - 1, 29), hexToBytes(encPassword));
			int bLength = decrypted.length;
			String str = new String(decrypted);
			result = str.toCharArray();

			for (int i = 0; i < bLength; i++) {
				decrypted[i] = 0;
			}

		} catch (Exception e) {
			throw toSafeException(e);
		}

		return result;
	}

	private static String aesDecrypt(String key, String encryptdHexaDigit) throws Exception {

		// One decoded literal serves as both the key algorithm and the Cipher transformation; mode
		// 2 is Cipher.DECRYPT_MODE.
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), decodeLiteral(17, decodeTable[0] - 1, 29));
		Cipher cipher = Cipher.getInstance(decodeLiteral(17, decodeTable[0] - 1, 29));
		cipher.init(2, secretKey);
		byte[] bs = cipher.doFinal(hexToBytes(encryptdHexaDigit));
		// Plain bytes become text in the platform default charset.
		return new String(bs);
	}

	/**
	 * Its low bits pick some decodeLiteral base arguments: 203 & 7 is 3 and 203 & 61 is 9.
	 */
	private static int seed = 203;
}
