package com.lordara.provider.crypto.rsa;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * A signature algorithm of the library carried out by a JCA signature engine.
 */
abstract class DelegatingSignature extends Signature {

	protected Signature engine;

	protected DelegatingSignature(String algorithm, Signature engine) {
		super(algorithm);
		this.engine = engine;
	}

	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		engine.initVerify(publicKey);
	}

	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		engine.initSign(privateKey);
	}

	@Override
	protected void engineUpdate(byte b) throws SignatureException {
		engine.update(b);
	}

	@Override
	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		engine.update(b, off, len);
	}

	@Override
	protected byte[] engineSign() throws SignatureException {
		return engine.sign();
	}

	@Override
	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		return engine.verify(sigBytes);
	}

	@Override
	protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		engine.setParameter(params);
	}

	@Override
	@Deprecated
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
		throw new InvalidParameterException("not supported");
	}

	@Override
	@Deprecated
	protected Object engineGetParameter(String param) throws InvalidParameterException {
		throw new InvalidParameterException("not supported");
	}
}
