/*
 * Computes message digests with java.security.MessageDigest from a stream, a string or a byte
 * array, and reports an algorithm's digest length. The String overloads encode the text and
 * delegate to the byte-array overloads, which end in the three-argument form; the stream form and
 * the length query always use the default provider constant. On failure each method logs a message
 * assembled by decodeString, writes the stack trace to the core logger, and rethrows. Provider and
 * algorithm errors come back as new exceptions of the same type, and anything else as a bare
 * Exception.
 */
package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class INIMessageDigest extends CryptoVerification {

	/**
	 * Reads in 1024-byte chunks until read returns -1 and feeds only the bytes actually read, so a
	 * 2500-byte stream takes updates of 1024, 1024 and 452 bytes. An empty stream yields the
	 * digest of zero bytes. The stream is left open for the caller, and an IOException from read
	 * falls into the generic catch.
	 */
	public byte[] doDigest(InputStream in, String algorithm) throws Exception {
		
		try {
			
			MessageDigest md = MessageDigest.getInstance(algorithm, LordaraProvider.NAME);
			
			byte[] buffer = new byte[1024];
			int readNum = 0;

			while ((readNum = in.read(buffer)) != -1) {
				md.update(buffer, 0, readNum);
			}

			byte[] digest = md.digest();
			return digest;
			
		} catch (NoSuchProviderException e) {
			INISAFECore.CoreLogger(1, decodeString(172, ENCODED[257], digestOffset + 3));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchProviderException(decodeString(ENCODED[35] - 1, ENCODED[3], ENCODED[79]));
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(-ENCODED[33], ENCODED[72], -13929) + algorithm + decodeString(172, ENCODED[74], ENCODED[74]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchAlgorithmException(decodeString(190, -ENCODED[39], ENCODED[79]) + algorithm);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(153, ENCODED[0] + 1, -ENCODED[259]) + algorithm + decodeString(ENCODED[35] - 1, ENCODED[74], ENCODED[74] | 52));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			// The caught exception is only logged here; the new Exception carries no message or
			// cause.
			throw new Exception();
		}
	}

	public byte[] doDigest(String plainText, String algorithm) throws Exception {
		// getBytes() uses the platform default charset, so the same text can give different
		// digests under different defaults. A null plainText throws NullPointerException here,
		// outside any catch.
		byte[] input = plainText.getBytes();
		byte[] digest = doDigest(input, algorithm);
		return digest;
	}

	/**
	 * Follows the same encoding rule as the two-argument form but passes the caller's provider
	 * name through.
	 */
	public byte[] doDigest(String plainText, String algorithm, String providerName) throws Exception {
		byte[] input = plainText.getBytes();
		byte[] digest = doDigest(input, algorithm, providerName);
		return digest;
	}
	
	public byte[] doDigest(byte[] plainText, String algorithm) throws Exception {
		return doDigest(plainText, algorithm, LordaraProvider.NAME);
	}
		
	public byte[] doDigest(byte[] plainText, String algorithm, String providerName) throws Exception {
		
		try {			
			
			// The provider is looked up by name, so an unregistered provider raises
			// NoSuchProviderException and an unknown algorithm raises NoSuchAlgorithmException.
			// Each is handled by its own catch below.
			MessageDigest md = MessageDigest.getInstance(algorithm, providerName);
			md.update(plainText);
			
			return md.digest();
			
		} catch (NoSuchProviderException e) {
			INISAFECore.CoreLogger(1, decodeString(digestOffset | 153, ENCODED[106] + 1, digestOffset + 3) + providerName + decodeString(172, ENCODED[74], ENCODED[74]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchProviderException(decodeString(digestOffset >>> 2, digestOffset >>> 2, ENCODED[79]) + providerName);
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(-ENCODED[33], ENCODED[72], -13929) + algorithm + decodeString(172, ENCODED[74], ENCODED[74]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchAlgorithmException(decodeString(190, -ENCODED[39], ENCODED[79]) + algorithm);
		} catch (Exception e) {
			// The generic failure log includes the whole input as hex, followed by the algorithm
			// and provider names.
			INISAFECore.CoreLogger(1, decodeString(ENCODED[74], -ENCODED[259], -ENCODED[259]) 
				+ Hex.dumpHex(plainText) + decodeString(62, ENCODED[76], ENCODED[46]) 
				+ algorithm + decodeString(digestOffset | 50, -ENCODED[49], 52) + providerName + decodeString(ENCODED[35] - 1, ENCODED[74], ENCODED[74] | 52));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception();
		}
	}
	
	
	/**
	 * Returns getDigestLength, the output size in bytes, for example 32 for SHA-256. The initial 0
	 * is never returned, since every catch rethrows.
	 */
	public int getDigestBlockSize(String algorithm) throws Exception {
		
		int result = 0;

		try {
			result = MessageDigest.getInstance(algorithm, LordaraProvider.NAME).getDigestLength();
		} catch (NoSuchProviderException e) {
			INISAFECore.CoreLogger(1, decodeString(digestOffset | 153, ENCODED[106] + 1, digestOffset + 3) + LordaraProvider.NAME + decodeString(172, ENCODED[74], ENCODED[74]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchProviderException(decodeString(digestOffset >>> 2, digestOffset >>> 2, ENCODED[79]) + LordaraProvider.NAME);

		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(-ENCODED[33], ENCODED[72], -13929) + algorithm + decodeString(172, ENCODED[74], ENCODED[74]));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new NoSuchAlgorithmException(decodeString(190, -ENCODED[39], ENCODED[79]) + algorithm);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(106, 44, -ENCODED[259]) + algorithm + decodeString(digestOffset | 50, -ENCODED[49], 52) 
				+ LordaraProvider.NAME + decodeString(ENCODED[35] - 1, ENCODED[74], ENCODED[74] | 52));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception();
		}
		return result;
	}

	// Builds a string by accumulating deltas from ENCODED, starting at (224 - offset + 1)
	static private String decodeString(int offset, int length, int key){
		// The first character is key + 41 and each later one adds the next table entry, for length
		// + 1 characters in all. With offset 220, tableIndex starts at 4 and the first delta read
		// is ENCODED[5].
		int ch = key + 41;
		int count = length + 1;
		int tableIndex = 224 - offset;
		short[] table = ENCODED;
		char[] chars = new char[count];
		int pos;
		if (table == null) {
			ch += count;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			int next = pos + 1;
			tableIndex++;
			// The char cast keeps only the low 16 bits, so running sums outside 0..65535 wrap
			// around.
			chars[pos] = (char) ch;
			if (next == count) {
				return new String(chars);
			}
			// Reads indices 225 - offset through 224 - offset + length, so callers must keep both
			// ends inside ENCODED or an ArrayIndexOutOfBoundsException results.
			ch += table[tableIndex];
			pos = next;
		}
	}

	private static final short[] ENCODED = {34, -101, -19, 15, 2, -3, 7, -13, -5, 1, 13, -18166, 18084, -13282, -1274, 14556,
			-15880, 15880, -14938, -785, -4077, 28, 19786, -14, 8, 72, 2, -3, 7, -13, -5, 1, 13, -56, -26, 33, -79, 83,
			2, -18, 5, -72, 65, 11, -5, 8, 3, -9, 11, -12, 5, -51, -26, 2, -3, 7, -13, -5, 1, 13, -18166, 18084, -13282,
			-1274, 14556, -15880, 15880, -14938, -785, -4077, 28, 19786, 24, 14, 0, -18, 6, -2, -33, 37, -2, -2, 14, 1,
			-84, -16195, 84, 16111, -14095, 14095, -14844, -3276, -3416, 21536, -17412, 1217, 5291, -4819, -4077, 28,
			19786, -14, 65, 11, -5, -42, 30, -49, -12, 80, 2, -3, 7, -13, -5, 1, 13, -53, 30, 24, 14, 0, -18, 6, -2,
			-33, 37, -2, -2, 14, 1, -84, -16908, -1575, 18483, -12212, -8764, 2892, 18084, -21536, 7224, -532, -5008,
			19852, -14095, 14095, -14844, -3276, -3416, 21536, -17412, 1217, 5291, -4819, -4077, 28, 19786, -14, 65, 11,
			-5, -42, 30, -12, 65, 11, -5, -42, 30, -752, 3720, -2968, 13920, -15062, -4790, 19852, -15060, -6252, 3276,
			4076, 13960, -14491, -5309, 28, 19786, -14, 8, -15068, -6252, 3276, 4076, 13986, -26, 33, -79, 83, 2, -18,
			5, -72, 80, 2, -3, 7, -13, -5, 1, 13, 33, -79, 83, 2, -18, 5, -72, 80, 2, -3, 7, -13, -5, 1, 13, -56, -26,
			24, 14, 0, -18, 6, -2, -33, 37, -2, -2, 14, 1, -84, -16195, 84, 16111, -14095, 14095, -14844, -3276, -3416,
			21536, -17412, 1217, 5291, -4819, -4077, 28, 19786, -14, 68, -3, 19, -19, -36, 30};

	/**
	 * Several decodeString arguments derive from this value, for example digestOffset + 3 = 71,
	 * digestOffset >>> 2 = 17, digestOffset | 153 = 221 and digestOffset | 50 = 118. Changing it
	 * changes every message built from those expressions.
	 */
	private static int digestOffset = 68;
}
