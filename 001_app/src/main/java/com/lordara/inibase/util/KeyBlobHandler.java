/*
 * Stores symmetric keys as objects on a PKCS#11 token and encrypts or decrypts data with them,
 * through token sessions or, in the test and helper methods, through the JCE Cipher API.
 * getInstance creates one shared instance and calls initialize. initialize opens the device, a
 * logged-in admin session and a user session, all held in static fields. Key lookup and insert
 * methods work through those static sessions, while each encrypt or decrypt call opens its own
 * session and closes it in finally. Found or created key objects are cached in static fields, so
 * repeat lookups skip the token search. The token methods report a result code and data in a
 * ResKeyBlob; messages, codes and algorithm names all come from decodeText reading one shared byte
 * table.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.core.wrapper.util.ArrayComparator;
import com.lordara.core.wrapper.util.Hex;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import com.lordara.pkcs.pkcs11.DefaultMutexMethod;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.objects.DESedeKey;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.SEEDKey;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * KeyBlobHandler는 Token으로서 암호키 객체를 저장 및 사용한다.
 */
public final class KeyBlobHandler {
	/**
	 * PIN으로 로그인한 Session 객체
	 */
	static Session adminSession;
	
	/**
	 * User 권한을 가진 Session 객체
	 */
	static Session userSession;

	/**
	 * Index into the slot list that initialize reads. Like the other configuration fields it is
	 * static, so constructing any instance overwrites the values that every instance uses.
	 */
	private static int slotIndex;

	/**
	 * Name handed to Device.getInstance in initialize.
	 */
	private static String deviceName;

	/**
	 * Turned into bytes with the platform default charset and used for the admin login in
	 * initialize. A null value makes initialize throw before any session is stored.
	 */
	private static String pin;

	/**
	 * Set by initialize and null until then. Every per-call session in the encrypt and decrypt
	 * methods is opened from it.
	 */
	private static Token token;

	private static Device device;

	/**
	 * Last triple-DES key object found or created on the token. Lookups return it without
	 * searching while the requested name equals cachedDesKeyName.
	 */
	private static DESedeKey cachedDesKey;

	private static String cachedDesKeyName;
	
	/**
	 * Last SEED key object found or created. No name is kept with it, so once set, the SEED lookup
	 * returns it for any requested name.
	 */
	private static SEEDKey cachedSeedKey;
	
	/**
	 * Per-instance switch that gates every diagnostic print and log call. The diagnostic output
	 * includes key bytes and parity results.
	 */
	protected boolean verbose = false;

	/**
	 * Source for every string decodeText builds. Each string is a run of consecutive entries, so
	 * changing one entry changes every string whose run covers it. Single entries are also read
	 * directly as small numbers to form decodeText arguments.
	 */
	private static final byte[] encodedData = { 84, 78, 77, -77, 9, -7, 2, -74, 77, -4, 22, 39, -3, 13, -13, 0, 7, -1, 2, 4, -1, 2,
			3, -1, 2, 2, 2, 61, 10, 8, 9, -6, -1, 15, -28, 19, 16, 3, -21, -59, 69, 8, 9, -6, -1, 15, -28, 19, 16, 3,
			-82, 75, 12, -81, 16, 2, 2, -12, 2, 15, -11, 49, -2, -41, 15, -11, 2, 2, 2, 11, 3, 0, 17, 9, -7, 6, -49, 47,
			-8, -25, 39, 7, -12, 15, 4, -39, 28, 22, -53, 44, 5, -11, -3, -59, 67, 7, 16, -13, 15, -80, 70, 3, 0, 17, 9,
			-7, 6, -13, 1, -66, 42, -1, 21, -54, 77, -4, 22, -87, 61, 24, 2, 61, 16, 7, 7, -12, 15, 4, -39, 28, 22, -53,
			44, 5, -11, -3, 11, 3, 0, 17, 9, -7, 6, -49, 47, -8, -25, 39, 7, -12, 15, 4, -39, 28, 22, -53, 44, 5, -11,
			-3, -59, 68, 5, 3, 11, 5, -11, -67, 82, -13, 19, -7, 13, 7, -87, 68, 9, 13, -82, 69, 7, -1, 0, 10, -73, 61,
			-12, 2, 1, 29, -26, 1, 3, 30, -13, -13, 5, 2, 61, 10, 8, 9, -6, -1, 15, -28, 19, 16, 3, -21, -59, 82, -13,
			19, -7, 13, 7, -87, 68, 9, 13, -82, 69, 7, -1, 0, 10, -73, 61, 2, 5, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, -47, -10, 68, 25, -3,
			-13, 16, -81, 78, -5, 11, -5, 15, -10, -70, 61, 45, -4, 22, -55, 46, 5, -12, 5, -34, 36, 12, 5, -11, -32,
			53, 4, -16, 2, 4, 16, 2, -48, 2, 1, 2, 2, 2, 11, 3, 0, 17, 9, -7, 6, -49, 47, -8, -25, 39, 7, -12, 15, 4,
			-39, 28, 22, -53, 44, 5, -11, -3, -59, 47, 36, -9, 7, -1, 5, -2, 1, -66, 45, -4, 22, -55, 42, -1, 21, -54,
			61, 1, 2, 2, -12, 2, 1, 29, -26, 1, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 38, 3, 16, -30, -17, 45, -4, 22,
			-55, 46, 5, -12, 5, -34, 36, 12, 5, -11, -32, 53, 4, -16, 2, 4, 16, 2, -48, 2, 1, 2, 2, 2, 7, -3, 13, -13,
			0, 7, -38, 50, -2, 11, -12, 4, 7, -30, 2, -12, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 42, -1, 9, 2, 5, -44,
			1, 42, 13, -4, -42, 1, 2, 28, -11, -2, -7, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, -2, 2, 2, -2, 2, 3,
			-2, 2, 4, 2, 61, 10, 8, 9, -6, -1, 15, -28, 19, 16, 3, -21, -59, 69, 8, 9, -6, -1, 15, -28, 19, 16, 3, -82,
			75, 12, -81, 16, 2, 2, -12, 2, 2, 32, 2, 2, -28, 57, 29, -1, 1, -5, -69, 70, 3, 0, 17, 9, -7, 6, -9, 8, 1,
			-75, 2, 1, 30, 2, 2, -26, 2, 2, 2, 2, 2, 2, 1, 2, 5, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 61, 10,
			8, 9, -6, -1, 15, -28, 19, 16, 3, -21, -59, 70, -1, 21, -17, -63, 61, 2, 61, 10, 8, 9, -6, -1, 15, -28, 19,
			16, 3, -21, -59, 86, -13, 16, 3, -82, 70, 3, 0, -65, 81, 8, 1, 3, -3, 7, 1, -82, 28, -24, 3, 16, 20, 1, 3,
			11, 3, 0, 17, 9, -7, 6, -49, 47, -8, -25, 39, 7, -12, 15, 4, -39, 28, 22, -53, 44, 5, -11, -3, -59, 67, 7,
			16, -13, 15, -80, 70, 3, 0, 17, 9, -7, 6, -70, -10, 85, 3, -17, 19, 4, -82, 75, 7, 7, -12, 15, 4, -81, 2, 2,
			2, 0, 2, 3, 0, 2, 2, -12, 2, 1, -19, 24, 0, 1, -17, 33, 35, -29, 19, 5, 2, 7, 7, -5, -3, 2, 3, 11, 3, 0, 17,
			9, -7, 6, -49, 47, -8, -25, 39, 7, -12, 15, 4, -39, 28, 22, -53, 44, 5, -11, -3, -59, 67, 7, 16, -13, 15,
			-80, 82, -13, 19, -7, 13, 7, -87, 68, 9, 13, -82, 69, 7, -1, 0, 10, -73, 61, 29, -1, 1, -5, -69, 77, -4, 22,
			-87, 85, -8, 19, -19, 0, 2, 5, 0, 2, 4, 2, 61, 10, 8, 9, -6, -1, 15, -28, 19, 16, 3, -21, -59, 86, -13, 16,
			3, -82, 71, 11, -9, -65, 81, 8, 1, -2, 7, 1, -82, 28, -24, 11, 3, 0, 17, 9, -7, 6, -49, 47, -8, -25, 39, 7,
			-12, 15, 4, -39, 28, 22, -53, 44, 5, -11, -3, -59, 68, 5, 3, 11, 5, -11, -67, 70, 3, 0, 17, 9, -7, 6, -13,
			1, -66, 42, -1, 21, -54, 77, -4, 22, -87, 61, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 11, 3, 0, 17, 9, -7, 6, -49,
			47, -8, -25, 39, 7, -12, 15, 4, -39, 28, 22, -53, 44, 5, -11, -3, -59, 82, -13, 19, -7, 13, 7, -87, 68, 9,
			13, -82, 69, 7, -1, 0, 10, -73, 61 };

	/**
	 * Mixed into decodeText arguments by bit and arithmetic operations. For example, baseCode |
	 * 0x21f is 224 | 543 = 767, and 767 & 0x3c = 60. Likewise baseCode | 0x21c is 764, and
	 * baseCode >>> 2 is 56.
	 */
	private static int baseCode = 224;

	/**
	 * <code>IV</code> 파라미터 값을 나타낸다.
	 */
	public static final byte[] IV = Hex.parseHexaString(decodeText(547,
			encodedData[27] + 1, encodedData[33]));

	/**
	 * Initialization vector for the SEED CBC branches of the overloads that take no iv argument.
	 * It is built with the platform default charset, and because it is not final, setIVParameter
	 * can replace it for all later calls.
	 */
	public static byte[] IV_SPEC = decodeText(407, encodedData[379] - 1,
			encodedData[33]).getBytes();

	/**
	 * Builds a string of length + 1 characters as a running sum: the first code is 110 - seed, and
	 * each later code adds table[start + 4 + k] - 2. For example, seed 10 gives a first code of
	 * 100, and a table entry of 5 then gives 103. An argument pair whose run goes past the table
	 * end throws ArrayIndexOutOfBoundsException.
	 */
	private static String decodeText(int start, int seed, int length) {
		int i = 110 - seed;
		// One character more than length is produced, so a length of 0 still yields a
		// one-character string.
		int size = length + 1;
		// The offset of 4 means the run for a given start begins four entries after it.
		int j = 4 + start;
		byte[] table = encodedData;
		byte[] buffer = new byte[size];
		int k = 0;
		// table is assigned from the static field just above, which is initialized before any
		// caller can reach this method.
		if (table == null) {
			i += j - 2;
			j++;
		}
		do {
			// The cast keeps only the low eight bits of the running sum, so sums outside -128..127
			// wrap around.
			buffer[k] = (byte) i;
			// The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each byte
			// to a character from 0 to 255 without consulting any charset.
			if (k + 1 == size)
				return new String(buffer, 0);
			// The step reads the entry for the next character only after the current one is
			// stored, so a string of length + 1 characters consumes exactly length table entries.
			i += -2 + table[j];
			j++;
			k++;
		} while (true);
	}

	/**
	 * Holds the shared instance that getInstance creates and returns.
	 */
	static final class KeyHolder {
		static KeyBlobHandler instance = null;
	}

	/**
	 * Creates and initializes the shared instance on the first call; the arguments of later calls
	 * are ignored. If either static session is null after the first call, initialize runs again on
	 * the existing instance with the stored slot, device and PIN.
	 */
	public static KeyBlobHandler getInstance(int slotIndex, String deviceName,
			String pin) throws PKCS11Exception {
		if (KeyHolder.instance == null) {
			KeyHolder.instance = new KeyBlobHandler(slotIndex, deviceName, pin);
			KeyHolder.instance.initialize();
		} else if (adminSession == null || userSession == null)
			KeyHolder.instance.initialize();
		return KeyHolder.instance;
	}

	/**
	 * Only copies the arguments into the static configuration fields; no session exists until
	 * initialize is called.
	 */
	public KeyBlobHandler(int slot, String devName, String tokenPin) {
		slotIndex = slot;
		deviceName = devName;
		pin = tokenPin;
	}

	/**
	 * Checks DES odd parity on the first eight bytes and ignores any further bytes. Null input and
	 * inputs shorter than eight bytes throw IllegalArgumentException with decoded messages.
	 */
	public static boolean isParityAdjusted(byte[] desKey)
			throws IllegalArgumentException {
		if (desKey == null)
			throw new IllegalArgumentException(decodeText(encodedData[15], encodedData[15],
					encodedData[16]));
		if (desKey.length < 8)
			throw new IllegalArgumentException(decodeText(baseCode | 0x20f,
					encodedData[119] - 1, encodedData[13]));
		// Masks for the seven high bits of a byte; the low bit is the parity bit tested on its own
		// below.
		byte[] bitMasks = { -128, 64, 32, 16, 8, 4, 2 };
		boolean flag = true;
		for (int i = 0; i < 8; i++) {
			int j = 0;
			for (int k = 0; k < bitMasks.length; k++)
				if ((desKey[i] & bitMasks[k]) == bitMasks[k])
					j++;

			// The parity bit must make the total count of set bits odd. For 0x01 the high-bit
			// count is 0, which is even, so bit 1 must be set, which passes. For 0x03 the count is
			// 1, which is odd, so the set low bit fails. The loop keeps going after a failure, and
			// the method returns true only if all eight bytes pass.
			if ((j & 1) == 1) {
				if ((desKey[i] & 1) == 1)
					flag = false;
			} else if ((desKey[i] & 1) != 1)
				flag = false;
		}

		return flag;
	}

	/**
	 * 암호화 및 복호화 테스트를 수행한다.
	 * 
	 * @param deskey
	 *            DES 키 값
	 * @param plain
	 *            평문
	 */
	public final void cipherTest(byte[] deskey, byte[] plain) {
		try {
			if (verbose)
				System.out.println(decodeText(193, encodedData[1],
						encodedData[515])
						+ isParityAdjusted(deskey)
						+ decodeText(468, encodedData[72], encodedData[15]));
			if (verbose)
				System.out.println(decodeText(562, encodedData[1],
						encodedData[621])
						+ new String(plain)
						+ decodeText(468, encodedData[72], encodedData[15]));
			// One decoded name serves as the Cipher transformation, the key spec algorithm and the
			// SecretKeyFactory algorithm. This is the same name that selects DES3_CBC in the token
			// methods.
			Cipher cipher = Cipher.getInstance(decodeText(615,
					encodedData[110], encodedData[90]));
			SecretKeySpec keySpec = new SecretKeySpec(deskey, decodeText(615,
					encodedData[110], encodedData[90]));
			SecretKeyFactory secretkeyFact = SecretKeyFactory
					.getInstance(decodeText(615, encodedData[110],
							encodedData[90]));
			SecretKey key = secretkeyFact.generateSecret(keySpec);
			// Mode 1 is Cipher.ENCRYPT_MODE; mode 2 below is Cipher.DECRYPT_MODE.
			cipher.init(1, key);
			byte[] encrypted = cipher.doFinal(plain);
			if (verbose)
				System.out.println(decodeText(770, encodedData[1],
						encodedData[515])
						+ Hex.dumpHex(encrypted));
			cipher.init(2, key);
			byte[] decrypted = cipher.doFinal(encrypted);
			// The round trip passes when the decrypted bytes equal the input; the outcome is only
			// printed, and only when verbose is set.
			if (ArrayComparator.equals(plain, decrypted)) {
				if (verbose)
					System.out.println(decodeText(
							encodedData[10],
							encodedData[1],
							1 + encodedData[11]));
			} else {
				if (verbose)
					System.out.println(decodeText(477, encodedData[1],
							encodedData[94]));
				if (verbose)
					System.out.println(decodeText(582, encodedData[1],
							encodedData[694])
							+ Hex.dumpHex(decrypted));
			}
		} catch (Exception e) {
			// Any failure, including a bad key length, is printed and swallowed, so callers get no
			// signal from this method.
			e.printStackTrace();
		}
	}

	/**
	 * Decrypts with the JCE, naming a provider explicitly. The key algorithm name is the one that
	 * selects SEED_ECB in the token methods. A failure is printed and then rethrown.
	 */
	public final byte[] cipher_dec(byte[] deskey, byte[] encrypted)
			throws Exception {
		byte[] decrypted = null;
		try {
			Cipher cipher = Cipher.getInstance(decodeText(682,
					encodedData[86] - 1, encodedData[72]), decodeText(
					encodedData[16], encodedData[379] - 1, encodedData[75]));
			SecretKeySpec keySpec = new SecretKeySpec(deskey, decodeText(422,
					encodedData[86] - 1, encodedData[22]));
			SecretKeyFactory secretkeyFact = SecretKeyFactory.getInstance(decodeText(422,
					encodedData[86] - 1, encodedData[22]));
			cipher.init(2, secretkeyFact.generateSecret(keySpec));
			decrypted = cipher.doFinal(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return decrypted;
	}

	/**
	 * Same setup as cipher_dec, but in encrypt mode. A failure is printed and swallowed, and null
	 * is returned.
	 */
	public final byte[] cipher_enc(byte[] deskey, byte[] plain) throws Exception {
		byte[] encrypted = null;
		try {
			Cipher cipher = Cipher.getInstance(decodeText(682, encodedData[86] - 1, encodedData[72]),
					decodeText(encodedData[16], encodedData[379] - 1, encodedData[75]));
			SecretKeySpec keySpec = new SecretKeySpec(deskey, decodeText(422, encodedData[86] - 1, encodedData[22]));
			SecretKeyFactory secretkeyFact = SecretKeyFactory.getInstance(decodeText(422, encodedData[86] - 1, encodedData[22]));
			cipher.init(1, secretkeyFact.generateSecret(keySpec));
			encrypted = cipher.doFinal(plain);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	/**
	 * 암호화된 키를 복호화하고 토큰에 저장한 후 Return Data를 구성한다.
	 * 
	 * @param skey
	 *            복호화할 키
	 * @param keyName
	 *            키 이름
	 * @param keyIndex
	 *            토큰에 저장할 키의 이름
	 * @return 키 복호화 및 토큰 저장 결과
	 */
	public final ResKeyBlob decryptAndInsertKeyBlob(byte[] skey,
			String keyName, String keyIndex) {
		// This local session hides the static userSession field; only this local session is closed
		// in finally. The key lookup still goes through the static session.
		Session userSession = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		try {

			DESedeKey kblobKey = null;
			try {
				// A null key, or an exception from the lookup, returns early with the result code
				// built from start 544.
				kblobKey = findSecretKeyBlob(keyName);
				if (kblobKey == null) {
					resKeyBlob.setRescode(decodeText(544, encodedData[27],
							encodedData[22]));
					return resKeyBlob;
				}
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resKeyBlob.setRescode(decodeText(544, encodedData[27],
						encodedData[22]));
				return resKeyBlob;
			}
			try {
				// A separate session is opened for the unwrap so that its decrypt state stays
				// apart from the shared static session.
				userSession = token.openSession(true, false);

				// The stored triple-DES key is used in ECB mode, without an IV, to unwrap the
				// incoming key.
				userSession.decryptInit(Mechanism.DES3_ECB, kblobKey);
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(802, encodedData[35],
							0x20 | encodedData[35])
							+ Hex.dumpHex(skey)
							+ decodeText(268, encodedData[72], encodedData[36])
							+ skey.length
							+ decodeText(468, encodedData[72], encodedData[15]));
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(132, encodedData[35],
							encodedData[418])
							+ isParityAdjusted(skey)
							+ decodeText(468, encodedData[72], encodedData[15]));
				// skey now holds the unwrapped key bytes. A token failure returns the result code
				// built from start 354.
				skey = userSession.decrypt(skey);
				// the decrypted key itself is never written to the log
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(-encodedData[608],
							encodedData[35], encodedData[418])
							+ decodeText(268, encodedData[72], encodedData[36])
							+ skey.length
							+ decodeText(468, encodedData[72], encodedData[15]));
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(702, encodedData[35],
							encodedData[61])
							+ isParityAdjusted(skey)
							+ decodeText(468, encodedData[72], encodedData[15]));
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resKeyBlob.setRescode(decodeText(354, encodedData[27],
						encodedData[22]));
				return resKeyBlob;
			}
			// Keys of 16 bytes or fewer are extended; longer keys go to insertKeyBlob unchanged.
			if (skey.length <= 16) {
				// a two-key 3DES key is extended by repeating its first half
				String origData = Hex.dumpHex(skey);
				// Half of the hex dump is appended, so the parsed key is the original bytes
				// followed by their first half. For example, 16 bytes become 24, and an 8-byte key
				// becomes 12. This depends on Hex.dumpHex and Hex.parseHexaString round-tripping
				// the bytes.
				origData += origData.substring(0, origData.length() / 2);
				skey = Hex.parseHexaString(origData);
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(311, encodedData[35],
							encodedData[89] - 1)
							+ decodeText(268, encodedData[72], encodedData[36])
							+ skey.length
							+ decodeText(468, encodedData[72], encodedData[15]));
				if (verbose)
					INISAFECore.CoreLogger(4, decodeText(864, encodedData[35],
							encodedData[89] - 1)
							+ isParityAdjusted(skey)
							+ decodeText(468, encodedData[72], encodedData[15]));
			}
			if (verbose)
				INISAFECore.CoreLogger(4, decodeText(620, encodedData[35],
						baseCode >>> 2));
			// Stores the key under keyIndex, not keyName. This also replaces cachedDesKey and
			// cachedDesKeyName with the new object, so the next lookup of keyName searches the
			// token again.
			resKeyBlob.setRescode(insertKeyBlob(skey, keyIndex).getRescode());
			// The unwrapped, possibly extended key is returned in resdata together with the
			// insert's result code.
			resKeyBlob.setResdata(skey);
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}

	/**
	 * 암호화된 데이터를 복호화한 후 Return Data를 구성한다.
	 * 
	 * @param encryptedData
	 *            암호화된 데이터
	 * @param keyName
	 *            키 이름
	 * @return 복호화 결과
	 */
	public final ResKeyBlob decryptData(byte[] encryptedData, String keyName) {
		// Decrypts with the cached or found triple-DES key in CBC mode using the fixed IV. The
		// error codes differ by stage: start 471 for the key lookup, 474 for the session and 468
		// for the decryption.
		ResKeyBlob resBlob = new ResKeyBlob();
		DESedeKey kblobKey = null;
		Session userSession = null;
		try {
			try {
				kblobKey = findSecretKeyBlob(keyName);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(471,
						encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(474, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				Mechanism mechanism = Mechanism.DES3_CBC;
				// Mechanism.DES3_CBC is a static shared object, so its parameter is set
				// immediately before each init and overwrites whatever the previous caller left in
				// it.
				mechanism.setParameter(IV);
				userSession.decryptInit(mechanism, kblobKey);
				encryptedData = userSession.decrypt(encryptedData);
				resBlob.setResdata(encryptedData);
				int i = encodedData[27];
				// Every token method builds its success code with this same expression.
				resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(468, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * Chooses the mechanism from algo. The triple-DES name and the first SEED name are matched
	 * case-sensitively; the SEED CBC and SEED CBC-with-padding names ignore case. The SEED CBC
	 * variants use the static IV_SPEC.
	 */
	public final ResKeyBlob decryptData(byte[] encryptedData, String keyName,
			String algo) {
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		ResKeyBlob resBlob = new ResKeyBlob();
		PKCS11Object kBlobKey = null;
		Session userSession = null;
		try {
			try {
				kBlobKey = findSecretKeyBlob(keyName, algo);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(471, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(474, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					Mechanism mechanism = Mechanism.DES3_CBC;
					mechanism.setParameter(IV);
					userSession.decryptInit(mechanism, (DESedeKey) kBlobKey);
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)) {
					userSession.decryptInit(Mechanism.SEED_ECB, (SEEDKey) kBlobKey);
				} else if (decodeText(357, encodedData[86] - 1, encodedData[16]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC;
					mechanism.setParameter(IV_SPEC);
					userSession.decryptInit(mechanism, (SEEDKey) kBlobKey);
				} else if (decodeText(182, encodedData[86] - 1, encodedData[69]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC_PAD;
					mechanism.setParameter(IV_SPEC);
					userSession.decryptInit(mechanism, (SEEDKey) kBlobKey);
				}
				resBlob.setResdata(userSession.decrypt(encryptedData));
				int i = encodedData[27];
				resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(468, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * Like the three-argument overload, except that the SEED CBC variants take the caller's iv.
	 * The triple-DES branch still uses the fixed IV.
	 */
	public final ResKeyBlob decryptData(byte[] encryptedData, byte[] iv,
			String keyName, String algo) {
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		ResKeyBlob resBlob = new ResKeyBlob();
		PKCS11Object kBlobKey = null;
		Session userSession = null;
		try {
			try {
				kBlobKey = findSecretKeyBlob(keyName, algo);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(471, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(474, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
			try {
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					Mechanism mechanism = Mechanism.DES3_CBC;
					mechanism.setParameter(IV);
					userSession.decryptInit(mechanism, (DESedeKey) kBlobKey);
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)) {
					userSession
							.decryptInit(Mechanism.SEED_ECB, (SEEDKey) kBlobKey);
				} else if (decodeText(357, encodedData[86] - 1, encodedData[16]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC;
					mechanism.setParameter(iv);
					userSession.decryptInit(mechanism, (SEEDKey) kBlobKey);
				} else if (decodeText(182, encodedData[86] - 1, encodedData[69]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC_PAD;
					mechanism.setParameter(iv);
					userSession.decryptInit(mechanism, (SEEDKey) kBlobKey);
				}
				resBlob.setResdata(userSession.decrypt(encryptedData));
				int i = encodedData[27];
				resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(468, encodedData[519] + 1, encodedData[22]));
				return resBlob;
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * Encrypts in one call with the triple-DES key in CBC mode using the fixed IV. Its error codes
	 * are built from starts encodedData[36], encodedData[13] and encodedData[35], which share one
	 * seed.
	 */
	public final ResKeyBlob encryptData(byte[] plain, String keyName) {
		ResKeyBlob resBlob = new ResKeyBlob();
		DESedeKey kblobKey = null;
		Session userSession = null;
		try {
			try {
				kblobKey = findSecretKeyBlob(keyName);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[36],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[13],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				Mechanism mechanism = Mechanism.DES3_CBC;
				mechanism.setParameter(IV);
				userSession.encryptInit(mechanism, kblobKey);
				byte[] ibuff = userSession.encrypt(plain);
				int i = encodedData[27];
				resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
				resBlob.setResdata(ibuff);
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[35],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * Chooses the mechanism as in the matching decryptData overload, but the SEED ECB name is
	 * matched ignoring case here. Inputs longer than 16 bytes are fed to the token in pieces.
	 */
	public final ResKeyBlob encryptData(byte[] plain, String keyName,
			String algo) {
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		ResKeyBlob resBlob = new ResKeyBlob();
		PKCS11Object kBlobKey = null;
		Session userSession = null;
		try {
			try {
				kBlobKey = findSecretKeyBlob(keyName, algo);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[36],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[13],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				// Chunk size for the update loop: 16 bytes by default, 8 bytes for the triple-DES
				// branch.
				int blockSize = 16;
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					Mechanism mechanism = Mechanism.DES3_CBC;
					mechanism.setParameter(IV);
					userSession.encryptInit(mechanism, (DESedeKey) kBlobKey);
					blockSize = 8;
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equalsIgnoreCase(algo)) {
					userSession
							.encryptInit(Mechanism.SEED_ECB, (SEEDKey) kBlobKey);
				} else if (decodeText(357, encodedData[86] - 1, encodedData[16]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC;
					mechanism.setParameter(IV_SPEC);
					userSession.encryptInit(mechanism, (SEEDKey) kBlobKey);
				} else if (decodeText(182, encodedData[86] - 1, encodedData[69]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC_PAD;
					mechanism.setParameter(IV_SPEC);
					userSession.encryptInit(mechanism, (SEEDKey) kBlobKey);
				}
				// Inputs of 16 bytes or fewer go through a single encrypt call instead.
				if (plain.length > 16) {
					int seedPos = 0;
					// The loop steps by blockSize but runs only while at least 16 bytes remain.
					// For example, 40 bytes with SEED gives updates at offsets 0 and 16 and leaves
					// 8 bytes. 20 bytes with triple-DES gives one 8-byte update and leaves 12. An
					// input of exactly 32 SEED bytes leaves a final update of length 0.
					for (seedPos = 0; seedPos < plain.length
							&& plain.length - seedPos >= 16; seedPos += blockSize) {
						byte[] ibuff = userSession.encryptUpdate(plain,
								seedPos, blockSize);
						if (ibuff != null && ibuff.length > 0) {
							try {
								outbuf.write(ibuff);
							} catch (Exception e) {
								// If a chunk cannot be written to the buffer, null is returned
								// instead of a ResKeyBlob; the session is still closed in finally.
								resBlob = null;
								return resBlob;
							}
						}
					}
					// The bytes left after the loop go in one more update, whatever their count.
					// Write failures for this piece and for the final block are ignored.
					byte[] lastBuff = userSession.encryptUpdate(plain, seedPos, plain.length
							- seedPos);
					if (lastBuff != null) {
						try {
							outbuf.write(lastBuff);
						} catch (Exception e) {
						}
					}
					// encryptFinal ends the multi-part operation and may return a last block, for
					// example the padding block of the padded SEED mode.
					byte[] ibuff = userSession.encryptFinal();
					if (ibuff != null) {
						try {
							outbuf.write(ibuff);
						} catch (Exception e) {
						}
					}
					int i = encodedData[27];
					resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
					resBlob.setResdata(outbuf.toByteArray());
				} else {
					byte[] ibuff = userSession.encrypt(plain);
					int i = encodedData[27];
					resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
					resBlob.setResdata(ibuff);
				}
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				// There is no early return here; the result carries the error code and no data.
				resBlob.setRescode(decodeText(encodedData[35],
						-encodedData[39], encodedData[22]));
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * Same flow as the three-argument overload, but the SEED CBC variants use the caller's iv. The
	 * triple-DES branch still uses the fixed IV.
	 */
	public final ResKeyBlob encryptData(byte[] plain, byte[] iv, String keyName,
			String algo) {
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		ResKeyBlob resBlob = new ResKeyBlob();
		PKCS11Object kBlobKey = null;
		Session userSession = null;
		try {
			try {
				kBlobKey = findSecretKeyBlob(keyName, algo);
			} catch (PKCS11Exception e1) {
				e1.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[36],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				userSession = token.openSession(true, false);
			} catch (Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[13],
						-encodedData[39], encodedData[22]));
				return resBlob;
			}
			try {
				int blockSize = 16;
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					Mechanism mechanism = Mechanism.DES3_CBC;
					mechanism.setParameter(IV);
					userSession.encryptInit(mechanism, (DESedeKey) kBlobKey);
					blockSize = 8;
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equalsIgnoreCase(algo)) {
					userSession
							.encryptInit(Mechanism.SEED_ECB, (SEEDKey) kBlobKey);
				} else if (decodeText(357, encodedData[86] - 1, encodedData[16]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC;
					mechanism.setParameter(iv);
					userSession.encryptInit(mechanism, (SEEDKey) kBlobKey);
				} else if (decodeText(182, encodedData[86] - 1, encodedData[69]).equalsIgnoreCase(algo)) {
					Mechanism mechanism = Mechanism.SEED_CBC_PAD;
					mechanism.setParameter(iv);
					userSession.encryptInit(mechanism, (SEEDKey) kBlobKey);
				}
				if (plain.length > 16) {
					int seedPos = 0;
					for (seedPos = 0; seedPos < plain.length
							&& plain.length - seedPos >= 16; seedPos += blockSize) {
						byte[] ibuff = userSession.encryptUpdate(plain,
								seedPos, blockSize);
						if (ibuff != null && ibuff.length > 0) {
							try {
								outbuf.write(ibuff);
							} catch (Exception e) {
								resBlob = null;
								return resBlob;
							}
						}
					}
					byte[] lastBuff = userSession.encryptUpdate(plain, seedPos, plain.length
							- seedPos);
					if (lastBuff != null) {
						try {
							outbuf.write(lastBuff);
						} catch (Exception e) {
						}
					}
					byte[] ibuff = userSession.encryptFinal();
					if (ibuff != null) {
						try {
							outbuf.write(ibuff);
						} catch (Exception e) {
						}
					}
					int i = encodedData[27];
					resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
					resBlob.setResdata(outbuf.toByteArray());
				} else {
					byte[] ibuff = userSession.encrypt(plain);
					int i = encodedData[27];
					resBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
					resBlob.setResdata(ibuff);
				}
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resBlob.setRescode(decodeText(encodedData[35],
						-encodedData[39], encodedData[22]));
			}
		} finally {
			if (userSession != null) {
				try {
					userSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resBlob;
	}

	/**
	 * 토큰에서 지정된 이름을 가진 암호키를 찾아서 반환한다.
	 * 
	 * @param name
	 *            암호키 이름
	 * @return 암호 객체
	 * @exception PKCS11Exception
	 *                토큰 예외
	 */
	protected final com.lordara.pkcs.pkcs11.objects.DESedeKey findSecretKeyBlob(
			String name) throws PKCS11Exception {
		// A cache hit needs both a cached key and an equal name. A null name never matches the
		// cache.
		if (cachedDesKey != null && cachedDesKeyName != null && cachedDesKeyName.equals(name))
			return cachedDesKey;
		// The cache is cleared before the search, so a failed search leaves it empty and returns
		// null.
		cachedDesKey = null;
		DESedeKey searchKey = new DESedeKey();
		searchKey.setLabel(name);
		try {
			// Searches through the static session opened by initialize, using a template that
			// carries only the label. Before initialize has run, that session is null and the call
			// fails into the catch.
			userSession.findObjectsInit(searchKey);
			// Fetches at most 10 matches; only the first is used.
			PKCS11Object keys[] = userSession.findObjects(10L);
			userSession.findObjectsFinal();
			// With no match, keys[0] throws, the exception is caught below, and null is returned.
			cachedDesKey = (DESedeKey) keys[0];
			cachedDesKeyName = name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedDesKey;
	}

	/**
	 * 토큰에서 지정된 이름을 가진 암호키를 찾아서 반환한다.
	 * 
	 * @param name
	 *            암호키 이름
	 * @return 암호 객체
	 * @exception PKCS11Exception
	 *                토큰 예외
	 */
	protected final PKCS11Object findSecretKeyBlob(String name, String algo)
			throws PKCS11Exception {
		// Chooses the template class from algo. Triple-DES keys are cached by name, while SEED
		// keys are cached without one.
		PKCS11Object key = null;
		com.lordara.pkcs.pkcs11.objects.SecretKey searchKey = null;
		if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
			if (cachedDesKey != null && name.equals(cachedDesKeyName))
				return cachedDesKey;
			searchKey = new DESedeKey();
			((DESedeKey) searchKey).setLabel(name);
		} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)
				|| decodeText(357, encodedData[86] - 1, encodedData[16])
						.equalsIgnoreCase(algo)) {
			// A cached SEED key is returned before any name is checked.
			if (cachedSeedKey != null)
				return cachedSeedKey;
			searchKey = new SEEDKey();
			((SEEDKey) searchKey).setLabel(name);
		}
		try {
			userSession.findObjectsInit(searchKey);
			PKCS11Object keys[] = userSession.findObjects(10L);
			userSession.findObjectsFinal();
			// An empty result returns null and leaves the caches as they were.
			if (keys.length > 0) {
				key = keys[0];
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					cachedDesKey = (DESedeKey) key;
					cachedDesKeyName = name;
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo))
					cachedSeedKey = (SEEDKey) key;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * 토큰 디바이스를 초기화한다.
	 * 
	 * @exception PKCS11Exception
	 *                토큰 예외
	 */
	public final void initialize() throws PKCS11Exception {
		// Must run before any lookup, insert or per-call session, since each of those uses the
		// device, token or static sessions set here.
		DefaultMutexMethod mutex = new DefaultMutexMethod();
		Device.setMutexMethod(mutex);
		device = Device.getInstance(deviceName);
		try {
			// A failure of device initialization is ignored, and the method goes on to read the
			// slot list.
			device.initialize(true);
		} catch (Exception ignored) {
		}
		// A slotIndex outside the returned slot list throws ArrayIndexOutOfBoundsException, which
		// is not caught.
		token = device.getSlotList(true)[slotIndex].getToken();
		adminSession = token.openSession(true, true);
		try {
			// User type 1 is the PKCS#11 CKU_USER type. Under PKCS#11 the login state applies to
			// all of the application's sessions with the token, which lets the other sessions
			// reach private objects. A failed login is ignored.
			adminSession.login(1L, pin.getBytes());
		} catch (Exception ignored) {
		}
		// Stored in the static field that lookups and inserts use, and checked by getInstance to
		// decide whether to initialize again.
		userSession = token.openSession(true, false);
	}

	/**
	 * Replaces any triple-DES key stored under name with a new persistent, private token object
	 * built from the raw key bytes.
	 */
	public final ResKeyBlob insertKeyBlob(byte[] key, String name) {
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		try {
			// The old object is destroyed through the static user session. A failure here returns
			// the result code built from start 676 before anything is created.
			DESedeKey desKey = findSecretKeyBlob(name);
			if (desKey != null)
				userSession.destroyObject(desKey);
		} catch (Exception e) {
			resKeyBlob.setRescode(decodeText(676, encodedData[27] - 1,
					encodedData[22]));
			return resKeyBlob;
		}
		try {
			SecretKeyFactory secretkeyFact = SecretKeyFactory.getInstance(decodeText(615,
							encodedData[110], encodedData[90]));
			// The raw bytes go through the JCE factory first, so a key of the wrong length for
			// that algorithm fails here as InvalidKeySpecException.
			SecretKey secretkey = secretkeyFact.generateSecret(new SecretKeySpec(key, decodeText(615,
									encodedData[110], encodedData[90])));
			DESedeKey desKey = new DESedeKey(secretkey);
			desKey.setTokenObject(true);
			desKey.setLabel(name);
			desKey.setEncrypt(true);
			desKey.setDecrypt(true);
			desKey.setPrivateObject(true);
			// 21 is the PKCS#11 key type CKK_DES3.
			desKey.setKeyType(21L);
			// The object handle returned by the token becomes the new cache entry under name.
			cachedDesKey = (DESedeKey) userSession.createObject(desKey);
			cachedDesKeyName = name;
			if (verbose) {
				INISAFECore.CoreLogger(4, decodeText(115, 100, encodedData[72]));
				INISAFECore.CoreLogger(4, decodeText(baseCode + 1, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(425, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(364, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(baseCode + 1, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(encodedData[35], 100,
						encodedData[15]));
			}
			int i = encodedData[27];
			resKeyBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			// The InvalidKeyException code starts at 767 with seed 60. The InvalidKeySpecException
			// code below starts at 764, also with seed 60.
			int i = baseCode | 0x21f;
			resKeyBlob.setRescode(decodeText(i, i & 0x3c, encodedData[22]));
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			int i = baseCode | 0x21c;
			resKeyBlob.setRescode(decodeText(i, i & 0x3f, encodedData[22]));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(699, encodedData[519],
					encodedData[22]));
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(679, encodedData[27] - 1,
					encodedData[22]));
		}
		return resKeyBlob;
	}

	/**
	 * Handles triple-DES and SEED by exact name match. When an old key exists, it first destroys
	 * that object and then every other match for the label.
	 */
	public final ResKeyBlob insertKeyBlob(byte[] key, String name, String algo) {
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		com.lordara.pkcs.pkcs11.objects.SecretKey desKey = null;
		try {
			PKCS11Object secKey = findSecretKeyBlob(name, algo);
			if (secKey != null) {
				userSession.destroyObject(secKey);
				// A fresh template with the label and the decrypt flag is built, so further
				// objects under the same label can be found.
				if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
					secKey = new DESedeKey();
					((DESedeKey) secKey).setLabel(name);
					((DESedeKey) secKey).setDecrypt(true);
				} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)) {
					secKey = new SEEDKey();
					((SEEDKey) secKey).setLabel(name);
					((SEEDKey) secKey).setDecrypt(true);
				}
				// Up to 10 further matches are found and destroyed through the admin session
				// rather than the user session.
				adminSession.findObjectsInit(secKey);
				PKCS11Object keys[] = adminSession.findObjects(10L);
				adminSession.findObjectsFinal();
				for (int i = 0; i < keys.length; i++) {
					secKey = keys[i];
					adminSession.destroyObject(secKey);
				}

			}
		} catch (Exception e) {
			// Any failure while removing old keys stops the insert with the result code built from
			// start 676.
			resKeyBlob.setRescode(decodeText(676, 
					encodedData[27] - 1, encodedData[22]));
			return resKeyBlob;
		}
		try {
			if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
				SecretKeyFactory secretkeyFact = SecretKeyFactory.getInstance(decodeText(615, 
						encodedData[110], encodedData[90]));
				SecretKey secretkey = secretkeyFact
						.generateSecret(new SecretKeySpec(key, decodeText(615, 
								encodedData[110], encodedData[90])));
				desKey = new DESedeKey(secretkey);
				((DESedeKey) desKey).setTokenObject(true);
				((DESedeKey) desKey).setLabel(name);
				((DESedeKey) desKey).setEncrypt(true);
				((DESedeKey) desKey).setDecrypt(true);
				((DESedeKey) desKey).setPrivateObject(true);
			} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)) {
				SecretKeyFactory secretkeyFact = null;
				try {
					// SEED keys come from a factory with an explicitly named provider, the same
					// provider cipher_dec and cipher_enc use. A missing provider returns the same
					// code as NoSuchAlgorithmException.
					secretkeyFact = SecretKeyFactory.getInstance(decodeText(422, encodedData[86] - 1, encodedData[22]), 
							decodeText(encodedData[16], encodedData[379] - 1, encodedData[75]));
				} catch (NoSuchProviderException e) {
					e.printStackTrace();
					resKeyBlob.setRescode(decodeText(699, encodedData[519],
							encodedData[22]));
					return resKeyBlob;
				}
				SecretKey secretkey = secretkeyFact.generateSecret(new SecretKeySpec(key, decodeText(422, encodedData[86] - 1, encodedData[22])));
				desKey = new SEEDKey(secretkey);
				((SEEDKey) desKey).setTokenObject(true);
				((SEEDKey) desKey).setLabel(name);
				((SEEDKey) desKey).setEncrypt(true);
				((SEEDKey) desKey).setDecrypt(true);
				((SEEDKey) desKey).setPrivateObject(true);
			}
			// The key type is set only after the branch, just before createObject. The triple-DES
			// object is cached with its name; the SEED object is cached without one.
			if (decodeText(615, encodedData[110], encodedData[90]).equals(algo)) {
				((DESedeKey) desKey).setKeyType(21L);
				cachedDesKey = (DESedeKey) userSession.createObject(desKey);
				cachedDesKeyName = name;
			} else if (decodeText(422, encodedData[86] - 1, encodedData[22]).equals(algo)) {
				((SEEDKey) desKey).setKeyType(3728959909L);
				cachedSeedKey = (SEEDKey) userSession.createObject(desKey);
			}
			if (verbose) {
				INISAFECore.CoreLogger(4, decodeText(115, 100, encodedData[72]));
				INISAFECore.CoreLogger(4, decodeText(baseCode + 1, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(425, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(
						4,
						decodeText(853, encodedData[1], encodedData[69])
								+ algo
								+ decodeText(284, encodedData[1],
										encodedData[86] - 1));
				INISAFECore.CoreLogger(4, decodeText(baseCode + 1, encodedData[1],
						encodedData[89] - 1));
				INISAFECore.CoreLogger(4, decodeText(encodedData[35], 100,
						encodedData[15]));
			}
			int i = encodedData[27];
			resKeyBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			int i = baseCode | 0x21f;
			resKeyBlob.setRescode(decodeText(i, i & 0x3c, encodedData[22]));
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			int i = baseCode | 0x21c;
			resKeyBlob.setRescode(decodeText(i, i & 0x3f, encodedData[22]));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(699, encodedData[519],
					encodedData[22]));
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(679, encodedData[27] - 1,
					encodedData[22]));
		}
		return resKeyBlob;
	}

	/**
	 * Replaces the SEED key found for name with a new persistent, private SEED object built from
	 * seedKey.
	 */
	public final ResKeyBlob insertSEEDKeyBlob(String name, byte[] seedKey) {
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		SEEDKey seedKeyObj = new SEEDKey();
		try {
			seedKeyObj = (SEEDKey) findSecretKeyBlob(name, decodeText(422, encodedData[86] - 1, encodedData[22]));
			if (seedKeyObj != null)
				userSession.destroyObject(seedKeyObj);
		} catch (Exception e) {
			resKeyBlob.setRescode(decodeText(676, encodedData[27] - 1, encodedData[22]));
			return resKeyBlob;
		}
		try {
			// Unlike the SEED branch of insertKeyBlob, this factory is requested without naming a
			// provider.
			SecretKeyFactory secretkeyFact = SecretKeyFactory.getInstance(decodeText(422, 
							encodedData[86] - 1, encodedData[22]));
			SecretKey secretkey = secretkeyFact.generateSecret(new SecretKeySpec(seedKey, decodeText(422, 
											encodedData[86] - 1, encodedData[22])));
			seedKeyObj = new SEEDKey(secretkey);
			seedKeyObj.setTokenObject(true);
			seedKeyObj.setLabel(name);
			seedKeyObj.setEncrypt(true);
			seedKeyObj.setDecrypt(true);
			seedKeyObj.setPrivateObject(true);
			// The same SEED key type value that insertKeyBlob sets for SEED objects.
			seedKeyObj.setKeyType(3728959909L);
			// The created object becomes cachedSeedKey, which later SEED lookups return without
			// searching.
			cachedSeedKey = (SEEDKey) userSession.createObject(seedKeyObj);
			int i = encodedData[27];
			resKeyBlob.setRescode(decodeText(1 + i, 1 + i, encodedData[22]));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			int i = baseCode | 0x21f;
			resKeyBlob.setRescode(decodeText(i, i & 0x3c, encodedData[22]));
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			int i = baseCode | 0x21c;
			resKeyBlob.setRescode(decodeText(i, i & 0x3f, encodedData[22]));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(699, encodedData[519], encodedData[22]));
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode(decodeText(679, encodedData[27] - 1, encodedData[22]));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception not covered by the catches above makes the method return null instead
			// of a ResKeyBlob.
			resKeyBlob = null;
		}
		return resKeyBlob;
	}

	/**
	 * Replaces the static IV_SPEC used by the SEED CBC branches of the overloads without an iv
	 * argument, for every caller.
	 */
	public final byte[] setIVParameter(byte[] iv) {

		// The field keeps the caller's array itself, so later changes to that array change the IV
		// that later calls use.
		IV_SPEC = iv;
		return iv;
	}
}
