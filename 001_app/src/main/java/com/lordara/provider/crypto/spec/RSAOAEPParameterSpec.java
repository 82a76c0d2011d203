package com.lordara.provider.crypto.spec;

import java.security.spec.MGF1ParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * RSA-OAEP parameters: the hash algorithm, used for MGF1 as well, and the label (null for none).
 */
public class RSAOAEPParameterSpec extends OAEPParameterSpec {

	public RSAOAEPParameterSpec(String hashAlgorithm, byte[] label) {
		super(hashAlgorithm, "MGF1", new MGF1ParameterSpec(hashAlgorithm),
				label == null ? PSource.PSpecified.DEFAULT : new PSource.PSpecified(label));
	}
}
