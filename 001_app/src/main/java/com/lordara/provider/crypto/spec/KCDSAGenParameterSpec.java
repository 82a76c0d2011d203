package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Sizes (in bits) of the KCDSA domain parameters p and q to generate.
 */
public class KCDSAGenParameterSpec implements AlgorithmParameterSpec {

	private final int primePSize;
	private final int subprimeQSize;

	public KCDSAGenParameterSpec(int primePSize, int subprimeQSize) {
		this.primePSize = primePSize;
		this.subprimeQSize = subprimeQSize;
	}

	public int getPrimePSize() {
		return primePSize;
	}

	public int getSubprimeQSize() {
		return subprimeQSize;
	}
}
