/*
 * Generates RSA and KCDSA key pairs and converts keys between in-memory objects, PEM text, DER
 * PKCS#1 structures, password-encrypted PKCS#8 (EncryptedPrivateKeyInfo) bytes and PKCS#12 stores.
 * Every method is static, and the only shared state is a constant short table that decodeString
 * turns into the algorithm names, provider names, PEM labels, attribute identifiers and log or
 * error texts the methods use. A private key typically arrives as encrypted PKCS#8 or OpenSSL PEM
 * data, is decrypted with a PBEKeySpec built from the password, and is either returned or
 * re-encrypted under a new password. The PKCS#12 loaders register the PKCS#12 provider before
 * parsing, then re-encrypt each extracted private key as PKCS#8 under the same password. Most
 * failures are written to the core logger and rethrown as INICoreException or a plain Exception.
 */
package com.lordara.core.crypto;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.OpenSSLPEM;
import com.lordara.core.util.PEMInputStream;
import com.lordara.core.util.PEMOutputStream;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.pki.pkcs12.CertificateAndPrivateKey;
import com.lordara.pki.pkcs12.LordaraPKCS12Provider;
import com.lordara.pki.pkcs12.PKCS12;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;
import com.lordara.provider.crypto.rsa.RSAPublicKeyImpl;
import com.lordara.provider.crypto.spec.KCDSAGenParameterSpec;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Static helper class that adds no instance state to CryptoVerification; it calls
 * CryptoVerification.changeNoProvenMode before each PKCS#12 load.
 */
public class INIHandlerKeyPair extends CryptoVerification {

	/**
	 * Source data for decodeString. A string is read from a contiguous run of this table: the
	 * first character comes from the seed alone, and each later character is the previous one
	 * minus the next entry plus 10, so most entries are small deltas.
	 */
	private static final short ENCODED_STRINGS[] = {
			112, -78, -63, 30, 3303, 1705, -19450, 10773, 4930, -1137, -14526,
			21518, -6994, -2338, -12146, 11550, 2970, 1, 5319, -18, -19776, 24,
			7, -8, -8, -1, 22, 37, 19, 25, -2, -35, 20, 42, 9, -4, -27, 15, -1,
			25, 12, 5, 34, 15, 18, -6, 44, 9, -20, -24, 13, 3, 23, 15, 9, -3,
			-27, 15, -1, 25, 12, 5, -27, 2, 31, -1, 13, 15, 35, -16, -10, 62,
			-41, 31, 8, -1, 6, 21, 4, 11, 88, -16, 36, -6994, -2338, -12146,
			11522, 4238, -1054, 4602, -19284, 36, -23, 38, -24, 28, 5, 49, -33,
			15, 2, 7, 19, -1, 22, 5, 50, -41, 31, 8, -1, 6, 21, 4, 11, -6994,
			-2338, -12146, 11550, 2970, 66, -14546, 14509, 5363, -19842, 14105,
			-14085, 14854, 3286, 3426, -21526, 17422, -1207, -5281, 4829, 4087,
			-18, -19776, 24, 21518, -6994, -2338, -12146, 21357, -2965, -18388,
			1, 21, -5, 3, 19, 6, 25, 11, 46, -38, 8, 19, -3, 31, -9, 25, 47,
			-33, 16, -10, 24, 7, 9, 28, 43, -38, 5, 29, 0, 13, 16, 45, -33, 16,
			-10, -6994, -2338, -12146, 18382, 829, -19181, 14105, -14085, 14854,
			3286, 3426, -21526, 17422, -1207, -5281, 4829, 4087, -18, -19776,
			762, -3710, 2978, -13910, 15072, 4800, -19842, 15070, 6262, -3266,
			-4066, -13950, 14501, 5319, -18, -19776, 9, 28, 4, 20, -41, 31, 8,
			-1, 6, 21, 4, 11, 88, -16, 36, -8, 15, 39, -10, -41, 31, 8, -1, 6,
			21, 4, 11, -27, 2, 31, -1, 13, 15, 30, -7, -7, 27, -2, 18, -5, 25,
			-3, 41, -19, 21, 12, 40, -41, 31, 8, -1, 6, 21, 4, 11, 88, -16, 36,
			-6994, -2338, -12146, 17205, -6457, -18, -10690, 14105, -14085,
			14854, 3286, 3426, -21526, 17422, -1207, -5281, 4829, 4087, -18,
			-19776, 24, 21518, -6994, -2338, -12146, 21357, -2965, -18388, -8,
			15, 39, -10, -41, 31, 8, -1, 6, 21, 4, 11, 88, -16, 36, -20, 24,
			-3, 29, -27, 2, 31, -1, 13, 15, 35, -16, -10, 48, -19, 21, 12, 40,
			-41, 31, 8, -1, 6, 21, 4, 11, 88, -16, 36, 22, -38, 15, 18, -6, 44,
			9, 28, 14514, -539, 2187, -16122, 18382, 906, -19258, 14105, 843,
			-14918, 14854, 3286, 3426, -21526, 17422, -1207, -5281, 4829, 4087,
			-18, -19776, 24, -6994, -2338, -12146, 11550, 2970, -14490, 21357,
			-2965, -18388, 36, 5, 2, 31, -1, 13, 15, 78, -67, 22, 8, 22, 21518,
			-6994, -2338, -12146, 16870, 590, -126, -6566, -10744, 2970, 66,
			-14546, 14910, 4962, -19842, 14105, -14085, 14938, 3566, 3062,
			-21526, 17422, -1207, -5281, 4829, 4087, -18, -19776, -20, 24, -3,
			13, 6, 14, 4, 13, 11, 12, 6, 12, 10, 10, 10, 6, 16, 7, 11, 12, 7,
			13, 7, 13, 5, -23, 38, -24, 28, 5, 34, -7, 7, 10, 5, 5, 17, 44, -41,
			31, 8, -1, 6, 21, 4, 11, 88, -16, 36, 15, 18, -6, 44, 9, 10, 10, 10,
			10, -14, 1, 20, -21, 7, 30, -7, 7, 10, 5, 5, 17, 44, -41, 31, 8, -1,
			6, 21, 4, 11, -38, 15, 18, -6, 44, 9, 28, 14514, -539, 2187, -16122,
			18382, 906, -19258, 14105, 843, -14918, 14854, 3286, 3426, -21526,
			17422, -1207, -5281, 4829, 4087, -18, -19776, 24, 1090, 1884,
			-21516, -32, 51, 14527, -14498, 14262, 210, -3490, 2978, -13910,
			15072, 671, 4087, -18, -19776, -33, 94, -57, 12, -3, 10, 9, 5, 94,
			-66, 7, 24, 7, 78, -55, 75, -70, 8, 19, -3, 31, -9, 25, 79, -65, 16,
			-10, 762, -3710, 2978, -13910, 15072, 4800, -19842, 11522, 7689,
			-19181, 10773, 4930, -1182, 5319, -18, -19776, -6994, -2338, -12146,
			11550, 2970, 66, -14546, 13292, 1284, -14546, 15890, -15870, 14948,
			795, 4087, -18, -19776, 24, 2, 21526, -6994, -2338, -12146, 11550,
			2970, -14490, 21357, -2965, -18362, -16, 36, 13, 6, 14, 4, 13, 11,
			12, 6, 12, 10, 10, 10, 6, 16, 7, 13, 7, 6, -6994, -2338, -12146,
			17205, -6457, -18, -10690, 14105, -14085, 14854, 3286, 3426, -21526,
			17422, -1207, -5281, 4829, 4087, -18, -19776, 15, 18, -6, 44, 9, -9,
			-41, 31, 8, -1, 6, 21, 4, 11, 9, 12, -2, 21, 9, 29, 9, 28, -5, -24,
			19, -3, 31, -9, 25, 36, -16, -10, 73, -1, -41, 31, 8, -1, 6, 21, 4,
			11, 62, -23, -23, 38, -24, 28, 5, 49, -33, 15, 2, 7, 19, -1, 22, 5,
			50, -41, 31, 8, -1, 6, 21, 4, 11, 88, -16, 36, -23, 38, -24, 28, 5,
			34, -24, 13, 3, 23, 15, 9, -3, 55, -41, 31, 8, -1, 6, 21, 4, 11, 88,
			-16, 36, -27, 2, 31, -1, 13, 15, 45, -33, 15, 2, 7, 19, -1, 22, 5,
			39, -7, -7, 27, -2, 18, -5, 25, -3, 55, -41, 31, 8, -1, 6, 21, 4,
			11, 88, -16, 36, -21, 7, 30, -7, 7, 10, 5, 5, 17, 44, -41, 31, 8,
			-1, 6, 21, 4, 11, 88, -16, 36, -25, 10, 17, 8, 16, -1, 52, -32, 7,
			22, 2, 34, -12, -7, 31, 42, -41, 31, 8, -1, 6, 21, 4, 11, 88, -16,
			36, -25, 7, 17, 33, -23, 5, 56, -31, 4, 17, 20, 41, -41, 31, 8, -1,
			6, 21, 4, 11, 88, -16, 36, 16, -10, 54, 10, 10, 10, 10, 18, 9, -5,
			28, -23, 38, -24, 28, 5, 34, -24, 13, 3, 23, 15, 9, -3, 55, -41, 31,
			8, -1, 6, 21, 4, 11, 7, 3, 7, 44, 3, 12, 19, 5, -5, -37, 10, 21, 1,
			20, 5, -5, 79
	};
	/**
	 * Mixed into many decodeString arguments, either OR'd with a negative constant to form a seed
	 * or OR'd or added to form a table offset, so changing it changes every string built that way.
	 */
	private static final int KEY_BASE = 130;

	// 인코딩된 테이블에서 문자열을 복원한다.
	private static String decodeString (int seed, int lastIndex, int offset) {
		// lastIndex is the index of the final character, so the result holds lastIndex + 1 chars;
		// a negative lastIndex makes the array allocation fail.
		int length = lastIndex + 1;
		// The seed sets only the first character's code: for example, seed s gives a first char of
		// -11508 - s, and the (char) cast keeps the low 16 bits of that int.
		int current = -11508 - seed;
		short[] table = ENCODED_STRINGS;
		// The starting table position is measured back from 896, so a larger offset starts earlier
		// in the table; the first entry actually read is position + 1.
		int position = 896 - offset;
		int index = 0;
		char[] chars = new char[length];
		int last = length - 1;
		if (table == null) {
			current = current - position + 10;
		}

		// Writes one character per pass and returns once the character at index last has been
		// stored, so the table is read exactly lastIndex times and a one-character result reads
		// none.
		while (true) {
			chars[index] = (char) current;
			if (index == last) {
				return new String (chars);
			}

			++position;
			++index;
			// Each step subtracts the next table entry and adds 10. For example, a running value
			// of 100 followed by entry 3 gives 107 as the next char, and entry 10 repeats the
			// previous char. Reading past the end of the table throws
			// ArrayIndexOutOfBoundsException.
			current = current - table[position] + 10;
		}
	}

	/**
	 * PEM 문자열에서 RSA 공개키를 디코딩한다.
	 * @param fileName PEM 형식의 RSA 공개키 문자열
	 * @return RSAPublicKey 
	 * @throws IOException
	 * @throws InvalidKeyException
	 * @throws ASN1Exception
	 */
	public static RSAPublicKey decodePemPubKey(String fileName) throws IOException, InvalidKeyException, ASN1Exception {
		// The parameter holds PEM text, not a path. Two marker strings are decoded here, and the
		// Base64 body is taken to lie between the end of the first and the start of the second.
		String oldString = decodeString (-11583, ENCODED_STRINGS[22], ENCODED_STRINGS[844]);
		String newString = decodeString (KEY_BASE | 0xffffd25d, ENCODED_STRINGS[22], KEY_BASE + 288);
		// If the second marker is missing, indexOf returns -1 and the substring call below throws
		// StringIndexOutOfBoundsException. If only the first is missing, the start index becomes
		// oldString.length() - 1.
		int oldStartIdx = fileName.indexOf(oldString);
		int newStartIdx = fileName.indexOf(newString);
		String f = fileName.substring(oldString.length() + oldStartIdx,
				newStartIdx);
		// The body is expected to be the DER form of a PKCS#1 RSAPublicKey: a SEQUENCE holding
		// only the modulus and then the public exponent.
		byte binaryPublicKey[] = Base64Util.decode(f.getBytes());
		DERDecoder decoder = new DERDecoder(binaryPublicKey);
		int topLen = decoder.decodeSequence();
		BigInteger modulus = decoder.decodeInteger();
		BigInteger publicExponent = decoder.decodeInteger();
		// endOf checks that decoding stopped at the end of the outer SEQUENCE, so extra fields
		// after the exponent cause an ASN1Exception instead of being ignored.
		decoder.endOf(topLen);
		RSAPublicKeyImpl key = new RSAPublicKeyImpl(modulus, publicExponent);
		return key;
	}

	/**
	 * PKCS#1 형식을 이용해 인코딩된 개인키를 복호화 한다. 
	 * 
	 * @param key 개인키 정보
	 * @return RSAPrivateCrtKey RSA 개인키 
	 * @throws INICoreException
	 */
	public static RSAPrivateCrtKey decodeRSAPrivateKey(byte[] key) throws INICoreException {
		try {
			// Expects a PKCS#1 RSAPrivateKey SEQUENCE; the fields must appear in exactly this
			// order, since each decodeInteger consumes the next INTEGER.
			DERDecoder decoder = new DERDecoder(key);
			int topLen = decoder.decodeSequence();
			// The version value is read only to move past it; it is not checked.
			decoder.decodeIntegerAsInt(); // version
			BigInteger n = decoder.decodeInteger(); // modulus
			BigInteger e = decoder.decodeInteger(); // publicExponent
			BigInteger d = decoder.decodeInteger(); // privateExponent
			BigInteger p = decoder.decodeInteger(); // primeP
			BigInteger q = decoder.decodeInteger(); // primeQ
			BigInteger e1 = decoder.decodeInteger(); // primeExponentP
			BigInteger e2 = decoder.decodeInteger(); // primeExponentQ
			BigInteger c = decoder.decodeInteger(); // crtCoefficient
			decoder.endOf(topLen);
			// The modulus, exponents, primes and CRT values are passed through without any
			// consistency check here; any check would have to happen in RSAPrivateCrtKeyImpl.
			return new RSAPrivateCrtKeyImpl(n, e, d, p, q, e1, e2, c);
		} catch (Exception ex) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
			// Any parse failure, including an ASN1Exception from endOf, is logged with its stack
			// trace and rethrown with the cause's message placed between two fixed texts.
			throw new INICoreException (decodeString (-11608, ENCODED_STRINGS[3], 221) + ex.getMessage() + decodeString (KEY_BASE | 0xffffd22d, ENCODED_STRINGS[174], ENCODED_STRINGS[174] | 320));
		}
	}

	/**
	 * 개인키 파일과 현재 비밀번호, 변경할 비밀번호를 입력으로 넣어 개인키의 비밀번호를 바꾼다. 리턴 값은 바이트 배열 타입이다.
	 * 
	 * @param fileName 키파일
	 * @param curPassword 기존 비밀번호
	 * @param changePassword 변경한 비밀번호
	 * @return byte[] 바이트 배열 타입으로 만들어진 새로운 개인키 
	 * @throws INICoreException
	 */
	public static byte[] doPrivateKeyChangePassword(String fileName, String curPassword, String changePassword) throws INICoreException {
		// Reads an encrypted PKCS#8 key from the file, decrypts it with the current password, and
		// re-encrypts it under the new one. The encoded result is returned and the file is not
		// rewritten.
		File f = new File(fileName);
		FileInputStream fin = null;
		try {
			EncryptedPrivateKeyInfo tempEPrivKey = null;
			fin = new FileInputStream(f);
			EncryptedPrivateKeyInfo EPrivKey = new EncryptedPrivateKeyInfo(fin);
			// The original encryption AlgorithmID is kept and passed to the new
			// EncryptedPrivateKeyInfo, so the re-encrypted key uses the same scheme and parameters
			// object as the file.
			AlgorithmID algorithmID = EPrivKey.getAlgorithmID();
			// A wrong current password surfaces here, typically as BadPaddingException or
			// InvalidKeyException, and is wrapped in INICoreException by the catch clauses below.
			PrivateKey decryptedPriv = EPrivKey.decrypt(new javax.crypto.spec.PBEKeySpec(curPassword.toCharArray()));
			PBEKeySpec newKeySpec = new PBEKeySpec(changePassword.toCharArray());
			PrivateKeyInfo privKeyInfo = new PrivateKeyInfo(decryptedPriv);
			// The key algorithm identifier is rebuilt from the decrypted key's algorithm name, so
			// the inner PrivateKeyInfo describes the key type rather than whatever
			// PrivateKeyInfo's constructor filled in.
			privKeyInfo.setPrivateKeyAlgorithm(new AlgorithmID(decryptedPriv.getAlgorithm()));
			tempEPrivKey = new EncryptedPrivateKeyInfo(privKeyInfo, newKeySpec, algorithmID);
			
			return tempEPrivKey.getEncoded();
		} catch (FileNotFoundException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (ASN1Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidKeyException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchAlgorithmException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchPaddingException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidAlgorithmParameterException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (IllegalBlockSizeException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchProviderException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (BadPaddingException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidParameterSpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (IOException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} finally {
			// The stream is closed whether decryption succeeded or not; a failure to close is
			// ignored so that it cannot replace the real result or exception.
			if (fin != null)
				try {
					fin.close();
				} catch (Exception ex) {
				}
		}
	}

	/**
	 * 바이트 배열로 개인키와 현재 비밀번호, 변경할 비밀번호를 입력으로 넣어 개인키의 비밀번호를 바꾼다. 리턴 값은 바이트 배열 타입이다.
	 * 
	 * @param pk 개인키
	 * @param curPassword 기존 비밀번호
	 * @param changePassword 변경한 비밀번호
	 * @return byte[] 바이트 배열 타입으로 만들어진 새로운 개인키 
	 * @throws INICoreException
	 */
	public static byte[] doPrivateKeyChangePassword(byte[] pk,
			char[] curPassword, char[] changePassword) throws INICoreException {
		// Declared outside the try block so that the finally block can clear whichever specs were
		// created before any failure.
		PBEKeySpec keySpec1 = null, keySpec2 = null;
		try {
			EncryptedPrivateKeyInfo tempEPrivKey = null;
			// Same steps as the file version, but the encrypted PKCS#8 DER is supplied directly
			// and the passwords are char arrays.
			EncryptedPrivateKeyInfo EPrivKey = new EncryptedPrivateKeyInfo(pk);
			AlgorithmID algorithmID = EPrivKey.getAlgorithmID();
			keySpec1 = new PBEKeySpec(curPassword);
			PrivateKey decryptedPriv = EPrivKey.decrypt(keySpec1);
			keySpec2 = new PBEKeySpec(changePassword);
			PrivateKeyInfo privKeyInfo = new PrivateKeyInfo(decryptedPriv);
			privKeyInfo.setPrivateKeyAlgorithm(new AlgorithmID(decryptedPriv.getAlgorithm()));
			tempEPrivKey = new EncryptedPrivateKeyInfo(privKeyInfo, keySpec2, algorithmID);
			return tempEPrivKey.getEncoded();
		} catch (FileNotFoundException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (ASN1Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidKeyException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchAlgorithmException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidKeySpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchPaddingException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidAlgorithmParameterException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (IllegalBlockSizeException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (NoSuchProviderException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (BadPaddingException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (InvalidParameterSpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (IOException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} finally {
			// Clears the passwords held by both PBEKeySpec objects once the new encoding has been
			// produced or a failure has occurred; the caller's curPassword and changePassword
			// arrays are left untouched.
			if(keySpec1 != null) {
				keySpec1.clearPassword();
			}
			if(keySpec2 != null) {
				keySpec2.clearPassword();
			}
		}
	}
	/**
	 * RSA 공개키를 DER 인코딩한 뒤 PEM 형식의 바이트 배열로 반환한다.
	 * @param publicKey RSAPublicKey 형식으로 받은 RSA 공개키
	 * @return PEM 형식으로 인코딩된 공개키
	 * @throws ASN1Exception
	 * @throws IOException
	 */
	public static byte[] encodePemPubKey(RSAPublicKey publicKey) throws ASN1Exception, IOException{
		// Builds the PKCS#1 RSAPublicKey SEQUENCE of modulus and public exponent, the same layout
		// decodePemPubKey reads back.
		DEREncoder encoder = new DEREncoder();
		int topLen = encoder.encodeSequence();
		encoder.encodeInteger(publicKey.getModulus());
		encoder.encodeInteger(publicKey.getPublicExponent());
		encoder.endOf(topLen);
		
		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		// PEMOutputStream wraps the DER bytes in PEM text under a label decoded here; the output
		// goes to an in-memory buffer, not a file.
		PEMOutputStream pout = new PEMOutputStream (fos,
				decodeString(KEY_BASE | 0xffffd238, ENCODED_STRINGS[50], 729));
		pout.write(encoder.toByteArray());
		// The PEM stream is flushed but never closed before the buffer is read, so the result
		// contains whatever PEMOutputStream has written by the time flush returns.
		pout.flush();
		
		return fos.toByteArray();
	}
	
	/**
	 * <p>키쌍을 생성한다.</p>
	 * 
	 * @return 0번 - 공개키, 1번 - 개인키
	 */
	public static final Object[] generate() throws NoSuchAlgorithmException, NoSuchProviderException {
		// Default key size of 1024 bits; see generate(int) for how the generator is set up.
		return generate(1024);
	}
	
	
	
	/**
	 * <p>키쌍을 생성한다.</p>
	 * 
	 * @param keysize	생성할 키의 사이즈
	 * @return 0번 - 공개키, 1번 - 개인키
	 */
	public static final Object[] generate(int keysize) throws NoSuchAlgorithmException, NoSuchProviderException {
		// The SecureRandom is looked up by algorithm name across the installed providers, while
		// the key pair generator is taken from LordaraProvider only.
		SecureRandom	random	= SecureRandom.getInstance(decodeString(KEY_BASE | 0xffffd244, ENCODED_STRINGS[461], ENCODED_STRINGS[174]));
		
		// The algorithm name is decoded at run time, and the generator must come from
		// LordaraProvider, or NoSuchProviderException is thrown.
		KeyPairGenerator kpg	= KeyPairGenerator.getInstance(decodeString(KEY_BASE | 0xffffd238, ENCODED_STRINGS[63], 681), LordaraProvider.NAME);
		// The key size is passed straight to the provider, which decides which sizes it accepts.
		kpg.initialize(keysize, random);
		
		KeyPair keypair		= kpg.generateKeyPair();

		// Index 0 holds the public key and index 1 the private key; callers cast the entries back
		// by position.
		return new Object[] {keypair.getPublic(), keypair.getPrivate()};
	}
	
	
	/**
	 * <p>key pair를 생정하고 개인키는 PKCS#8 형태로 암호화한다.</p>
	 * 
	 * <p>0번 - 공개키 (PublicKey 객체)</p>
	 * <p>1번 - 개인키 (EncryptedPrivateKeyInfo 객체)</p>
	 * 
	 * @param password 개인키 password
	 * @return 0번 - 공개키, 1번 - 개인키
	 * @throws Exception
	 */
	public static final Object[] generateWithPKCS8(String password)
		throws Exception {
		try {
			// Always uses the 1024-bit default from generate().
			Object[]	keypair	= generate();
			
			PublicKey	pubkey	= (PublicKey) keypair[0];
			PrivateKey	prikey	= (PrivateKey) keypair[1];
			
			// The encryption AlgorithmID is named by a decoded string; its parameters are filled
			// in from the generated parameters two lines below.
			AlgorithmID algid	= new AlgorithmID(decodeString(-11588, ENCODED_STRINGS[37], 876));
			AlgorithmParameterGenerator apg	= AlgorithmParameterGenerator.getInstance(decodeString(-11588, ENCODED_STRINGS[63], ENCODED_STRINGS[63] | 0x2d9),
																						decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[76], 841));
			// The parameter generator is initialised with size 32 and a fresh default
			// SecureRandom; the meaning of that size depends on the decoded algorithm and
			// provider.
			apg.init(32, new SecureRandom());
			algid.setParameter(apg.generateParameters().getEncoded());
			
			PrivateKeyInfo 			pki	= new PrivateKeyInfo(prikey);
			// Marks the inner key as rsaEncryption, which matches the RSA pair from generate()
			// whichever algorithm name the key object reports.
			pki.setPrivateKeyAlgorithm(AlgorithmID.rsaEncryption);
			
			javax.crypto.spec.PBEKeySpec keyspec	= new javax.crypto.spec.PBEKeySpec(password.toCharArray());
			EncryptedPrivateKeyInfo epki 	= new EncryptedPrivateKeyInfo(pki, keyspec, algid);
			
			// Unlike getEncryptedPrivateKey, this returns the EncryptedPrivateKeyInfo object
			// itself; callers must call getEncoded() to get bytes.
			return new Object[] {pubkey, epki};
		} catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
		
	

	/**
	 * <p>개인키를 DER 인코딩된 PKCS#8형태로 변환한다.</p>
	 * 
	 * @param pri	: 개인키
	 * @param keySpec : 패스워드
	 * @return DER 인코딩된 PKCS#8
	 * @throws Exception
	 */
	public static byte[] getEncryptedPrivateKey(PrivateKey pri, String keySpec)
			throws Exception {
		// Converts the String password to a char array and delegates; a null password throws
		// NullPointerException here.
		return getEncryptedPrivateKey(pri, keySpec.toCharArray());
	}
	
	/**
	 * <p>개인키를 DER 인코딩된 PKCS#8형태로 변환한다.</p>
	 * 
	 * @param pri	: 개인키
	 * @param cPassword : 패스워드
	 * @return DER 인코딩된 PKCS#8
	 * @throws Exception
	 */
	public static byte[] getEncryptedPrivateKey(PrivateKey pri, char[] cPassword)
		throws Exception {
		PrivateKeyInfo pki = new PrivateKeyInfo(pri);
		PBEKeySpec keySpec = new PBEKeySpec(cPassword);
		
		// The encryption algorithm is chosen by a decoded name. Its PBE parameters are built below
		// and attached to this AlgorithmID before encryption.
		AlgorithmID algid   = new AlgorithmID(decodeString(KEY_BASE | 0xffffd259, ENCODED_STRINGS[44], 273));
	    AlgorithmParameters ap	= AlgorithmParameters.getInstance(decodeString(-11588, ENCODED_STRINGS[63], ENCODED_STRINGS[63] | 0x2d9));
	    // The SecureRandom algorithm and provider names are decoded strings; the provider name is
	    // the same one generateWithPKCS8 passes to its parameter generator.
	    SecureRandom	random 	= SecureRandom.getInstance(decodeString(KEY_BASE | 0xffffd244, ENCODED_STRINGS[461], ENCODED_STRINGS[174]),
	    			decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[76], 841));
	    // Each call draws a fresh 8-byte salt, so encrypting the same key twice with the same
	    // password gives different output.
	    byte[] salt = new byte[8];
	    random.nextBytes(salt);
	    // The iteration count is fixed at 2048 and written into the encoded parameters, so a
	    // decryptor reads it from the AlgorithmID rather than assuming it.
	    ap.init(new PBEParameterSpec(salt, 2048));
	    algid.setParameter (ap.getEncoded());
		EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(pki, keySpec, algid);
		
		// Returns the DER encoding of the whole EncryptedPrivateKeyInfo: the algorithm identifier
		// with its salt and iteration count, followed by the ciphertext.
		return epki.getEncoded();
	}
	
	/**
	 * <p>Base64 인코딩된 암호화 개인키를 DER 인코딩된 바이트 배열로 변환한다.</p>
	 * 
	 * @param	priBVT	암호화된 개인키 (base64)
	 * @return 암호화된 개인키 (binary)
	 */
	public static byte[] getEncryptedPrivateKeyInfo(byte[] priBVT)
		throws INICoreException {
		try {
			// Decodes the Base64 input and parses it as EncryptedPrivateKeyInfo before re-encoding
			// it, so malformed input fails here rather than later; no password is needed because
			// nothing is decrypted.
			return new EncryptedPrivateKeyInfo(Base64Util.decode(priBVT)).getEncoded();
		} catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	
	/**
	 * KCDSA key pair를 생정한다.
	 * 
	 * @return 0번 - 공개키, 1번 - 개인키
	 */
	public static Object[] getKCDSAKeyPair() throws INICoreException {
		// Defaults of 1024 and 160 are passed as nP and nQ to KCDSAGenParameterSpec.
		return getKCDSAKeyPair(1024, 160);
	}
	
	/**
	 * KCDSA key pair를 생정한다.
	 * 
	 * @return 0번 - 공개키, 1번 - 개인키
	 */
	public static Object[] getKCDSAKeyPair(int nP, int nQ) throws INICoreException {
		Object[] obj = new Object[2];
		try {
			// nP and nQ are passed straight to KCDSAGenParameterSpec; which values are valid is
			// decided by the provider.
			KCDSAGenParameterSpec genSpec = new KCDSAGenParameterSpec(nP, nQ);
			SecureRandom random = SecureRandom.getInstance(decodeString(KEY_BASE | 0xffffd244, ENCODED_STRINGS[461], ENCODED_STRINGS[174]), LordaraProvider.NAME);
			
			// Domain parameters are generated first, and the key pair generator below uses the
			// same algorithm name. Both come from LordaraProvider.
			AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance(decodeString(-11583, ENCODED_STRINGS[78], ENCODED_STRINGS[252] - 1), 
							LordaraProvider.NAME);
			
			apg.init(genSpec);
			// The generated AlgorithmParameters are converted to KCDSAParameterSpec so the key
			// pair generator below can be initialised with explicit domain parameters rather than
			// a size.
			KCDSAParameterSpec algSpec = apg.generateParameters().getParameterSpec(KCDSAParameterSpec.class);
			
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(decodeString(-11583, ENCODED_STRINGS[78], ENCODED_STRINGS[252] - 1), 
							LordaraProvider.NAME);
			// The same SecureRandom instance is used for key generation; parameter generation
			// above uses the generator's own default randomness because init(genSpec) is given
			// none.
			kpg.initialize(algSpec, random);
			
			KeyPair keypair		= kpg.generateKeyPair();
			obj[0] = keypair.getPublic();
			obj[1] = keypair.getPrivate();
			
			return obj;
		} catch (Exception e) {
			throw new INICoreException(e);
		}
	}

    /**
     * PrivateKey 객체를 생성한다
     * @param theKey 개인키
     * @return java.security.PrivateKey객체
     */
    public static PrivateKey getPrivateKey(byte[] theKey)
    {
      RSAPrivateCrtKey theD = null;
      try
      {
        // Parses the encoded private key; this expects an RSA CRT private key encoding.
        theD = new RSAPrivateCrtKeyImpl(theKey);
      }
      catch(InvalidKeyException e)
      {
        // On InvalidKeyException the stack trace is printed and the method returns null, so
        // callers must check for null instead of catching an exception.
        e.printStackTrace();
      }
      return theD;
    }

	/**
	 * <p>개인키 파일을 읽어 VID 랜덤 값을 반환한다.</p>
	 * 
	 * @param fileName	: 개인키 파일 위치
	 * @param pwd		: 패스워드
	 * @return VID 랜덤 값.
	 */
	public static byte[] getVIDRandom(String fileName, String pwd) throws INICoreException {
		try {
			// Decrypts the key file with loadPrivateKey(String, String), then returns the random
			// value Base64-encoded.
			PrivateKey pk = loadPrivateKey(fileName, pwd);
			return getVIDRandom(pk);
		} catch (INICoreException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	
	/**
	 * <p>VID 랜덤 값을 반환한다.</p>
	 * <p>VID 랜덤값이 없으면 null를 반환하고 있다면 BASE64 인코딩된 값이 반환됨.</p>
	 * 
	 * @param pk PrivateKey 객체
	 * @return VID 랜덤 값.
	 */
	public static byte[] getVIDRandom(PrivateKey pk) throws INICoreException {
		// Defaults to Base64 output.
		return getVIDRandom(pk, true);
	}
	
	/**
	 * <p>VID 랜덤 값을 base64형태 인코딩 여부로 반환한다.</p>
	 * <p>VID 랜덤값이 없으면 null를 반환한다.</p>
	 * 
	 * @param pk PrivateKey 객체
	 * @param base64 BASE64 인코딩 여부
	 * @return VID 랜덤 값.
	 */
	public static byte[] getVIDRandom(PrivateKey pk, boolean base64) throws INICoreException {
		try {
			// Re-parses the key's encoding as PrivateKeyInfo so its attributes can be read;
			// pk.getEncoded() must return PKCS#8 bytes.
			PrivateKeyInfo pki = new PrivateKeyInfo(pk.getEncoded());
			
			Attribute attribute = null; 
	    	// Looks up the attribute by a decoded identifier; keys without it are an expected
	    	// case, not an error.
	    	attribute = pki.getAttribute(decodeString(KEY_BASE | 0xffffd259, ENCODED_STRINGS[26], 469));
	    	// An absent or empty attribute is logged at level 3 and yields null rather than an
	    	// exception.
	    	if (attribute == null || attribute.size() <= 0) {
	    		INISAFECore.CoreLogger(3, decodeString(7024, ENCODED_STRINGS[461], 364));
	    		return null;
	    	}
	    	
	    	byte[] data = null;
	    	try {
	    		// Only the first value of the attribute is used; it is BER-decoded as a BIT STRING
	    		// and its raw bytes are taken.
	    		data = new BERDecoder(attribute.attributeAt(0)).decodeBitString().getAsByteArray();
		    	if(base64) {
		    		data = Base64Util.encode(data,false);
		    	}
	    	} catch (Exception e) {
	    		data = null;
	    	}
	    	return data;
		} catch (ASN1Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	
	/**
	 * <p>개인키를 읽어 VID 랜덤값을 반환한다.</p>
	 * 
	 * @param priBVT	: 개인키 (byte[])
	 * @param pwd		: 패스워드
	 * @return VID 랜덤 값.
	 * @throws INICoreException
	 */
	public static byte[] getVIDRandom(byte[] priBVT, char[] pwd) throws INICoreException {
		try {
			// Goes through loadPrivateKey(byte[], char[]), so priBVT must be DER-encoded encrypted
			// PKCS#8, and the password spec is cleared after decryption.
			PrivateKey pk = loadPrivateKey(priBVT, pwd);
			return getVIDRandom(pk);
		} catch (Exception e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} 
	}
	
	/**
	 * <p>PKCS#12 파일을 Provider를 통해 load한다.</p>
	 * 
	 * @param filename : p12 파일명
	 * @param password : 비밀번호
	 * @return byte[][] 0 - 인증서, 1 - 암호화된 개인키
	 * @throws Exception
	 */
	public static byte[][] loadPKCS12 (String filename, String password) throws Exception {
		byte[][] CertAndPriKey = new byte[2][];
		
		X509Certificate x509Cert = null;
		
		// The mode change and provider registration must happen before PKCS12.load is called.
		CryptoVerification.changeNoProvenMode();
		LordaraPKCS12Provider.addAsProvider();
		
		// 첫 번째 Key Pair를 로딩한다.
		FileInputStream fin = new FileInputStream(filename);
		PKCS12	pkcs12	= new PKCS12();
		// load returning false is treated as failure, such as a wrong password, and reported with
		// a fixed message.
		if (!pkcs12.load(password.toCharArray(), fin)) {
			throw new Exception(decodeString(KEY_BASE | 0xffffd221, ENCODED_STRINGS[437], ENCODED_STRINGS[437] | 0x1f5));
		}

		// Only the first key pair is taken; a store with no key pairs makes nextElement throw
		// NoSuchElementException.
		CertificateAndPrivateKey certAndPriKey = (CertificateAndPrivateKey)pkcs12.getKeyPairs().nextElement();
		x509Cert 	= (X509Certificate)certAndPriKey.getCertificate();
		CertAndPriKey[0]	= x509Cert.getEncoded();
		// The extracted private key is re-encrypted as PKCS#8 with a new random salt, using the
		// same password as the PKCS#12 file.
		CertAndPriKey[1]	= getEncryptedPrivateKey(certAndPriKey.getPrivateKey(), password);
		
		return CertAndPriKey;
	}
	
	/**
	 * 암호화된 개인키 파일을 읽어 비밀번호로 복호화한다.
	 * @param keyFileName 개인키 파일명
	 * @param keyPassword 개인키 비밀번호
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadPrivateKey(String keyFileName, String keyPassword) throws INICoreException {
		PrivateKey prv = null;
		int len;
		FileInputStream fin = null;
		try {
			// A missing file is turned into FileNotFoundException so that it goes through the same
			// catch clause as an open failure and gets that clause's log line and message.
			if (new File(keyFileName).exists() == false) {
				throw new FileNotFoundException(keyFileName);
			}
			char[] psw = keyPassword.toCharArray();
			fin = new FileInputStream(keyFileName);
			DataInputStream din = new DataInputStream(fin);
			// available() is used as the file size, and readFully then requires exactly that many
			// bytes, so the whole file is read as one DER EncryptedPrivateKeyInfo.
			if (Integer.MAX_VALUE < (len = din.available()) || Integer.MIN_VALUE > len) {
				throw new INICoreException();
			}
			byte[] data = new byte[len];
			din.readFully(data);
			EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(data);
			PBEKeySpec kspc = new PBEKeySpec(psw);
			// The password spec here is never cleared, unlike loadPrivateKey(byte[], char[]).
			prv = epki.decrypt(kspc);
			return prv;
		} catch (FileNotFoundException e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[64], 304) + keyFileName
					+ decodeString(KEY_BASE | 0xffffd261, ENCODED_STRINGS[174], ENCODED_STRINGS[174] | 0x28e));
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd244, ENCODED_STRINGS[52], ENCODED_STRINGS[847]) + e.toString());
		} catch (IOException e) {
			INISAFECore.CoreLogger(1, decodeString(ENCODED_STRINGS[174], ENCODED_STRINGS[28], KEY_BASE | 0x169));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[50], KEY_BASE | 0x225) + e.toString());
		} catch (ASN1Exception e) {
			// The ASN1Exception and InvalidKeyException clauses write the same log text, built
			// from identical decodeString arguments, but throw different messages.
			INISAFECore.CoreLogger(1, decodeString(2932, ENCODED_STRINGS[461], ENCODED_STRINGS[461] | 0x36c));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd249, ENCODED_STRINGS[37], 595) + e.toString());
		} catch (InvalidKeyException e) {
			INISAFECore.CoreLogger(1, decodeString(2932, ENCODED_STRINGS[461], ENCODED_STRINGS[461] | 0x36c));
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[77], 835) + e.toString());
		} catch (NoSuchAlgorithmException e) {
			INISAFECore.CoreLogger(1, decodeString(2380, ENCODED_STRINGS[164], ENCODED_STRINGS[164] | 0x2a9));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			// The seed is computed locally and the length is derived from it by masking with 0x5b;
			// the offset then ORs 0xa5 into that length.
			int seed = KEY_BASE | 0xffffd23c;
			int length = seed & 0x5b;
			throw new INICoreException(decodeString(seed, length, length | 0xa5) + e.toString());
		} catch (InvalidKeySpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[29], 576) + e.toString());
		} catch (NoSuchPaddingException e) {
			INISAFECore.CoreLogger(1, decodeString(2380, ENCODED_STRINGS[164], 320));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[21], ENCODED_STRINGS[21] | 0x1a7) + e.toString());
		} catch (InvalidAlgorithmParameterException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[82], 140) + e.toString());
		} catch (IllegalBlockSizeException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[252], 83) + e.toString());
		} catch (NoSuchProviderException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[29], 165) + e.toString());
		} catch (BadPaddingException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd248, ENCODED_STRINGS[77], 104) + e.toString());
		} catch (InvalidParameterSpecException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[64], KEY_BASE | 0x20c) + e.toString());
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * PEM 형식으로 감싸진 개인키 파일을 읽어 비밀번호로 복호화한다.
	 * @param keyFileName 개인키 파일명
	 * @param keyPassword 개인키 비밀번호
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadPrivateKey(String keyFileName, char[] keyPassword) throws INICoreException {
		FileInputStream fin = null;
		PEMInputStream pin = null;
		try {
			// The file is read through PEMInputStream with a decoded label, so the file must hold
			// PEM-armoured encrypted PKCS#8, not raw DER.
			fin = new FileInputStream(keyFileName);
			pin = new PEMInputStream(fin, decodeString(KEY_BASE | 0xffffd245, ENCODED_STRINGS[32], KEY_BASE | 0x26d));
			byte[] data = new byte[1024];
			// One read call fills at most 1024 bytes, and the whole 1024-byte array is passed on
			// however many bytes were read, so the decoded key must fit in 1024 bytes and arrive
			// in that single read.
			pin.read(data);
			return loadPrivateKey(data, keyPassword);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[28], 716));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} finally {
			// The file stream is closed before the PEM stream that wraps it; a failure in either
			// close is ignored.
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e) {
				}
			}
			if (pin != null) {
				try {
					pin.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 키의 데이터와 비밀번호를 이용하여 개인키를 읽어오는 함수.
	 * @param data 개인키 데이터
	 * @param password 비밀번호
	 * @return 개인키 
	 * @throws INICoreException
	 */
	public static PrivateKey loadPrivateKey(byte[] data, String password) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, javax.crypto.NoSuchPaddingException, InvalidAlgorithmParameterException,
			javax.crypto.IllegalBlockSizeException, NoSuchProviderException,
			javax.crypto.BadPaddingException, InvalidParameterSpecException, ASN1Exception, IOException,
			INICoreException {
		try {
			// Converts the password and delegates; the char[] version already logs and wraps its
			// failures, so a failure there is logged twice and wrapped twice.
			return loadPrivateKey(data, password.toCharArray());
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[28], 716));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}

	/**
	 * 키의 데이터와 조건을 이용하여 개인키를 읽어오는 함수.   
	 * @param data 개인키 데이터
	 * @param password 비밀번호
	 * @return 개인키 
	 * @throws INICoreException
	 */
	public static PrivateKey loadPrivateKey(byte[] data, char[] password) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, javax.crypto.NoSuchPaddingException, InvalidAlgorithmParameterException,
			javax.crypto.IllegalBlockSizeException, NoSuchProviderException,
			javax.crypto.BadPaddingException, InvalidParameterSpecException, ASN1Exception, IOException,
			INICoreException {
		PBEKeySpec pbeKeySpec = null;
		try {
			// Parses DER EncryptedPrivateKeyInfo, then decrypts with a PBE spec built from the
			// password; a wrong password or unsupported algorithm ends up in the catch block.
			EncryptedPrivateKeyInfo encodedPrivateKey = new EncryptedPrivateKeyInfo(data);
			pbeKeySpec = new PBEKeySpec(password);
			PrivateKey decPrivKey = encodedPrivateKey.decrypt(pbeKeySpec);
			return decPrivKey;
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[32], ENCODED_STRINGS[32] | 0xeb));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} finally {	
			// Runs on success and failure alike, clearing the spec's password once decryption is
			// done; the caller's array is not cleared.
			if(pbeKeySpec != null) {
				pbeKeySpec.clearPassword();
			}
		}
	}

	/**
	 * PEM 형식의 개인키 파일과 비밀번호를 입력으로 받아 비밀번호로 복호화한 개인키를 리턴한다.
	 * 
	 * @param keyFileName - 개인키 파일의 위치
	 * @param keyPassWord - 개인키 파일의 암호
	 * @return PrivateKey 복호화된 Private Key
	 * @throws Exception
	 */
	public static PrivateKey loadPrivateKeyOfPEM(String keyFileName, String keyPassWord) throws Exception {
		byte[] data= null;
		int len = 0;

		FileInputStream fis = null; 
		DataInputStream dis = null;
		try {
			// Phase one reads the whole file; phase two below decrypts it as OpenSSL-style PEM.
			fis = new FileInputStream(keyFileName);
			dis = new DataInputStream(fis);
			// The size comes from available(), and readFully fails if the file delivers fewer
			// bytes than that.
			if (Integer.MAX_VALUE < (len = dis.available()) || Integer.MIN_VALUE > len) {
				throw new Exception();
			}

			data = new byte[len];
			dis.readFully(data);
		} catch(Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[28], 716));
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[437], 521) + keyFileName);
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[34], 814));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			// A read failure writes three log lines, the second including the file name, and
			// throws INICoreException.
			throw new INICoreException(decodeString (KEY_BASE | 0xffffd241, ENCODED_STRINGS[252], ENCODED_STRINGS[252] | 320));
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}

		String key = null;	
		try {
			
			char[] psw = keyPassWord.toCharArray();
			PBEKeySpec pbkspc = new PBEKeySpec(psw);
			// The bytes become a String using the platform default charset; PEM text is ASCII, so
			// this holds for ordinary files.
			key = new String(data);
			PrivateKey pr = OpenSSLPEM.getDecryptedPrivateKey(key, pbkspc);
			return pr;
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[32], ENCODED_STRINGS[32] | 0xeb));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			// A decryption failure throws a plain Exception with the same message as the read
			// failure, so only the exception class tells the two phases apart.
			throw new Exception(decodeString (KEY_BASE | 0xffffd241, ENCODED_STRINGS[252], ENCODED_STRINGS[252] | 320));
		}
	}
	/**
	 * PEM 버전일 때 개인키을 읽을 때 쓰이는 메소드이다.
	 * @param keyFileName 개인키 파일명
	 * @param keyPassword 개인키 패스워드
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadUserPrivateKey(String keyFileName, String keyPassword)
																						throws INICoreException{
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(keyFileName);
			// The buffer is sized from available(), and one read call follows, so the data passed
			// on is only what that read returned, with the rest of the buffer left as zeros.
			int len = fin.available();
			if (Integer.MAX_VALUE < len || Integer.MIN_VALUE > len) {
				throw new INICoreException();
			}
			byte[] data = new byte[len];
			fin.read(data);
			PBEKeySpec kspc = new PBEKeySpec(keyPassword.toCharArray());
			// The file content is handed to OpenSSLPEM as text for decryption, unlike
			// loadPrivateKey(String, String), which expects DER PKCS#8.
			PrivateKey prv = OpenSSLPEM.getDecryptedPrivateKey(new String(data), kspc);
			return prv;
		} catch (IOException e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[64], 782) + keyFileName);
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[95], 623) + keyFileName + decodeString(-11552, ENCODED_STRINGS[437], 501));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e) {					
				}
			}
			
		}
	}
	/**
	 * PEM 버전일 때 개인키을 읽을 때 쓰이는 메소드이다.
	 * @param keyData 개인키 데이터
	 * @param keyPassword 개인키 패스워드
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadUserPrivateKey(String keyData, char[] keyPassword)
																						throws INICoreException{
		char[] psw = keyPassword;
		try {
			PBEKeySpec kspc = new PBEKeySpec(psw);
			// keyData must already be PEM text; nothing is read from a file and the password array
			// is passed through without being cleared.
			PrivateKey prv = OpenSSLPEM.getDecryptedPrivateKey(keyData, kspc);
			return prv;
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[32], ENCODED_STRINGS[32] | 0xeb));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	/**
	 * 개인키 및 개인키 패스워드 데이터와 조건을 이용하여 PEM 버전의 개인키를 읽어오는 함수.
	 * @param keyData 개인키 데이터
	 * @param keyPassword 개인키 비밀번호
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadUserPrivateKey(byte[] keyData, String keyPassword)
				throws INICoreException {
		try{
			// Each layer of this chain, String password to char[] to String data, wraps failures
			// again, so one decryption error becomes nested INICoreExceptions with a log entry per
			// layer.
			return loadUserPrivateKey(keyData, keyPassword.toCharArray());
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[28], 716));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	/**
	 * 개인키 및 개인키 패스워드 데이터와 조건을 이용하여 PEM 버전의 개인키를 읽어오는 함수.
	 * @param keyData 개인키 데이터
	 * @param keyPassword 개인키 비밀번호
	 * @return 개인키
	 * @throws INICoreException
	 */
	public static PrivateKey loadUserPrivateKey(byte[] keyData, char[] keyPassword)
						throws INICoreException {
		try{
			// Bytes are turned into text with the platform default charset before PEM decryption.
			String data = new String(keyData);	
			return loadUserPrivateKey(data, keyPassword);
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(9968, ENCODED_STRINGS[28], 716));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new INICoreException(e);
		}
	}
	

	/**
	 * <p>Base64 인코딩된 PKCS#12 데이터를 Provider를 통해 모든 객체를 load한다.</p>
	 * 
	 * @param p12BVT : Base64 인코딩된 PKCS#12 데이터
	 * @param password : 비밀번호
	 * @return Vector 인증서와 암호화된 개인키 쌍(byte[][])을 가진 Vector 
	 * @throws Exception
	 */
	public static Vector loadsPKCS12 (String p12BVT, String password) throws Exception {
		// Converts the password and delegates to the char[] version.
		return loadsPKCS12(p12BVT, password.toCharArray());
	}
	
	/**
	 * <p>Base64 인코딩된 PKCS#12 데이터를 Provider를 통해 모든 객체를 load한다.</p>
	 * 
	 * @param p12BVT Base64 인코딩된 PKCS#12 데이터
	 * @param password 비밀번호
	 * @return Vector 인증서와 암호화된 개인키 쌍(byte[][])을 가진 Vector 
	 * @throws Exception
	 */
	public static Vector loadsPKCS12 (String p12BVT, char[] password) throws Exception {
		
		X509Certificate x509Cert = null;
		CertificateAndPrivateKey certAndPriKey = null;
		
		// Registers the PKCS#12 provider after the mode change and before any PKCS12 object is
		// loaded, as loadPKCS12 does.
		CryptoVerification.changeNoProvenMode();
		LordaraPKCS12Provider.addAsProvider();
		PKCS12	pkcs12	= new PKCS12();
		Vector retVT = new Vector();
		
		try {
			// p12BVT is Base64 text; it is decoded in memory, so no stream needs closing.
			InputStream	is	= new ByteArrayInputStream (Base64Util.decode (p12BVT.getBytes()));
			if (!pkcs12.load(password, is)) {
				throw new Exception(decodeString(KEY_BASE | 0xffffd221, ENCODED_STRINGS[437], ENCODED_STRINGS[437] | 0x1f5));
			}
			else
			{
				// Every key pair in the store is converted, in enumeration order, into a
				// two-element array holding the certificate DER and the private key re-encrypted
				// as PKCS#8 under the same password.
				Enumeration keyPairs = pkcs12.getKeyPairs();
				while (keyPairs.hasMoreElements()) {
					byte[][] SubBVT = new byte[2][];
					certAndPriKey = (CertificateAndPrivateKey)keyPairs.nextElement();
					x509Cert = (X509Certificate)certAndPriKey.getCertificate();
					SubBVT[0]= x509Cert.getEncoded();
					SubBVT[1]= getEncryptedPrivateKey(certAndPriKey.getPrivateKey(), password);
					retVT.add(SubBVT);
				}
			
				return retVT;
			}

		} catch (IOException e) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd248, ENCODED_STRINGS[44], ENCODED_STRINGS[44] | 0x189)) >=0 )
				{
					throw new Exception ( decodeString(KEY_BASE | 0xffffd248, ENCODED_STRINGS[44], ENCODED_STRINGS[44] | 0x189) );
				}
				else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[52], 805)) >=0 )
				{
					throw new Exception ( decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[52], 805) );
				}
				else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[26], ENCODED_STRINGS[26])) >=0 )
				{
					throw new Exception ( decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[26], ENCODED_STRINGS[26]) );
				}
				else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd249, ENCODED_STRINGS[40], KEY_BASE | 0x218)) >=0 )
				{
					throw new Exception ( decodeString(KEY_BASE | 0xffffd249, ENCODED_STRINGS[40], KEY_BASE | 0x218) );
				}
				else if ( e.toString().indexOf(decodeString(-11588, ENCODED_STRINGS[430], KEY_BASE | 0x69)) >=0 )
				{
					throw new Exception ( decodeString(-11588, ENCODED_STRINGS[430], KEY_BASE | 0x69) );
				}
				else
				{
					// An unmatched IOException keeps its full toString() and gets a fixed suffix;
					// exceptions thrown from this clause are not caught by the Exception clause
					// below.
					throw new Exception ( e.toString() + decodeString(-11552, ENCODED_STRINGS[3], 551) );
				}
		}
		catch (Exception e)
		{
			INISAFECore.CoreLogger(1, decodeString(-11540, ENCODED_STRINGS[173], 393));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception ( e.toString() + decodeString(-11552, ENCODED_STRINGS[3], 551) );
		}
	}
	/**
	 * <p>PKCS#12 파일을 Provider를 통해 모든 객체를 load한다.</p>
	 * 
	 * @param filename : p12 파일명
	 * @param password : 비밀번호
	 * @return Vector 인증서와 암호화된 개인키 쌍(byte[][])을 가진 Vector 
	 * @throws Exception
	 */
	public static Vector loadsPKCS12fromFile (String filename, String password) throws Exception {
		
		X509Certificate x509Cert = null;
		CertificateAndPrivateKey certAndPriKey = null;
		
		CryptoVerification.changeNoProvenMode();
		LordaraPKCS12Provider.addAsProvider();
		// The file is opened before the try, so a missing file throws FileNotFoundException
		// straight to the caller without going through the message mapping below.
		FileInputStream fin = new FileInputStream(filename);
		PKCS12	pkcs12	= new PKCS12();
		Vector retVT = new Vector();
		
		try {
			if (!pkcs12.load(password.toCharArray(), fin)) {
				throw new Exception(decodeString(KEY_BASE | 0xffffd221, ENCODED_STRINGS[437], ENCODED_STRINGS[437] | 0x1f5));
			}

			Enumeration keyPairs = pkcs12.getKeyPairs();
			while (keyPairs.hasMoreElements()) {
				byte[][] SubBVT = new byte[2][];
				certAndPriKey = (CertificateAndPrivateKey)keyPairs.nextElement();
				x509Cert = (X509Certificate)certAndPriKey.getCertificate();
				SubBVT[0]= x509Cert.getEncoded();
				// Uses the String overload, so each private key is re-encrypted with its own
				// random salt under the PKCS#12 password.
				SubBVT[1]= getEncryptedPrivateKey(certAndPriKey.getPrivateKey(), password);
				retVT.add(SubBVT);
			}
			
			return retVT;
		} catch (IOException e) {
			// Same substring-to-message mapping as loadsPKCS12, kept in the same order.
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd248, ENCODED_STRINGS[44], ENCODED_STRINGS[44] | 0x189)) >=0 )
			{
				throw new Exception ( decodeString(KEY_BASE | 0xffffd248, ENCODED_STRINGS[44], ENCODED_STRINGS[44] | 0x189) );
			}
			else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[52], 805)) >=0 )
			{
				throw new Exception ( decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[52], 805) );
			}
			else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[26], ENCODED_STRINGS[26])) >=0 )
			{
				throw new Exception ( decodeString(KEY_BASE | 0xffffd23c, ENCODED_STRINGS[26], ENCODED_STRINGS[26]) );
			}
			else if ( e.toString().indexOf(decodeString(KEY_BASE | 0xffffd249, ENCODED_STRINGS[40], KEY_BASE | 0x218)) >=0 )
			{
				throw new Exception ( decodeString(KEY_BASE | 0xffffd249, ENCODED_STRINGS[40], KEY_BASE | 0x218) );
			}
			else if ( e.toString().indexOf(decodeString(-11588, ENCODED_STRINGS[430], KEY_BASE | 0x69)) >=0 )
			{
				throw new Exception ( decodeString(-11588, ENCODED_STRINGS[430], KEY_BASE | 0x69) );
			}
			else
			{
				throw new Exception ( e.toString() + decodeString(-11552, ENCODED_STRINGS[3], 551) );
			}
		}
		catch (Exception e)
		{
			// As in loadsPKCS12, this also catches the Exception thrown when load returns false,
			// since that is raised inside the try.
			INISAFECore.CoreLogger(1, decodeString(-11540, ENCODED_STRINGS[173], 393));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			throw new Exception ( e.toString() + decodeString(-11552, ENCODED_STRINGS[3], 551) );
		}
	}
	/**
	 * 인증서와 개인키를 PKCS#12 형태의 바이트 배열로 저장
	 * @param cert 인증서 체인
	 * @param key 개인키
	 * @param selectedPriKeyPassWord 비밀번호
	 * @return PKCS#12 바이트 배열
	 * @throws Exception
	 */
	public static byte[] savePKCS12 (Certificate[] cert, PrivateKey key, String selectedPriKeyPassWord) throws Exception 
	{
		// Every call stores the key under this one fixed alias.
		String str = decodeString(KEY_BASE | 0xffffd235, ENCODED_STRINGS[51], 472); // cert entryName
		ByteArrayOutputStream byteArrayOutputStream = null;
		try
		{
			//create the PKCS#12 keystore
			LordaraPKCS12Provider.addAsProvider();
			KeyStore p12;
			// The keystore type and provider name are decoded strings; the provider must already
			// be registered, which addAsProvider above ensures.
			p12 = KeyStore.getInstance(decodeString(-11588, ENCODED_STRINGS[41], ENCODED_STRINGS[41] | 0x1a2), decodeString(KEY_BASE | 0xffffd241, ENCODED_STRINGS[32], ENCODED_STRINGS[32] | 0x349));

			// A KeyStore must be loaded before entries can be set; load(null, null) starts an
			// empty store.
			p12.load(null, null);
			// The same password protects the key entry and, below, the store as a whole; cert is
			// the chain stored with the key.
			p12.setKeyEntry(str, key, selectedPriKeyPassWord.toCharArray(), cert);

			//save to byte array
			byteArrayOutputStream = new ByteArrayOutputStream();
			p12.store(byteArrayOutputStream, selectedPriKeyPassWord.toCharArray());
			return byteArrayOutputStream.toByteArray();
		}
		catch(Exception exception)
		{
			// Failures are printed to standard error rather than the core logger, then wrapped in
			// a new Exception.
			exception.printStackTrace();
			throw new Exception(exception);
		}
	}
	/**
	 * 인증서와 개인키 목록을 PKCS#12 형태의 바이트 배열로 저장
	 * @param cert 인증서 목록
	 * @param key 개인키 목록
	 * @param selectedPriKeyPassWord 비밀번호
	 * @return PKCS#12 바이트 배열
	 * @throws Exception
	 */
	public static byte[] savePKCS12 (Certificate[] cert, PrivateKey[] key, String selectedPriKeyPassWord) throws Exception 
	{
		// Converts the password and delegates to the char[] overload.
		return savePKCS12(cert, key, selectedPriKeyPassWord.toCharArray());
	}
	/**
	 * 인증서와 개인키 목록을 PKCS#12 형태의 바이트 배열로 저장
	 * @param cert 인증서 목록
	 * @param key 개인키 목록
	 * @param selectedPriKeyPassWord 비밀번호
	 * @return PKCS#12 바이트 배열
	 * @throws Exception
	 */
	public static byte[] savePKCS12 (Certificate[] cert, PrivateKey[] key, char[] selectedPriKeyPassWord) throws Exception 
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// Alias prefix; the loop appends the array index, giving aliases such as prefix+"0" and
		// prefix+"1" for two pairs.
		String str = decodeString(KEY_BASE | 0xffffd235, ENCODED_STRINGS[78], ENCODED_STRINGS[78] | 0x240); // cert entryName
		try
		{
			// Builds the store with the PKCS12 class directly and does not call addAsProvider
			// first, unlike the single-key overload.
			PKCS12	p12	= new PKCS12();
			// key[i] is paired with cert[i]; the loop runs cert.length times, so key must have at
			// least that many entries or ArrayIndexOutOfBoundsException is thrown, and extra keys
			// are ignored.
			for(int nCnt=0; nCnt<cert.length; nCnt ++) p12.addKeyPair(str+nCnt, key[nCnt], cert[nCnt]);

			//save to byte array
			p12.store(selectedPriKeyPassWord, byteArrayOutputStream);
			return byteArrayOutputStream.toByteArray();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			throw new Exception(exception);
		}
	}
}
