package com.lordara.provider.crypto.spec;

import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * An RSA private key given in its PKCS#1 encoding (RSAPrivateKey); the key factories read it as
 * the PKCS#8 encoding that wraps it.
 */
public class PKCS1EncodedPrivateKeySpec extends PKCS8EncodedKeySpec {

	public PKCS1EncodedPrivateKeySpec(byte[] pkcs1) {
		super(wrap(pkcs1));
	}

	private static byte[] wrap(byte[] pkcs1) {
		try {
			return new PrivateKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
					RSAPrivateKey.getInstance(pkcs1)).getEncoded("DER");
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
