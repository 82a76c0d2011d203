package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * The length (in bytes) of the MAC value to produce.
 */
public class MacParameterSpec implements AlgorithmParameterSpec {

	private final int macSize;

	public MacParameterSpec(int macSize) {
		this.macSize = macSize;
	}

	public int getMacSize() {
		return macSize;
	}
}
