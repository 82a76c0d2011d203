package com.lordara.provider.crypto;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

/**
 * The library's cryptographic provider. Its algorithms (RSA, SHA-1/2, SEED, AES, PBE, ...) are
 * those of the spongycastle provider, whose entries it takes over.
 */
public class LordaraProvider extends Provider {

	public static final String NAME = "Lordara";

	public static final String VERSION = "4.2.0";

	public static final double VERSION_DOUBLE = 4.2;

	private static boolean provenMode = false;

	public LordaraProvider() {
		super(NAME, VERSION_DOUBLE, "Lordara provider (spongycastle algorithms)");
		putAll(new BouncyCastleProvider());
		put("CertificateFactory.X.509", "com.lordara.x509.X509CertificateFactory");
		if (getProperty("SecretKeyFactory.SEED") == null) {
			put("SecretKeyFactory.SEED", "com.lordara.provider.crypto.RawSecretKeyFactory$SEED");
		}
		if (getProperty("SecretKeyFactory.AES") == null) {
			put("SecretKeyFactory.AES", "com.lordara.provider.crypto.RawSecretKeyFactory$AES");
		}
		if (getProperty("SecretKeyFactory.ARIA") == null) {
			put("SecretKeyFactory.ARIA", "com.lordara.provider.crypto.RawSecretKeyFactory$ARIA");
		}
		put("Alg.Alias.CertificateFactory.X509", "X.509");
	}

	/**
	 * Registers the provider once, at the end of the provider list (again if the registered one
	 * is of another loading of this class).
	 */
	public static synchronized void addAsProvider() {
		Provider existing = Security.getProvider(NAME);
		if (existing != null && existing.getClass() != LordaraProvider.class) {
			Security.removeProvider(NAME);
			existing = null;
		}
		if (existing == null) {
			Security.addProvider(new LordaraProvider());
		}
	}

	/**
	 * Registers the provider and sets whether only the proven (validated) algorithms are to be used.
	 */
	public static synchronized void addAsProvider(boolean proven, boolean selfTest) {
		provenMode = proven;
		addAsProvider();
	}

	/** Switches to the non-proven mode (all algorithms). */
	public static synchronized void changeMode() {
		provenMode = false;
		addAsProvider();
	}

	public static boolean isProvenMode() {
		return provenMode;
	}
}
