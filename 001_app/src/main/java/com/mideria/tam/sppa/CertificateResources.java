/*
 * Builds client TLS material on demand from ProvisioningFsm.encodedKey through ByteDecoder: a PEM
 * certificate, a Base64 PFX bundle and that bundle's password.
 */
package com.mideria.tam.sppa;

/**
 * Container of encrypted certificate data
 * Decrypted when used 
 */
final class CertificateResources extends ResourceBase {

	private static final String javaString() {
		// convert text certificate to byte array
		final StringBuilder buffer = new StringBuilder();
		// The decoded body is wrapped in PEM header and footer lines so an X.509
		// CertificateFactory can parse the resulting bytes.
		buffer.append("-----BEGIN CERTIFICATE-----\n");
		buffer.append(ByteDecoder.decodeBytes3(ProvisioningFsm.encodedKey));
		buffer.append("\n-----END CERTIFICATE-----");
		return buffer.toString();
	}

	protected static byte[] getCertificateBytes() {
		return CertificateResources.javaString().getBytes();
	}

	protected static String getPfxBase64() {
		return ByteDecoder.decodeBytes4(ProvisioningFsm.encodedKey);
	}

	protected static String getPfxPassword() {
		return ByteDecoder.decodeBytes5(ProvisioningFsm.encodedKey);
	}

}
