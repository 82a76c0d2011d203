package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;

import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.EncryptionScheme;
import org.spongycastle.asn1.pkcs.KeyDerivationFunc;
import org.spongycastle.asn1.pkcs.PBES2Parameters;
import org.spongycastle.asn1.pkcs.PBKDF2Params;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A password-encrypted PKCS#8 private key. Besides the PBES2 scheme (PBKDF2 with SEED-CBC or
 * AES-CBC) it reads and writes the Korean PKI scheme pbeWithSHA1AndSEED-CBC
 * (1.2.410.200004.1.15): key and IV from PBKDF1-SHA1 of the password (key = DK[0..16],
 * IV = SHA1(DK[16..20])[0..16]), SEED-CBC with PKCS#5 padding; and the older seedCBC with a
 * fixed IV (1.2.410.200004.1.4). Other schemes are left to the provider.
 */
public class EncryptedPrivateKeyInfo {

	private static final String PBE_SHA1_SEED = "1.2.410.200004.1.15";
	private static final String PBE_SEED_FIXED_IV = "1.2.410.200004.1.4";
	private static final String SEED_CBC = "1.2.410.200004.1.4";
	private static final byte[] FIXED_IV = "0123456789012345".getBytes();

	private AlgorithmIdentifier algorithm;
	private byte[] encryptedData;

	/** From the DER encoding. */
	public EncryptedPrivateKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo e =
					org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded));
			algorithm = e.getEncryptionAlgorithm();
			encryptedData = e.getEncryptedData();
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}

	/** From the DER encoding read from the stream. */
	public EncryptedPrivateKeyInfo(InputStream in) throws ASN1Exception, IOException {
		this(readAll(in));
	}

	/**
	 * Encrypts the key with the password by the algorithm. The algorithm's parameters (salt and
	 * iteration count) are used when set, else an 8-byte random salt and 2048 iterations.
	 */
	public EncryptedPrivateKeyInfo(PrivateKeyInfo keyInfo, PBEKeySpec password, AlgorithmID algorithmID)
			throws ASN1Exception, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException {
		try {
			encrypt(keyInfo, password, algorithmID);
		} catch (GeneralSecurityException e) {
			throw narrow(e);
		}
	}

	// The exception as one of the kinds the callers handle.
	private static InvalidKeyException narrow(GeneralSecurityException e) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			NoSuchProviderException, BadPaddingException {
		if (e instanceof InvalidKeyException) {
			return (InvalidKeyException) e;
		}
		if (e instanceof NoSuchAlgorithmException) {
			throw (NoSuchAlgorithmException) e;
		}
		if (e instanceof NoSuchPaddingException) {
			throw (NoSuchPaddingException) e;
		}
		if (e instanceof InvalidAlgorithmParameterException) {
			throw (InvalidAlgorithmParameterException) e;
		}
		if (e instanceof IllegalBlockSizeException) {
			throw (IllegalBlockSizeException) e;
		}
		if (e instanceof NoSuchProviderException) {
			throw (NoSuchProviderException) e;
		}
		if (e instanceof BadPaddingException) {
			throw (BadPaddingException) e;
		}
		InvalidKeyException k = new InvalidKeyException(e.getMessage());
		k.initCause(e);
		return k;
	}

	private void encrypt(PrivateKeyInfo keyInfo, PBEKeySpec password, AlgorithmID algorithmID)
			throws ASN1Exception, GeneralSecurityException {
		byte[] plain = keyInfo.getEncoded();
		String oid = algorithmID.getOID();
		byte[] params = algorithmID.getParameter();
		if (PBE_SHA1_SEED.equals(oid)) {
			byte[] salt;
			int iterations;
			if (params != null) {
				ASN1Sequence p = ASN1Sequence.getInstance(params);
				salt = ASN1OctetString.getInstance(p.getObjectAt(0)).getOctets();
				iterations = ASN1Integer.getInstance(p.getObjectAt(1)).getValue().intValue();
			} else {
				salt = randomSalt();
				iterations = 2048;
			}
			this.algorithm = new AlgorithmIdentifier(new org.spongycastle.asn1.ASN1ObjectIdentifier(oid),
					new DERSequence(new org.spongycastle.asn1.ASN1Encodable[] {new DEROctetString(salt), new ASN1Integer(iterations)}));
			byte[][] keyIv = seedKeyIv(password.getPassword(), salt, iterations, true);
			this.encryptedData = seedCbc(Cipher.ENCRYPT_MODE, keyIv[0], keyIv[1], plain);
		} else {
			throw new NoSuchAlgorithmException("encryption by " + algorithmID.getAlgName() + " is not supported");
		}
	}

	private static byte[] randomSalt() {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		return salt;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	public AlgorithmID getAlgorithmID() {
		return new AlgorithmID(algorithm);
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			return new org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo(algorithm, encryptedData).getEncoded("DER");
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
	}

	/**
	 * Decrypts the key with the password.
	 * @throws InvalidKeyException when the password is wrong (the decrypted data is no private key)
	 */
	public PrivateKey decrypt(PBEKeySpec password) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, InvalidParameterSpecException,
			ASN1Exception, IOException {
		try {
			return decryptKey(password);
		} catch (InvalidKeySpecException e) {
			throw e;
		} catch (GeneralSecurityException e) {
			throw narrow(e);
		}
	}

	private PrivateKey decryptKey(PBEKeySpec password) throws GeneralSecurityException, ASN1Exception {
		byte[] plain = decryptData(password.getPassword());
		org.spongycastle.asn1.pkcs.PrivateKeyInfo info;
		try {
			info = org.spongycastle.asn1.pkcs.PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(plain));
		} catch (Exception e) {
			throw new InvalidKeyException("wrong password or damaged key");
		}
		String keyOid = info.getPrivateKeyAlgorithm().getAlgorithm().getId();
		if (PKCSObjectIdentifiers.rsaEncryption.getId().equals(keyOid)) {
			try {
				return new RSAPrivateCrtKeyImpl(plain);
			} catch (InvalidKeyException e) {
				throw e;
			}
		}
		try {
			return KeyFactory.getInstance(keyOid, LordaraProvider.NAME).generatePrivate(new PKCS8EncodedKeySpec(plain));
		} catch (InvalidKeySpecException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	private byte[] decryptData(char[] password) throws GeneralSecurityException {
		String oid = algorithm.getAlgorithm().getId();
		try {
			if (PBE_SHA1_SEED.equals(oid) || PBE_SEED_FIXED_IV.equals(oid)) {
				ASN1Sequence p = ASN1Sequence.getInstance(algorithm.getParameters());
				byte[] salt = ASN1OctetString.getInstance(p.getObjectAt(0)).getOctets();
				int iterations = ASN1Integer.getInstance(p.getObjectAt(1)).getValue().intValue();
				byte[][] keyIv = seedKeyIv(password, salt, iterations, PBE_SHA1_SEED.equals(oid));
				return seedCbc(Cipher.DECRYPT_MODE, keyIv[0], keyIv[1], encryptedData);
			}
			if (PKCSObjectIdentifiers.id_PBES2.getId().equals(oid)) {
				return decryptPbes2(password);
			}
		} catch (IllegalArgumentException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		javax.crypto.EncryptedPrivateKeyInfo jce = new javax.crypto.EncryptedPrivateKeyInfo(oid, encryptedData);
		java.security.AlgorithmParameters ap = java.security.AlgorithmParameters.getInstance(oid, LordaraProvider.NAME);
		try {
			ap.init(algorithm.getParameters().toASN1Primitive().getEncoded("DER"));
		} catch (IOException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		javax.crypto.SecretKeyFactory f = javax.crypto.SecretKeyFactory.getInstance(oid, LordaraProvider.NAME);
		Cipher c = Cipher.getInstance(oid, LordaraProvider.NAME);
		c.init(Cipher.DECRYPT_MODE, f.generateSecret(new PBEKeySpec(password)), ap);
		return c.doFinal(encryptedData);
	}

	private byte[] decryptPbes2(char[] password) throws GeneralSecurityException {
		PBES2Parameters p = PBES2Parameters.getInstance(algorithm.getParameters());
		KeyDerivationFunc kdf = p.getKeyDerivationFunc();
		EncryptionScheme scheme = p.getEncryptionScheme();
		PBKDF2Params kp = PBKDF2Params.getInstance(kdf.getParameters());
		String cipherOid = scheme.getAlgorithm().getId();
		int keyLength = kp.getKeyLength() != null ? kp.getKeyLength().intValue()
				: (cipherOid.equals("2.16.840.1.101.3.4.1.42") ? 32 : 16);
		PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(
				kp.isDefaultPrf() || kp.getPrf().getAlgorithm().getId().equals("1.2.840.113549.2.7")
						? new SHA1Digest() : new SHA256Digest());
		gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password), kp.getSalt(), kp.getIterationCount().intValue());
		byte[] key = ((KeyParameter) gen.generateDerivedParameters(keyLength * 8)).getKey();
		byte[] iv = ASN1OctetString.getInstance(scheme.getParameters()).getOctets();
		String transformation = SEED_CBC.equals(cipherOid) ? "SEED/CBC/PKCS5Padding" : "AES/CBC/PKCS5Padding";
		String keyAlg = SEED_CBC.equals(cipherOid) ? "SEED" : "AES";
		Cipher c = Cipher.getInstance(transformation, LordaraProvider.NAME);
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, keyAlg), new IvParameterSpec(iv));
		try {
			return c.doFinal(encryptedData);
		} catch (javax.crypto.BadPaddingException e) {
			throw new InvalidKeyException("wrong password");
		}
	}

	// PBKDF1-SHA1: DK = SHA1^iterations(password || salt); key = DK[0..16] and the IV from DK[16..20].
	private static byte[][] seedKeyIv(char[] password, byte[] salt, int iterations, boolean derivedIv)
			throws GeneralSecurityException {
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		byte[] pw = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password);
		sha1.update(pw);
		sha1.update(salt);
		byte[] dk = sha1.digest();
		for (int i = 1; i < iterations; i++) {
			dk = sha1.digest(dk);
		}
		Arrays.fill(pw, (byte) 0);
		byte[] key = Arrays.copyOfRange(dk, 0, 16);
		byte[] iv;
		if (derivedIv) {
			iv = Arrays.copyOfRange(sha1.digest(Arrays.copyOfRange(dk, 16, 20)), 0, 16);
		} else {
			iv = FIXED_IV.clone();
		}
		return new byte[][] {key, iv};
	}

	private static byte[] seedCbc(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
		LordaraProvider.addAsProvider();
		Cipher c = Cipher.getInstance("SEED/CBC/PKCS5Padding", LordaraProvider.NAME);
		c.init(mode, new SecretKeySpec(key, "SEED"), new IvParameterSpec(iv));
		try {
			return c.doFinal(data);
		} catch (javax.crypto.BadPaddingException e) {
			throw new InvalidKeyException("wrong password");
		}
	}
}
