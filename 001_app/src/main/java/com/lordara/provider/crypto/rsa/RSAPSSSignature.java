package com.lordara.provider.crypto.rsa;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

/**
 * The RSA-PSS signature with the hash of the algorithm name (e.g. "SHA256withRSA" or "SHA256")
 * and MGF1 over the same hash; the salt length comes from the parameters.
 */
public class RSAPSSSignature extends DelegatingSignature {

	private final String hash;

	public RSAPSSSignature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
		super(algorithm, pss());
		String h = algorithm.toUpperCase();
		int i = h.indexOf("WITH");
		h = (i > 0 ? h.substring(0, i) : h).replace("-", "");
		this.hash = h.startsWith("SHA") && !h.contains("-") ? "SHA-" + h.substring(3) : h;
		try {
			engineSetParameter(null);
		} catch (InvalidAlgorithmParameterException e) {
			throw new NoSuchAlgorithmException(algorithm, e);
		}
	}

	private static Signature pss() throws NoSuchAlgorithmException, NoSuchProviderException {
		LordaraProvider.addAsProvider();
		return Signature.getInstance("RSASSA-PSS", LordaraProvider.NAME);
	}

	@Override
	protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		int saltLength = params instanceof PSSParameterSpec ? ((PSSParameterSpec) params).getSaltLength() : 20;
		engine.setParameter(new PSSParameterSpec(hash, "MGF1", new MGF1ParameterSpec(hash), saltLength, 1));
	}
}
