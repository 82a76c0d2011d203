package com.priretec.fido.uaf.metadata;

/** The parts of an authenticator's metadata statement that assertions are checked against. */
public class MetadataStatement {
	private String aaid;
	private String assertionScheme;
	private short authenticatorVersion;
	private short[] attestationTypes;
	private String[] attestationRootCertificates;

	public String getAaid() {
		return aaid;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public short getAuthenticatorVersion() {
		return authenticatorVersion;
	}

	public short[] getAttestationTypes() {
		return attestationTypes;
	}

	public String[] getAttestationRootCertificates() {
		return attestationRootCertificates;
	}
}
