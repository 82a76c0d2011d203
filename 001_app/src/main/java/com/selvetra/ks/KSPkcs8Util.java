package com.selvetra.ks;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.pkcs.RSAPublicKey;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * The password-protected private key file of a certificate (signPri.key): an encrypted PKCS#8
 * key under seedCBCWithSHA1 (SEED-CBC, key and IV from PBKDF1-SHA1 of the password and salt).
 * Checks a password, changes it, reads the key's random value (VID) and checks the key against its
 * certificate. Results are 0 or the KSException FAIL_PKCS codes.
 */
public class KSPkcs8Util {

	/** seedCBCWithSHA1 */
	static final ASN1ObjectIdentifier SEED_CBC_WITH_SHA1 = new ASN1ObjectIdentifier("1.2.410.200004.1.15");
	/** randomNum attribute of the private key (identity check value) */
	static final ASN1ObjectIdentifier RANDOM_NUM = new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3");

	private static final SecureRandom RANDOM = new SecureRandom();

	public boolean checkPassword(String keyPath, String pwd) {
		return pwd != null && checkPassword(keyPath, pwd.getBytes());
	}

	public boolean checkPassword(String keyPath, byte[] pwd) {
		try {
			return open(keyPath, pwd) != null;
		} catch (IOException e) {
			return false;
		}
	}

	public int changePassword(String keyPath, String oldPwd, String newPwd) {
		if (oldPwd == null || newPwd == null) {
			return KSException.PASSWORD_IS_NULL;
		}
		return changePassword(keyPath, oldPwd.getBytes(), newPwd.getBytes());
	}

	public int changePassword(String keyPath, byte[] oldPwd, byte[] newPwd) {
		if (oldPwd == null || newPwd == null) {
			return KSException.PASSWORD_IS_NULL;
		}
		PrivateKeyInfo key;
		try {
			key = open(keyPath, oldPwd);
		} catch (IOException e) {
			return KSException.FAIL_PKCS_IO;
		}
		if (key == null) {
			return KSException.FAIL_PKCS_DEC_PRIKEY;
		}
		try {
			KSUtil.saveFileAppend(keyPath, seal(key, newPwd), false);
			return 0;
		} catch (IOException e) {
			return KSException.FAIL_PKCS_IO;
		} catch (Exception e) {
			return KSException.FAIL_PKCS_ETC;
		}
	}

	/** The key's random value, or null when the password does not open the key. */
	public byte[] getRandom(String keyPath, String pwd) {
		try {
			PrivateKeyInfo key = (pwd == null) ? null : open(keyPath, pwd.getBytes());
			if (key == null || key.getAttributes() == null) {
				return null;
			}
			for (ASN1Encodable item : key.getAttributes().toArray()) {
				Attribute attribute = Attribute.getInstance(item);
				if (attribute.getAttrType().equals(RANDOM_NUM)) {
					return DERBitString.getInstance(attribute.getAttrValues().getObjectAt(0)).getBytes();
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Checks that pwd opens the key and the key belongs to the certificate; with newPwd, the key is then kept under newPwd. */
	public int verifyUser(String certPath, String keyPath, String pwd, String newPwd) {
		if (pwd == null) {
			return KSException.PASSWORD_IS_NULL;
		}
		return verifyUser(certPath, keyPath, pwd.getBytes(), newPwd == null ? null : newPwd.getBytes());
	}

	public int verifyUser(String certPath, String keyPath, byte[] pwd, byte[] newPwd) {
		if (pwd == null) {
			return KSException.PASSWORD_IS_NULL;
		}
		try {
			PrivateKeyInfo key = open(keyPath, pwd);
			if (key == null) {
				return KSException.FAIL_PKCS_DEC_PRIKEY;
			}
			Certificate cert = Certificate.getInstance(KSUtil.readFile(certPath));
			RSAPublicKey pub = RSAPublicKey.getInstance(cert.getSubjectPublicKeyInfo().parsePublicKey());
			RSAPrivateKey pri = RSAPrivateKey.getInstance(key.parsePrivateKey());
			if (!pub.getModulus().equals(pri.getModulus()) || !pub.getPublicExponent().equals(pri.getPublicExponent())) {
				return KSException.FAIL_PKCS_VERIFY;
			}
			if (newPwd != null) {
				KSUtil.saveFileAppend(keyPath, seal(key, newPwd), false);
			}
			return 0;
		} catch (IOException e) {
			return KSException.FAIL_PKCS_IO;
		} catch (Exception e) {
			return KSException.FAIL_PKCS_ETC;
		}
	}

	/** The key in the file, or null when pwd does not open it. */
	private static PrivateKeyInfo open(String keyPath, byte[] pwd) throws IOException {
		byte[] file = KSUtil.readFile(keyPath);
		try {
			EncryptedPrivateKeyInfo info = EncryptedPrivateKeyInfo.getInstance(file);
			AlgorithmIdentifier algorithm = info.getEncryptionAlgorithm();
			if (!algorithm.getAlgorithm().equals(SEED_CBC_WITH_SHA1)) {
				return null;
			}
			ASN1Sequence params = ASN1Sequence.getInstance(algorithm.getParameters());
			byte[] salt = ASN1OctetString.getInstance(params.getObjectAt(0)).getOctets();
			int iterations = ASN1Integer.getInstance(params.getObjectAt(1)).getValue().intValue();
			byte[] plain = seed(false, pwd, salt, iterations, info.getEncryptedData());
			return PrivateKeyInfo.getInstance(plain);
		} catch (Exception e) {
			return null;
		}
	}

	/** The key encrypted under pwd with a fresh salt. */
	static byte[] seal(PrivateKeyInfo key, byte[] pwd) throws Exception {
		byte[] salt = new byte[8];
		RANDOM.nextBytes(salt);
		int iterations = 2048;
		byte[] enc = seed(true, pwd, salt, iterations, key.getEncoded("DER"));
		ASN1EncodableVector params = new ASN1EncodableVector();
		params.add(new DEROctetString(salt));
		params.add(new ASN1Integer(BigInteger.valueOf(iterations)));
		return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(SEED_CBC_WITH_SHA1, new DERSequence(params)), enc).getEncoded("DER");
	}

	private static byte[] seed(boolean encrypt, byte[] pwd, byte[] salt, int iterations, byte[] data) throws Exception {
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(pwd);
		sha1.update(salt);
		byte[] dk = sha1.digest();
		for (int i = 1; i < iterations; i++) {
			dk = sha1.digest(dk);
		}
		byte[] key = Arrays.copyOf(dk, 16);
		byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(dk, 16, 20)), 16);
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		int length = cipher.processBytes(data, 0, data.length, out, 0);
		length += cipher.doFinal(out, length);
		return Arrays.copyOf(out, length);
	}
}
