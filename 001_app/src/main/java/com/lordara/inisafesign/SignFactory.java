package com.lordara.inisafesign;

/**
 * Makes the managers that work for one INISAFESign.
 */
public class SignFactory {

	private final INISAFESign inisafesign;

	public SignFactory(INISAFESign inisafesign) {
		this.inisafesign = inisafesign;
	}

	public CertManager getCertManager() {
		return new CertManager(inisafesign);
	}
}
