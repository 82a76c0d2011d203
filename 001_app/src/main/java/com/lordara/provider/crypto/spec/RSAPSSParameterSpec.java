package com.lordara.provider.crypto.spec;

import java.security.spec.PSSParameterSpec;

/**
 * RSA-PSS parameters: the salt length in bytes (the hash is that of the signature algorithm).
 */
public class RSAPSSParameterSpec extends PSSParameterSpec {

	public RSAPSSParameterSpec(int saltLength) {
		super(saltLength);
	}
}
