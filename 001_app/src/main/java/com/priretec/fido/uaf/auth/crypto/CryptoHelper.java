/*
 * Static cryptographic helpers for the authenticator: AES encryption and decryption, random bytes
 * and AES keys, PEM output, certificate parsing, digests, HMAC, and per-algorithm key generation,
 * key encoding, signing and verification. A short algorithm code picks the key type: codes 1-2
 * route to SECP256R1, 3-4 to RSASSA_PSS_SHA256 and 5-6 to SECP256K1. In sign and verify, odd codes
 * use CryptoCommon's raw signature routine and even codes its DER routine. Caught library
 * exceptions are printed and rethrown as AuthException, except an IOException on closing a PEM
 * writer, which is only printed. The class keeps no state beyond the security provider it
 * registers once when it loads.
 */
package com.priretec.fido.uaf.auth.crypto;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.Base64URLHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;

public class CryptoHelper{
	static {
		// Puts Spongy Castle first in the provider list, so getInstance lookups by algorithm name
		// try it before the platform providers. This runs once, before any method here can run,
		// and leaves the list unchanged if the provider is already installed.
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}

	/**
	 * Encrypts with the raw key as AES, using the transformation named through UAFMessage.xorText.
	 * The key length picks the AES variant, so the 32-byte keys from generateAesKey give AES-256.
	 */
	public static byte[] encryptAes(byte[] key, byte[] data) throws AuthException{
		// An empty key makes SecretKeySpec throw IllegalArgumentException here, outside the try,
		// so it escapes as an unchecked exception rather than AuthException.
		SecretKeySpec secretKey = new SecretKeySpec(key, 0, key.length, "AES");
		// decryptAes derives the IV the same way, and the two must match for ciphertext made here
		// to decrypt there.
		byte[] initByte = BuildConfig.decodeXor("").getBytes();
		IvParameterSpec param = new IvParameterSpec(initByte);
		byte[] encData = null;
		try{
			Cipher cipher =  Cipher.getInstance(UAFMessage.xorText(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, param);
			encData = cipher.doFinal(data);
			
		}catch(Exception e){
			// Any failure in getInstance, init or doFinal, such as a key of unsupported length,
			// becomes an AuthException that does not carry the original cause.
			e.printStackTrace();
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		return encData;
	}
	
	public static String toPem(X509Certificate cert) throws AuthException{
		StringWriter stringWriter = new StringWriter();

		JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
		try {
			pemWriter.writeObject(cert);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthException(UAFMessage.xorText(""));
		} finally {
			try {
				// Closing flushes the PEM writer's buffer into stringWriter. This finally block
				// runs before the return below reads the text, so the output is complete.
				pemWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return stringWriter.toString();
	}
	
	/**
	 * Reverses encryptAes with the same key handling, IV and transformation. A failure in doFinal,
	 * such as on data that does not fit the transformation, surfaces as AuthException.
	 */
	public static byte[] decryptAes(byte[] key, byte[] data) throws AuthException{
		SecretKeySpec secretKey = new SecretKeySpec(key, 0, key.length, "AES");
		byte[] initByte = BuildConfig.decodeXor("").getBytes();
		IvParameterSpec param = new IvParameterSpec(initByte);
		byte[] decData = null;
		try{
			Cipher cipher =  Cipher.getInstance(UAFMessage.xorText(""));
			cipher.init(Cipher.DECRYPT_MODE, secretKey, param);
			decData = cipher.doFinal(data);
		}catch(Exception e){
			e.printStackTrace();
			throw new AuthException(BuildConfig.decodeXor(""));		
		}
		return decData;
	}
	
	// Algorithms 1-2: SECP256R1, 3-4: RSASSA-PSS SHA-256, 5-6: SECP256K1
	public static KeyPair generateKeyPair(short algorithm) throws AuthException {
		KeyPair keyPair = null;
		
		// Each pair of codes shares one key type, so 3 and 4 both call
		// RSASSA_PSS_SHA256.generateKeyPair. The odd/even split only matters in sign and verify.
		switch(algorithm){
		case 1:
		case 2:
			keyPair = SECP256R1.generateKeyPair();
			break;
		case 3:
		case 4:
			keyPair = RSASSA_PSS_SHA256.generateKeyPair();
			break;
		case 5:
		case 6:
			keyPair = SECP256K1.generateKeyPair();
			break;
		default:
			// Any other code, 0 included, throws an AuthException with no message.
			throw new AuthException();
		}
		
		return keyPair;
	}

	
	/**
	 * Fills the caller's buffer in place and leaves a zero-length buffer as it is. An unavailable
	 * algorithm becomes an AuthException.
	 */
	public static void fillRandom(byte[] buffer) throws AuthException {
		try {
			SecureRandom random = SecureRandom.getInstance("");
			random.nextBytes(buffer);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(UAFMessage.xorText(""));
		}
	}
	
	public static String publicKeyToPem(PublicKey publicKey) throws AuthException{
		StringWriter stringWriter = new StringWriter();

		JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
		try {
			pemWriter.writeObject(publicKey);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthException(UAFMessage.xorText(""));
		} finally {
			try {
				pemWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringWriter.toString();
	}

	
	/**
	 * Unlike fillRandom, this allocates its own 32-byte array.
	 */
	public static byte[] generateRandomBytes() throws AuthException {
		
		try {
			SecureRandom secureRandom = SecureRandom.getInstance("");
			byte[] randomBytes = new byte[32];
			
			secureRandom.nextBytes(randomBytes);
			return randomBytes;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(BuildConfig.decodeXor(""));
		}
	}
	
	public static byte[] generateAesKey() throws AuthException{
		byte[] bytes = new byte[32];
		CryptoHelper.fillRandom(bytes);
		// getEncoded on this spec returns the random key bytes, so the result is a 256-bit key for
		// encryptAes and decryptAes.
		SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
		return secretKeySpec.getEncoded();
	}
	
	// Key encodings: 256/257 for the EC curves, 258/259 for RSA
	public static byte[] encodePublicKey(PublicKey publicKey, short keyLength, short alg) throws AuthException {
		byte[] encodedKey = null;

		// For codes 1-2 and 5-6, length 256 asks the curve class for the raw key from getEncoded,
		// and 257 returns getEncoded unchanged. For codes 3-4, 258 gives the raw RSA form and 259
		// the DER form. Any other pairing, such as code 3 with length 256, throws.
		switch (alg) {
		case 1:
		case 2:
			if (keyLength == 256)
				encodedKey = SECP256R1.toRawPublicKey(publicKey.getEncoded());
			else if (keyLength == 257)
				encodedKey = publicKey.getEncoded();
			else
				throw new AuthException(BuildConfig.decodeXor(""));
			break;
		case 3:
		case 4:
			if (keyLength == 258)
				encodedKey = RSASSA_PSS_SHA256.toRawPublicKey(publicKey.getEncoded());
			else if (keyLength == 259)
				encodedKey = RSASSA_PSS_SHA256.toDerPublicKey(publicKey.getEncoded());
			else
				throw new AuthException(UAFMessage.xorText(""));
			break;
		case 5:
		case 6:
			if (keyLength == 256)
				encodedKey = SECP256K1.toRawPublicKey(publicKey.getEncoded());
			else if (keyLength == 257)
				encodedKey = publicKey.getEncoded();
			else
				throw new AuthException(BuildConfig.decodeXor(""));
			break;
		default:
			throw new AuthException(UAFMessage.xorText(""));
		}
		return encodedKey;
	}

	public static PublicKey decodePublicKey(byte[] encodedPubKey, short keyLength, short alg) throws AuthException {
		PublicKey publicKey = null;
		switch (alg) {
		case 1:
		case 2:
			// Mirrors encodePublicKey. Length 257 first reduces the encoded key to raw form, so
			// both lengths end in decodeRawPublicKey.
			if (keyLength == 256)
				publicKey = SECP256R1.decodeRawPublicKey(encodedPubKey);
			else if (keyLength == 257)
				publicKey = SECP256R1.decodeRawPublicKey(SECP256R1.toRawPublicKey(encodedPubKey));
			else
				throw new AuthException(UAFMessage.xorText(""));
			break;
		case 3:
		case 4:
			if (keyLength == 258)
				publicKey = RSASSA_PSS_SHA256.decodeRawPublicKey(encodedPubKey);
			else if (keyLength == 259)
				publicKey = RSASSA_PSS_SHA256.decodeDerPublicKey(encodedPubKey);
			else
				throw new AuthException(BuildConfig.decodeXor(""));
			break;
		case 5:
		case 6:
			if (keyLength == 256)
				publicKey = SECP256K1.decodeRawPublicKey(encodedPubKey);
			else if (keyLength == 257) {
				publicKey = SECP256K1.decodeRawPublicKey(SECP256K1.toRawPublicKey(encodedPubKey));
			} else
				throw new AuthException(UAFMessage.xorText(""));
			break;
		default:
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		return publicKey;
	}
	
	/**
	 * Picks the private-key decoder by the same code pairs as generateKeyPair; the bytes must be
	 * in the format that class expects.
	 */
	public static PrivateKey decodePrivateKey(byte[] encodedPriKey, short alg) throws AuthException {
		PrivateKey privateKey = null;
		switch (alg) {
		case 1:
		case 2:
			privateKey = SECP256R1.decodePrivateKey(encodedPriKey);
			break;
		case 3:
		case 4:
			privateKey = RSASSA_PSS_SHA256.decodePrivateKey(encodedPriKey);
			break;
		case 5:
		case 6:
			privateKey = SECP256K1.decodePrivateKey(encodedPriKey);
			break;
		default:
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		return privateKey;
	}
	
	
	public static X509Certificate parseCertificate(byte[] certificateBytes) throws AuthException{
		try {
			CertificateFactory cf = CertificateFactory.getInstance("");
			ByteArrayInputStream cis = new ByteArrayInputStream(certificateBytes);
			// Reads one certificate from the stream and casts it to X509Certificate; a parse
			// failure becomes AuthException.
			return (X509Certificate) cf.generateCertificate(cis);
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new AuthException(BuildConfig.decodeXor(""));		
		}
	}

	public static byte[] sign(PrivateKey privateKey, byte[] data, short alg) throws AuthException{
		byte[] signature = null;
		
		// Odd codes give the raw signature form and even codes the DER form for the same key type.
		// The code used here must therefore match the one later passed to verify, for example 2
		// with 2.
		switch(alg) {
		case 1:
			signature = CryptoCommon.signSecp256r1Raw(data, privateKey);
			break;
		case 2:
			signature = CryptoCommon.signSecp256r1Der(data, privateKey);
			break;
		case 3:
			signature = CryptoCommon.signRsaPssRaw(data, privateKey);
			break;
		case 4:
			signature = CryptoCommon.signRsaPssDer(data, privateKey);
			break;
		case 5:
			signature = CryptoCommon.signSecp256k1Raw(data, privateKey);
			break;
		case 6:
			signature = CryptoCommon.signSecp256k1Der(data, privateKey);
			break;
		default:
			throw new AuthException(BuildConfig.decodeXor(""));
		}
	
		return signature;
	}

	public static byte[] digest(byte[] src) throws AuthException {
		try {
			// A new instance on each call means no digest state carries over between calls.
			MessageDigest md = MessageDigest.getInstance("");

			md.update(src);

			byte[] digestValue = md.digest();

			return digestValue;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(UAFMessage.xorText(""));
		}
	}
	
	public static boolean verify(byte[] data, byte[] signature, PublicKey publicKey, short alg) throws AuthException {
		boolean verfied = false;

		// Every known code assigns the result, and an unknown code throws, so false only comes
		// from a routine that rejected the signature.
		switch (alg) {
		case 1:
			verfied = CryptoCommon.verifySecp256r1Raw(data, signature, publicKey);
			break;
		case 2:
			verfied = CryptoCommon.verifySecp256r1Der(data, signature, publicKey);
			break;
		case 3:
			verfied = CryptoCommon.verifyRsaPssRaw(data, signature, publicKey);
			break;
		case 4:
			verfied = CryptoCommon.verifyRsaPssDer(data, signature, publicKey);
			break;
		case 5:
			verfied = CryptoCommon.verifySecp256k1Raw(data, signature, publicKey);
			break;
		case 6:
			verfied = CryptoCommon.verifySecp256k1Der(data, signature, publicKey);
			break;
		default:
			throw new AuthException(UAFMessage.xorText(""));
		}

		return verfied;
	}
	
	public static String hmacBase64(String text, String keyStr) throws AuthException{
		try {
			// The key bytes use the charset named here, while the text below is converted with the
			// platform default charset.
			byte[] keyBytes = keyStr.getBytes("");
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "");
			Mac mac = Mac.getInstance("");
			mac.init(signingKey);

			byte[] rawHmac = mac.doFinal(text.getBytes());
			// The raw MAC bytes are returned as a string encoded by Base64URLHelper.
			return Base64URLHelper.encodeToString(rawHmac);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(UAFMessage.xorText(""));
		}
	}
}
