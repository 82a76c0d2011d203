/*
 * Static front end over INISAFESign that turns a keypad-protected password into plain form through
 * KeyPadCipher, then signs or auth-signs data. The certificate and private key can be given as
 * file paths, bytes or an X509Certificate. Shorter overloads supply defaults, such as an empty
 * hash OID, empty challenge or pss and crossCA false, and pass down to a few workers, while path
 * variants first load files through CertUtil or x509CertificateInfo. Overloads taking an int
 * keyPadType get a char[] from resolveChars and wipe it in finally, and deprecated ones taking a
 * boolean keep the password as a String via maybeDecrypt. The static signature settings are shared
 * by every thread, and applySignatureConfig applies them after the certificate-derived hash
 * algorithm.
 */
package com.lordara.xsafe.cert;

import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafesign.INISAFESign;

import java.security.cert.X509Certificate;
import java.util.Arrays;

public class XSafeSign {

	/**
	 * An empty value means the setting is not pushed to the signer; both are read by
	 * applySignatureConfig.
	 */
	private static String signatureHashAlg = "";
	private static String signatureAlg = "";

	/**
	 * Runs after callers set the hash algorithm from the certificate, so a non-empty configured
	 * hash replaces it; null or empty values leave the signer unchanged.
	 */
	private static void applySignatureConfig(INISAFESign signer) {

		if (signatureHashAlg != null && !"".equals(signatureHashAlg))
			signer.setSignatureHashAlg(signatureHashAlg);
		if (signatureAlg != null && !"".equals(signatureAlg))
			signer.setSignatureAlg(signatureAlg);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			int keyPadType) throws Exception {
		// Defaults are an empty hash OID and crossCA false; the chain continues through the
		// path-based auth-sign with crossCA.
		return authSign(certPath, keyPath, pwd, desc, "", false, keyPadType);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, int keyPadType) throws Exception {
		return authSign(certPath, keyPath, pwd, desc, hashOid, false, keyPadType);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, String challenge, int keyPadType) throws Exception {
		// Adds an empty pss before reaching the keypad-type worker below.
		return authSign(certPath, keyPath, pwd, desc, hashOid, challenge, "", false, keyPadType);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, String challenge, String pss, int keyPadType) throws Exception {
		return authSign(certPath, keyPath, pwd, desc, hashOid, challenge, pss, false, keyPadType);
	}

	/**
	 * Path-based auth-sign worker; unlike the byte-array worker it sets no signature algorithms on
	 * the signer.
	 */
	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, String challenge, String pss, boolean crossCA, int keyPadType)
			throws Exception {

		// Resolved before the try block, so a resolveChars failure leaves no array to wipe.
		char[] pwdChars = KeyPadCipher.resolveChars(pwd, keyPadType);
		INISAFESign signer = new INISAFESign();

		try {
			return signer.authSign(certPath, keyPath, pwdChars, desc, hashOid, challenge, pss, crossCA);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// Wipes the plain password characters whether signing returns or throws.
			Arrays.fill(pwdChars, '\0');
		}
	}

	@Deprecated
	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, String challenge, String pss, boolean crossCA, boolean kbdi)
			throws Exception {

		// kbdi true decrypts with the derived key; false passes pwd through as given.
		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		return signer.authSign(certPath, keyPath, pwd, desc, hashOid, challenge, pss,
				crossCA);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, String hashAlg, String challenges, String pss,
			boolean isXSafe) throws Exception {

		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src,
				hashAlg, challenges, pss);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, String hashAlg, String challenges, boolean isXSafe)
			throws Exception {

		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src,
				hashAlg, challenges);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, String challenge, boolean crossCA, int keyPadType) throws Exception {
		return authSign(certPath, keyPath, pwd, desc, hashOid, challenge, "", crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, String hashAlg, String challenges, boolean isHSM,
			boolean isXSafe) throws Exception {

		// isHSM is passed to the signer here, while isXSafe alone decides decryption.
		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src,
				hashAlg, challenges, isHSM);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, String hashAlg, boolean isHSM) throws Exception {

		// In this overload isHSM is the flag that decides whether the password is decrypted; it is
		// not passed to the signer.
		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isHSM);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(signCertPath));
		applySignatureConfig(signer);
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src,
				hashAlg);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, boolean crossCA, int keyPadType) throws Exception {

		// Both files are read into bytes so the byte-array worker derives the hash algorithm from
		// the certificate bytes.
		byte[] certBytes = CertUtil.filePathToByteArray(certPath);
		byte[] keyBytes = CertUtil.filePathToByteArray(keyPath);
		return authSign(certBytes, keyBytes, pwd, desc, hashOid, crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, String hashAlg, boolean isHSM, boolean isXSafe)
			throws Exception {

		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(signCertPath));
		applySignatureConfig(signer);
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src,
				hashAlg, isHSM);
	}

	public static byte[] authSign(String certPath, String keyPath, String pwd, byte[] desc,
			boolean crossCA, int keyPadType) throws Exception {
		return authSign(certPath, keyPath, pwd, desc, "", crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, boolean isHSM, boolean isXSafe) throws Exception {

		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(signCertPath));
		applySignatureConfig(signer);
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src, isHSM);
	}

	@Deprecated
	public static byte[] authSign(String signCertPath, String signPriKeyPath,
			String signPriKeyPasswd, byte[] src, boolean isXSafe) throws Exception {

		signPriKeyPasswd = KeyPadCipher.maybeDecrypt(signPriKeyPasswd, isXSafe);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(signCertPath));
		applySignatureConfig(signer);
		return signer.authSign(signCertPath, signPriKeyPath, signPriKeyPasswd, src);
	}

	public static byte[] authSign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			String hashOid, boolean crossCA, int keyPadType) throws Exception {

		// Byte-array auth-sign worker: resolves the password, sets the certificate hash, then
		// applies any configured overrides.
		char[] pwdChars = KeyPadCipher.resolveChars(pwd, keyPadType);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certBytes));
		applySignatureConfig(signer);

		try {
			return signer.authSign(certBytes, keyBytes, pwdChars, desc, hashOid, crossCA);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			Arrays.fill(pwdChars, '\0');
		}
	}

	/**
	 * Static setter; it affects every later call that applies the configuration, in all threads,
	 * and null or empty turns the setting off.
	 */
	public static void setSignatureAlg(String signatureAlg) {
		XSafeSign.signatureAlg = signatureAlg;
	}

	/**
	 * Static setter with the same sharing rules; a non-empty value replaces the
	 * certificate-derived hash on later calls.
	 */
	public static void setSignatureHashAlg(String signatureHashAlg) {
		XSafeSign.signatureHashAlg = signatureHashAlg;
	}

	public static byte[] sign(String certPath, String keyPath, String pwd, String desc,
			int keyPadType) throws Exception {
		// desc is converted with the platform default charset.
		return sign(certPath, keyPath, pwd, desc.getBytes(), keyPadType);
	}

	@Deprecated
	public static byte[] sign(String certPath, String keyPath, String pwd, String desc,
			boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certPath));
		applySignatureConfig(signer);
		// This overload passes desc to the signer as a String, not as bytes.
		return signer.sign(certPath, keyPath, pwd, desc);
	}

	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			int keyPadType) throws Exception {
		// Defaults are an empty hash OID and crossCA false; the chain continues through
		// certificate loading to the X509 worker.
		return sign(certPath, keyPath, pwd, desc, "", false, keyPadType);
	}

	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, boolean crossCA, int keyPadType) throws Exception {

		// Loads the certificate and key from their paths, then hands off to the X509Certificate
		// worker.
		X509Certificate x509Cert = x509CertificateInfo.loadCertificateFromFile(certPath);
		byte[] keyBytes = CertUtil.filePathToByteArray(keyPath);
		return sign(x509Cert, keyBytes, pwd, desc, hashOid, crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			String hashOid, boolean crossCA, boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certPath));
		applySignatureConfig(signer);
		return signer.sign(certPath, keyPath, pwd, desc, hashOid, crossCA);
	}

	@Deprecated
	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certPath));
		applySignatureConfig(signer);
		return signer.sign(certPath, keyPath, pwd, desc);
	}

	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			boolean crossCA, int keyPadType) throws Exception {
		return sign(certPath, keyPath, pwd, desc, "", crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] sign(String certPath, String keyPath, String pwd, byte[] desc,
			boolean crossCA, boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certPath));
		applySignatureConfig(signer);
		return signer.sign(certPath, keyPath, pwd, desc, crossCA);
	}

	public static byte[] sign(X509Certificate x509cert, String keyPath, String pwd, byte[] desc,
			int keyPadType) throws Exception {
		// Only the key is read from a file; the certificate object is used as given.
		byte[] keyBytes = CertUtil.filePathToByteArray(keyPath);
		return sign(x509cert, keyBytes, pwd, desc, "", false, keyPadType);
	}

	@Deprecated
	public static byte[] sign(X509Certificate x509cert, String keyPath, String pwd, byte[] desc,
			boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(x509cert));
		applySignatureConfig(signer);
		return signer.sign(x509cert, keyPath, pwd, desc);
	}

	public static byte[] sign(X509Certificate x509cert, byte[] keyBytes, String pwd, byte[] desc,
			int keyPadType) throws Exception {
		return sign(x509cert, keyBytes, pwd, desc, "", false, keyPadType);
	}

	public static byte[] sign(X509Certificate x509cert, byte[] keyBytes, String pwd, byte[] desc,
			String hashOid, boolean crossCA, int keyPadType) throws Exception {

		// X509Certificate signing worker, the end point of every non-deprecated sign chain shown;
		// the password is resolved before the certificate hash is looked up.
		char[] pwdChars = KeyPadCipher.resolveChars(pwd, keyPadType);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(x509cert));
		applySignatureConfig(signer);

		try {
			return signer.sign(x509cert, keyBytes, pwdChars, desc, hashOid, crossCA);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// Wipes the plain password characters whether signing returns or throws.
			Arrays.fill(pwdChars, '\0');
		}
	}

	@Deprecated
	public static byte[] sign(X509Certificate x509cert, byte[] keyBytes, String pwd, byte[] desc,
			boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(x509cert));
		applySignatureConfig(signer);
		return signer.sign(x509cert, keyBytes, pwd, desc);
	}

	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			int keyPadType) throws Exception {
		// Routes through the crossCA overload, then the hash OID overload, to reach the X509
		// worker.
		return sign(certBytes, keyBytes, pwd, desc, false, keyPadType);
	}

	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			String hashOid, boolean crossCA, int keyPadType) throws Exception {
		// Parses the certificate bytes so the X509 worker can read its hash algorithm.
		X509Certificate x509cert = x509CertificateInfo.loadCertificate(certBytes);
		return sign(x509cert, keyBytes, pwd, desc, hashOid, crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			String hashOid, boolean crossCA, boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certBytes));
		applySignatureConfig(signer);
		return signer.sign(certBytes, keyBytes, pwd, desc, hashOid, crossCA);
	}

	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			boolean crossCA, int keyPadType) throws Exception {
		return sign(certBytes, keyBytes, pwd, desc, "", crossCA, keyPadType);
	}

	@Deprecated
	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			boolean crossCA, boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certBytes));
		applySignatureConfig(signer);
		return signer.sign(certBytes, keyBytes, pwd, desc, crossCA);
	}

	@Deprecated
	public static byte[] sign(byte[] certBytes, byte[] keyBytes, String pwd, byte[] desc,
			boolean kbdi) throws Exception {

		pwd = KeyPadCipher.maybeDecrypt(pwd, kbdi);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(certBytes));
		applySignatureConfig(signer);
		return signer.sign(certBytes, keyBytes, pwd, desc);
	}

	public static byte[] signAndRemovePlainData(String certPath, String keyPath, String pwd,
			byte[] desc, String hashOid, boolean crossCA, int keyPadType) throws Exception {

		// Resolves the password before loading files, then hands the certificate object, key bytes
		// and characters to the signer's signAndRemovePlainData.
		char[] pwdChars = KeyPadCipher.resolveChars(pwd, keyPadType);
		X509Certificate x509Cert = x509CertificateInfo.loadCertificateFromFile(certPath);
		byte[] keyBytes = CertUtil.filePathToByteArray(keyPath);
		INISAFESign signer = new INISAFESign();
		signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(x509Cert));
		applySignatureConfig(signer);

		try {
			return signer.signAndRemovePlainData(x509Cert, keyBytes, pwdChars, desc, hashOid, crossCA);
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// Wipes the plain password characters once the signer call ends, whether it returned
			// or threw.
			Arrays.fill(pwdChars, '\0');
		}
	}

}
