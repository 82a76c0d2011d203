/*
 * Derives key bytes from a password and salt. createDerivedKey1 runs PBKDF1 over a MessageDigest,
 * and createDerivedKey2 runs PBKDF2 over a Mac from LordaraProvider; each comes with String-salt,
 * byte[]-salt and explicit-length overloads. Every overload follows the same path: it logs its
 * inputs at level 4 with the password masked, wraps the characters of iterCnt in a PBEKeySpec,
 * turns that into a SecretKey through a SecretKeyFactory, rewraps the key's encoded bytes as a
 * PBEKey, and hands it with the salt and count to the KDF. Log labels and the factory algorithm
 * name are rebuilt at runtime by decodeString from encodedChars, with ids computed from the shared
 * decodeSeed field. Caught exceptions are rethrown wrapped in INICoreException.
 */
package com.lordara.core.wrapper.pkcs.pkcs5;

import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.LogUtil;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;
import com.lordara.provider.pkcs.pkcs5.PBKDF2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Mac;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PKCS5Manager {

	/**
	 * Difference table read by decodeString. Each call walks one contiguous run of it, and runs
	 * overlap, so changing, inserting or removing any entry alters every string whose run covers
	 * it.
	 */
	private static final short[] encodedChars = { (short) 28, (short) 35, (short) -10,
			(short) -64, (short) 2069, (short) 2044, (short) 2073, (short) 2108,
			(short) 2088, (short) 2080, (short) 2051, (short) 2054, (short) 2120,
			(short) 2088, (short) 2075, (short) 2047, (short) 2083, (short) 2049,
			(short) 2069, (short) 2053, (short) 2114, (short) 2088, (short) 2067,
			(short) 2070, (short) 2046, (short) 2092, (short) 2083, (short) 2014,
			(short) 2076, (short) 2053, (short) 2069, (short) 2060, (short) 2082,
			(short) 2080, (short) 12825, (short) 6982, (short) 915, (short) -12474,
			(short) 14218, (short) 7990, (short) -16022, (short) 18257, (short) 1978,
			(short) -3097, (short) 10962, (short) -17790, (short) 16157,
			(short) -12033, (short) 16906, (short) 5338, (short) 5478, (short) -19474,
			(short) 19474, (short) 845, (short) -3229, (short) 6881, (short) 6139,
			(short) 2034, (short) -17724, (short) 2076, (short) 1979, (short) 2080,
			(short) 2051, (short) 2054, (short) 2117, (short) 2032, (short) 2111,
			(short) 2074, (short) 1990, (short) 2069, (short) 2044, (short) 2073,
			(short) 2105, (short) 2032, (short) 2077, (short) 2044, (short) 2062,
			(short) 2058, (short) 2081, (short) 2104, (short) 2088, (short) 2814,
			(short) -1658, (short) 5030, (short) -11858, (short) 17124, (short) 6852,
			(short) -17790, (short) 17122, (short) 8314, (short) -1214, (short) -2014,
			(short) -11898, (short) 16553, (short) 7371, (short) 2034, (short) -17724,
			(short) 2076, (short) 2054, (short) 17130, (short) 8314, (short) -1214,
			(short) -2014, (short) -11924, (short) 2088, (short) 2111, (short) 2074,
			(short) 1982, (short) 2077, (short) 2044, (short) 2062, (short) 2058,
			(short) 2070, (short) 2059, (short) 2076, (short) 2101, (short) 2032,
			(short) 2067, (short) 2070, (short) 2046, (short) 2092, (short) 2050,
			(short) 2056, (short) 2069, (short) 2056, (short) 2120, (short) 2088,
			(short) 2111, (short) 2074, (short) 1995, (short) 2050, (short) 2056,
			(short) 2069, (short) 2056, (short) 2117, (short) 2032, (short) 2067,
			(short) 2070, (short) 2046, (short) 2092, (short) 2083, (short) 2014,
			(short) 2076, (short) 2053, (short) 2069, (short) 2060, (short) 2083,
			(short) 2079, (short) 12825, (short) 6982, (short) 915, (short) -12474,
			(short) 14218, (short) 7990, (short) -16022, (short) 18257, (short) 1978,
			(short) -3097, (short) 10962, (short) -17790, (short) 16157,
			(short) -12033, (short) 16906, (short) 5338, (short) 5478, (short) -19474,
			(short) 19474, (short) 845, (short) -3229, (short) 6881, (short) 6139,
			(short) 2034, (short) -17724, (short) 2076, (short) 1979, (short) 2080,
			(short) 2051, (short) 2054, (short) 2117, (short) 2032 };

	/**
	 * Non-final static that the derivation methods combine into table ids (52 | 0x4b = 127, 52 |
	 * 0xa = 62, 52 + 3 = 55) and pass as a seed. Changing it moves those calls onto different
	 * table runs. The decodeString parameter with the same name shadows it.
	 */
	private static int decodeSeed = 52;

	// Builds a string from the encoded table: each next char is the previous
	// one minus the next table entry plus 2062.
	private static String decodeString(int id, int offset, int decodeSeed) {
		// index starts one before the first entry read, because the loop increments before each
		// lookup. A call therefore reads entries 136-id through 135-id+offset, and that range must
		// lie inside the table or the lookup throws ArrayIndexOutOfBoundsException.
		int index = 135 - id;
		int length = offset + 1;
		short[] table = encodedChars;
		// The first char comes from the seed alone, without any table lookup, so the seed argument
		// changes every char of the result.
		int value = decodeSeed + 41;
		char[] decoded = new char[length];
		int last = length - 1;
		int pos;
		if (table == null) {
			pos = 0;
			value = index - last + 2062;
		} else {
			pos = 0;
		}
		while (true) {
			// The cast keeps only the low 16 bits, so a running value outside 0..65535 wraps
			// rather than failing.
			decoded[pos] = (char) value;
			// With offset 0 this returns on the first pass, giving a one-char string and reading
			// no table entry.
			if (pos == last)
				return new String(decoded);
			index++;
			pos++;
			value = value - table[index] + 2062;
		}
	}

	/**
	 * Runs PBKDF1 with a fixed 16-byte output. The String salt goes through getBytes() with the
	 * platform default charset, so the same salt string can yield different keys on platforms
	 * whose default charsets differ.
	 */
	public byte[] createDerivedKey1(String salt, String iterCnt,
			String md_algorithm, int iterCount) throws INICoreException {
		try {
			// prefixId is 127 (0110100 | 1001011 in binary) and prefixId & 5 is 5, so the salt
			// label is 6 chars read from table index 8 onward.
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ salt);
			// Only a fixed mask follows this label; the password characters are never written to
			// the log.
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ md_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);

			// An unknown digest fails here before any key work. A NoSuchAlgorithmException from
			// this call or from SecretKeyFactory.getInstance lands in the first catch, whose
			// message names md_algorithm.
			MessageDigest digest = MessageDigest.getInstance(md_algorithm);
			PBEParameterSpec pParam = new PBEParameterSpec(salt.getBytes(),
					iterCount);

			// iterCnt supplies the password characters, while the int iterCount is the iteration
			// count passed in the parameter spec. A null iterCnt throws NullPointerException here,
			// which neither catch below handles.
			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			// An InvalidKeySpecException from generateSecret goes to the second catch.
			SecretKey skey = skf.generateSecret(skeyPBE);

			// Only the factory key's encoded bytes reach PBEKey, so the KDF sees whatever byte
			// encoding that factory gives the password characters.
			PBEKey pKey = new PBEKey(skey.getEncoded());

			// Fixed at 16 bytes; the five-argument overload takes the length from the caller
			// instead.
			int dkLen = 16;
			PBKDF1 pbkdf1 = new PBKDF1(pKey, pParam, digest, dkLen);

			return pbkdf1.process();
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ md_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			// The message interleaves table labels with the salt, the masked password, the
			// algorithm and the count. The stack trace then goes to the same logger before the
			// exception is wrapped.
			INISAFECore.CoreLogger(1, decodeString(0, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ md_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}

	/**
	 * Same derivation, but the salt bytes reach the parameter spec unchanged with no charset step,
	 * and the debug log shows them as a hex dump.
	 */
	public byte[] createDerivedKey1(byte[] salt, String iterCnt,
			String md_algorithm, int iterCount) throws INICoreException {
		try {
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ Hex.dumpHex(salt));
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ md_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);

			MessageDigest digest = MessageDigest.getInstance(md_algorithm);
			PBEParameterSpec pParam = new PBEParameterSpec(salt, iterCount);

			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			SecretKey skey = skf.generateSecret(skeyPBE);

			PBEKey pKey = new PBEKey(skey.getEncoded());

			int dkLen = 16;
			PBKDF1 pbkdf1 = new PBKDF1(pKey, pParam, digest, dkLen);

			return pbkdf1.process();
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ md_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			INISAFECore.CoreLogger(1, decodeString(0, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ md_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}

	/**
	 * Same as the byte[] overload, except that the caller's length goes straight to PBKDF1 as the
	 * output size.
	 */
	public byte[] createDerivedKey1(byte[] salt, String iterCnt,
			String md_algorithm, int iterCount, int length)
			throws INICoreException {
		try {
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ Hex.dumpHex(salt));
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ md_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);

			MessageDigest digest = MessageDigest.getInstance(md_algorithm);
			PBEParameterSpec pParam = new PBEParameterSpec(salt, iterCount);

			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			SecretKey skey = skf.generateSecret(skeyPBE);

			PBEKey pKey = new PBEKey(skey.getEncoded());

			PBKDF1 pbkdf1 = new PBKDF1(pKey, pParam, digest, length);

			return pbkdf1.process();
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ md_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			INISAFECore.CoreLogger(1, decodeString(0, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ md_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}

	/**
	 * Derives a 16-byte key with PBKDF2 using an HMAC from LordaraProvider. The key factory runs
	 * before the Mac lookup, so a bad mac_algorithm only fails after the password key is built.
	 */
	public byte[] createDerivedKey2(String salt, String iterCnt,
			String mac_algorithm, int iterCount) throws INICoreException {
		try {
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ salt);
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ mac_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);

			PBEParameterSpec pParam = new PBEParameterSpec(salt.getBytes(),
					iterCount);

			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			SecretKey skey = skf.generateSecret(skeyPBE);

			PBEKey pKey = new PBEKey(skey.getEncoded());

			int dkLen = 16;

			// This requires LordaraProvider to be registered under its NAME. Otherwise
			// NoSuchProviderException is printed to stderr and wrapped, without going through
			// CoreLogger.
			Mac mac = Mac.getInstance(mac_algorithm, LordaraProvider.NAME);

			PBKDF2 pbkdf2 = new PBKDF2(pKey, pParam, mac, dkLen);

			return pbkdf2.process();
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ mac_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			// Reads its label from id 114 (table index 22 onward), where createDerivedKey1 uses id
			// 0 (index 136), so the two families write different leading text for this failure.
			INISAFECore.CoreLogger(1, decodeString(114, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ mac_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new INICoreException(e);
		}
	}

	/**
	 * byte[]-salt PBKDF2 variant: the salt is used as given and hex-dumped in the log, and the
	 * output stays at 16 bytes.
	 */
	public byte[] createDerivedKey2(byte[] salt, String iterCnt,
			String mac_algorithm, int iterCount) throws INICoreException {
		try {
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ Hex.dumpHex(salt));
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ mac_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);

			PBEParameterSpec pParam = new PBEParameterSpec(salt, iterCount);

			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			SecretKey skey = skf.generateSecret(skeyPBE);

			PBEKey pKey = new PBEKey(skey.getEncoded());

			int dkLen = 16;

			Mac mac = Mac.getInstance(mac_algorithm, LordaraProvider.NAME);

			PBKDF2 pbkdf2 = new PBKDF2(pKey, pParam, mac, dkLen);

			return pbkdf2.process();
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ mac_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			INISAFECore.CoreLogger(1, decodeString(114, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ mac_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new INICoreException(e);
		}
	}

	/**
	 * Caller-sized PBKDF2. It is the only overload that logs the requested length and the only one
	 * whose catch-all turns every exception into INICoreException.
	 */
	public byte[] createDerivedKey2(byte[] salt, String iterCnt,
			String mac_algorithm, int iterCount, int length)
			throws INICoreException {
		try {
			int prefixId = decodeSeed | 0x4b;
			INISAFECore.CoreLogger(4, decodeString(prefixId, prefixId & 5,
					74)
					+ Hex.dumpHex(salt));
			INISAFECore.CoreLogger(4, decodeString(decodeSeed | 0xa, 7, 71)
					+ "****");
			INISAFECore.CoreLogger(4, decodeString(132, 5, 63)
					+ mac_algorithm);
			INISAFECore.CoreLogger(4, decodeString(15, 6, 58)
					+ iterCount);
			// The extra debug line records the requested output length, which the fixed-length
			// overloads have no need to log.
			INISAFECore.CoreLogger(
					4,
					decodeString(122, 8,
							73)
							+ length);

			PBEParameterSpec pParam = new PBEParameterSpec(salt, iterCount);

			char[] input = iterCnt.toCharArray();
			PBEKeySpec skeyPBE = new PBEKeySpec(input);
			SecretKeyFactory skf = SecretKeyFactory
					.getInstance(decodeString(19, 4, 39));
			SecretKey skey = skf.generateSecret(skeyPBE);

			PBEKey pKey = new PBEKey(skey.getEncoded());

			// length is passed unchecked, so any limit on its range is left to PBKDF2.
			int dkLen = length;

			Mac mac = Mac.getInstance(mac_algorithm, LordaraProvider.NAME);

			PBKDF2 pbkdf2 = new PBKDF2(pKey, pParam, mac, dkLen);

			return pbkdf2.process();
		} catch (NoSuchAlgorithmException e) {
			// Each failure here is printed to standard error in addition to the CoreLogger
			// entries.
			e.printStackTrace();
			INISAFECore.CoreLogger(1, decodeString(decodeSeed + 3, 24,
					-13929)
					+ mac_algorithm + decodeString(132, 0, 0));
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			INISAFECore.CoreLogger(1, decodeString(114, 44,
					39)
					+ salt
					+ decodeString(31, 12,
							decodeSeed)
					+ "****"
					+ decodeString(70, 8, decodeSeed)
					+ mac_algorithm
					+ decodeString(9, 9, decodeSeed) + iterCount
					+ decodeString(19, 0, decodeSeed));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new INICoreException(e);
		}
	}
}
