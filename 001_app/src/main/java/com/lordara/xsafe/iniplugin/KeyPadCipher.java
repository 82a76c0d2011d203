/*
 * Turns encrypted keypad input back into plain text or characters. There are three routes: a
 * secure-pinpad key with Base64 input, a key derived from the NFilterXSafe public key with hex
 * input, or no decryption at all, chosen by the mode constants in resolveChars. deriveKey rebuilds
 * the derived key on each call by hashing and bitwise mixing the public key with a fixed label,
 * and aesDecrypt or INICipher then decrypts with it. Every error text, algorithm name and label
 * comes from decodeString reading the shared encodedChars table, so the table and the argument
 * triples at each call site must stay in step.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.util.Base64Util;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.INIXSAFEProtocolException;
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

/**
 * All members are static and the class holds no mutable state, so calls from different threads
 * share only the read-only table and seedValue.
 */
public class KeyPadCipher {
	public static final int MODE_NONE = 0;
	public static final int MODE_NFILTER = 1;
	public static final int MODE_SPINPAD = 2;
    /**
     * Char deltas read by decodeString: each entry, minus 910, is added to the previous char code,
     * so editing one entry changes every later char of each string whose walk passes over it.
     */
    private static final short[] encodedChars = {64, 32, 33, -58, 912, 907, 917, 897, 905, 911, 923, -17256, 18994, -12372, -364, 15466, -14970, 16790, -14028, 125, -3167, 938, 20696, 915, 899, 905, 875, 956, 902, 945, 913, 918, 895, 923, 828, -16730, 4070, 498, 15802, -16285, 7377, 938, 11610, -14766, 5074, 906, 909, 908, 916, 956, 865, 954, 864, 909, 954, 911, 866, 954, 864, 905, 915, 908, 909, 959, 864, 913, 904, 960, 858, 919, 908, 953, 862, 911, 957, 867, 909, 910, 911, 914, 924, 914, 924, 859, -14150, -5342, 4186, 4986, 314, 15466, -12372, -364, 15466, -14970, 16790, -14028, 125, -3167, 938, 20696, 907, 910, 910, 907, 910, 917, -2383, -785, 20370, -10602, -3318, 1974, -3682, 20178, -13581, -4399, 938, 20696, 906, 910, 910, 906, 910, 911, 901, 895, 906, 910, 916, 941, 928, 896, 863, 908, 890, -18302, 7630, -5789, 5173, 15838, -14766, 5074, 1470, -3018, 67, -3167, 938, 20696, -2383, -785, 20370, -11246, 13066, -13581, -4399, 938, 20696, 936, 930, -20697, 7920, 15418, -12170, -6986, 11186, 11610, -18554, 5438, 123, -3167, 938, 20696, 904, 948, 917, 901, 910, 875, -6769, 20101, -14150, -5342, 4186, 4986, 314, 15466, -12372, -364, 15466, -14970, 16790, -14028, 125, -3167, 938, 20696};
	/**
	 * Wraps any failure in an INIXSAFEException that keeps the cause and carries the shared cipher
	 * code and message; decryptPair, decryptIfRequested and getDecryptedCharXSafeException all
	 * throw through it.
	 */
	private static INIXSAFEException toCipherException(Exception e) {
		INIXSAFEException cipherError = new INIXSAFEException(e);
		cipherError.setErrorCode(decodeString(3, 99, 28));
		cipherError.setErrorMessage(decodeString(30, 19, 9));
		return cipherError;
	}

	/**
	 * Builds the same protocol error that decryptIfEnabled throws inline: code 6000 with the
	 * message decoded from (30, 19, 9).
	 */
	static INIXSAFEProtocolException newProtocolException() {
		INIXSAFEProtocolException error = new INIXSAFEProtocolException();
		error.setErrorCode(6000);
		error.setErrorMessage(decodeString(30, 19, 9));
		return error;
	}

	/**
	 * Feeds the argument arithmetic at several call sites (getKeyLabel and two error paths), so
	 * changing it changes which strings they decode.
	 */
	private static int seedValue = 41;

    /**
     * Produces 32 - length chars. The first char code is base + 48, and each following code adds
     * table[index] - 910, with index starting at shift + 4 and moving one step per char. For
     * example, length 28 gives 4 chars and reads the three entries from shift + 4 to shift + 6; a
     * length of 32 or more leaves no room for the first char and throws.
     */
    private static String decodeString(int base, int shift, int length) {
        int size = 32 - length;
        int code = base + 48;
        short[] table = encodedChars;
        int index = shift + 4;
        char[] cs = new char[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            pos = 0;
            index++;
            code = (last + code) - 910;
        } else {
            pos = 0;
        }

        // The loop stores before it checks, so the first char needs no table entry and the last
        // char ends the loop before another entry is read.
        while(true) {
            cs[pos] = (char)code;
            if (pos == last) {
                return new String(cs);
            }

            pos++;
            short step = table[index];
            index++;
            code = (step + code) - 910;
        }
    }

	/**
	 * Hex-encodes the digest of the string's default-charset bytes. Adding 256 to each unsigned
	 * byte forces three hex digits and substring(1) drops the leading 1, so byte 0x0a becomes 266,
	 * then "10a", then "0a", and every byte yields two lowercase digits.
	 */
	private static String hashHex(String s) throws Exception {
		StringBuffer buffer;
		try {
			MessageDigest instance = MessageDigest.getInstance(decodeString(29, 120, 29));
			instance.update(s.getBytes());
			byte[] bytes = instance.digest();
			buffer = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				buffer.append(Integer.toString((bytes[i] & 255) + 256, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException e) {
			throw e;
		}
		return buffer.toString();
	}

	/**
	 * Returns data unchanged when enabled is false; otherwise any exception from key derivation or
	 * decryption becomes the code-6000 protocol error, without the original exception attached.
	 */
	static String decryptIfEnabled(String data, boolean enabled) throws INIXSAFEProtocolException {
		try {
			return !enabled ? data : aesDecrypt(deriveKey(), data);
		} catch (Exception e) {
			INIXSAFEProtocolException error = new INIXSAFEProtocolException();
			error.setErrorCode(6000);
			error.setErrorMessage(decodeString(30, 19, 9));
			throw error;
		}
	}

	/**
	 * Same two-digit hex encoding as hashHex, but over raw bytes, so deriveKey and unpackKey can
	 * hash XOR results directly.
	 */
	private static String hashBytesHex(byte[] data) throws Exception {
		StringBuffer buffer;
		try {
			MessageDigest instance = MessageDigest.getInstance(decodeString(29, 120, 29));
			instance.update(data);
			byte[] digest = instance.digest();
			buffer = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				buffer.append(Integer.toString((digest[i] & 255) + 256, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException e) {
			throw e;
		}
		return buffer.toString();
	}

	/**
	 * The result has the longer input's length, and positions past the shorter input stay zero, so
	 * ANDing 8 bytes with 5 yields 8 bytes whose last 3 are zero.
	 */
	private static byte[] andBytes(byte[] left, byte[] right) {
		byte[] result = new byte[left.length < right.length ? right.length : left.length];
		for (int i = 0; i < left.length && i < right.length; i++) {
			result[i] = (byte) (left[i] & right[i]);
		}
		return result;
	}

	/**
	 * MODE_SPINPAD decrypts Base64 text with the pinpad key, MODE_NFILTER decrypts hex text with
	 * the derived key, and any other value, MODE_NONE included, only copies the string's chars.
	 */
	static char[] resolveChars(String value, int mode) throws INIXSAFEException {
		char[] cs;

		if (mode == MODE_SPINPAD) {
			try {
				cs = decryptWithKey(SPinPadUtil.getKey(), value);
			} catch (INIXSAFEException e) {
				throw e;
			}
		} else if (mode == MODE_NFILTER) {
			try {
				cs = getDecryptedCharXSafeException(value);
			} catch (INIXSAFEException e) {
				throw e;
			}
		} else {
			cs = value.toCharArray();
		}
		return cs;
	}

	/**
	 * Decodes the Base64 first and only then rejects a null or empty key, so malformed input is
	 * reported before a missing key. The key's bytes are passed as both of the first two
	 * Symmetric_decrypt arguments.
	 */
	private static char[] decryptWithKey(String key, String cipherText) throws INIXSAFEException {
		byte[] decoded;
		try {
			decoded = Base64Util.decode(cipherText.getBytes());
		} catch (IOException e) {
			IniSafeLog.error(e.getMessage());
			short code;
			throw new INIXSAFEException(decodeString(18, code = encodedChars[19], code & 14), decodeString(4, encodedChars[168] - 1, 28));
		}
		if (key == null || "".equals(key)) {
			throw new INIXSAFEException(decodeString(27, 153, seedValue >>> 2), decodeString(3, 96, 28));
		}
		try {
			byte[] plain = new INICipher().Symmetric_decrypt(key.getBytes(), key.getBytes(), decodeString(17, 75, 29), decoded);
			// Zeroes the decrypted bytes once they are copied into chars, leaving the returned
			// array as the only copy of the plain text.
			int length = plain.length;
			char[] cs = new String(plain).toCharArray();
			for (int i = 0; i < length; i++) {
				plain[i] = 0;
			}
			return cs;
		} catch (NoSuchAlgorithmException e) {
			throw new INIXSAFEException(decodeString(17, 77, 12), decodeString(4, 117, 28));
		} catch (NoSuchPaddingException e) {
			throw new INIXSAFEException(decodeString(-11528, 174, 13), decodeString(4, 117, 28));
		} catch (NoSuchProviderException e) {
			throw new INIXSAFEException(decodeString(encodedChars[0], 0, 12));
		} catch (InvalidKeyException e) {
			throw new INIXSAFEException(decodeString(-14488, 144, 22), decodeString(4, 114, 28));
		} catch (BadPaddingException e) {
			throw new INIXSAFEException(decodeString(-14488, 102, 19), decodeString(4, 114, 28));
		} catch (IllegalStateException e) {
			throw new INIXSAFEException(decodeString(-14488, 102, 19), decodeString(4, 114, 28));
		} catch (Exception e) {
			throw new INIXSAFEException(e.getMessage(), decodeString(seedValue & 7, 72, 28));
		}
	}

	/**
	 * Returns a two-element array in argument order. With decrypt false both values come back
	 * untouched; otherwise first is always decrypted, second only when non-null, and one derived
	 * key serves both.
	 */
	static String[] decryptPair(String first, String second, boolean decrypt) throws INIXSAFEException {
		String[] values = new String[]{first, second};
		if (decrypt) {
			try {
				String secret = deriveKey();
				values[0] = aesDecrypt(secret, first);
				if (second != null) {
					values[1] = aesDecrypt(secret, second);
				}
			} catch (Exception e) {
				throw toCipherException(e);
			}
		}
		return values;
	}

	/**
	 * Rebuilds the hex key on every call from the public key. part1 XORs the key with its own hex
	 * digest, part2 comes from unpackKey, their XOR forms a mask, and the label XORed with the
	 * mask is hashed to hex. xorStrings truncates to the shorter operand at each step, so the
	 * shortest input caps what gets hashed.
	 */
	private static String deriveKey() throws Exception {
		String publicKey = NFilterXSafePublicKey.getPublicKey();
		String part1 = new String(deriveKeyBytes(publicKey));
		String part2 = new String(unpackKey(publicKey));
		byte[] labelBytes = getKeyLabel().getBytes();
		byte[] mask = xorStrings(part1, part2);
		return hashBytesHex(xorStrings(new String(labelBytes), new String(mask)));
	}

	/**
	 * Same flow as decryptIfEnabled, but failures become toCipherException errors that keep the
	 * cause.
	 */
	static String decryptIfRequested(String data, boolean requested) throws INIXSAFEException {
		try {
			return !requested ? data : aesDecrypt(deriveKey(), data);
		} catch (Exception e) {
			throw toCipherException(e);
		}
	}

	/**
	 * Needs at least 72 chars: nine 8-char chunks are cut off the front in order, and a shorter
	 * input throws from substring. Pairs 0-1 and 2-3 are ANDed and pairs 4-5 and 6-7 are ORed. The
	 * two AND results are then ANDed, the two OR results ORed, and their XOR is hashed to hex.
	 */
	private static byte[] unpackKey(String packed) throws Exception {
		byte[] andB = null;
		String[] chunks = new String[9];
		for (int i = 0; i < chunks.length; i++) {
			chunks[i] = packed.substring(0, 8);
			packed = packed.substring(8);
		}
		byte[] orB = null;
		byte[] andA = null;
		byte[] orA = null;
		for (int i = 0; i < chunks.length; i++) {
			// Only even indices up to 6 act, so chunks[i + 1] never goes past index 7.
			switch (i) {
			case 0:
				andA = andBytes(chunks[i].getBytes(), chunks[i + 1].getBytes());
				break;
			case 2:
				andB = andBytes(chunks[i].getBytes(), chunks[i + 1].getBytes());
				break;
			case 4:
				orA = orBytes(chunks[i].getBytes(), chunks[i + 1].getBytes());
				break;
			case 6:
				orB = orBytes(chunks[i].getBytes(), chunks[i + 1].getBytes());
				break;
			}
		}
		byte[] andResult = andBytes(andA, andB);
		byte[] orResult = orBytes(orA, orB);
		return hashBytesHex(xorStrings(new String(andResult), new String(orResult))).getBytes();
	}

	/**
	 * Unlike andBytes and orBytes, the output takes the shorter input's byte length. Both strings
	 * pass through the default charset, so a non-ASCII char can count as several bytes.
	 */
	private static byte[] xorStrings(String left, String right) {
		byte[] leftBytes = left.getBytes();
		byte[] rightBytes = right.getBytes();
		byte[] xored = new byte[leftBytes.length > rightBytes.length ? rightBytes.length : leftBytes.length];
		for (int i = 0; i < leftBytes.length && i < rightBytes.length; i++) {
			xored[i] = (byte) (leftBytes[i] ^ rightBytes[i]);
			new StringBuilder().append(decodeString(0, 19, 31)).append(Integer.toHexString(leftBytes[i] & 255));
			new StringBuilder().append(decodeString(0, 19, 31)).append(Integer.toHexString(rightBytes[i] & 255));
			new StringBuilder().append(decodeString(0, 19, 31)).append(Integer.toHexString(xored[i] & 255));
		}
		return xored;
	}

	private static byte[] orBytes(byte[] left, byte[] right) {
		byte[] result = new byte[left.length < right.length ? right.length : left.length];
		for (int i = 0; i < left.length && i < right.length; i++) {
			result[i] = (byte) (left[i] | right[i]);
		}
		return result;
	}

	/**
	 * With seedValue 41 this is decodeString(9, 41, 0): a 32-char label read from table index 45
	 * onward.
	 */
	private static String getKeyLabel() {
		return decodeString(seedValue & 31, seedValue, 0);
	}

	/**
	 * Mode 2 is Cipher.DECRYPT_MODE. The key string's bytes are the key material, and the same
	 * decoded name serves for both the key spec and the transformation, so the hex key length from
	 * deriveKey must suit that algorithm.
	 */
	private static String aesDecrypt(String key, String hexData) throws Exception {
		SecretKeySpec spec = new SecretKeySpec(key.getBytes(), decodeString(17, 75, 29));
		Cipher cipher = Cipher.getInstance(decodeString(17, 75, 29));
		cipher.init(2, spec);
		byte[] plain = cipher.doFinal(hexToBytes(hexData));
		return new String(plain);
	}

	/**
	 * XORs the key's hex digest with the key itself, truncated to the shorter of the two.
	 */
	private static byte[] deriveKeyBytes(String key) throws Exception {
		return xorStrings(hashHex(key), key);
	}

	/**
	 * Reads two hex digits per byte. A null or empty input gives null, an odd trailing digit is
	 * ignored, and a non-hex pair throws NumberFormatException; "0aff", for example, gives {10,
	 * -1}.
	 */
	private static byte[] hexToBytes(String hex) {
		byte[] bytes;
		if (hex != null && hex.length() != 0) {
			bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
		} else {
			bytes = null;
		}
		return bytes;
	}

	/**
	 * Decrypts hex input with the derived key through INICipher, passing the key bytes twice as
	 * decryptWithKey does, then zeroes the byte buffer. Any failure, hex parsing included, becomes
	 * a toCipherException error.
	 */
	public static char[] getDecryptedCharXSafeException(String data) throws INIXSAFEException {
		try {
			String key = deriveKey();
			byte[] bs = new INICipher().Symmetric_decrypt(key.getBytes(), key.getBytes(), decodeString(17, 75, 29), hexToBytes(data));
			int length = bs.length;
			char[] cs = new String(bs).toCharArray();
			for (int i = 0; i < length; i++) {
				bs[i] = 0;
			}
			return cs;
		} catch (Exception e) {
			throw toCipherException(e);
		}
	}
}
