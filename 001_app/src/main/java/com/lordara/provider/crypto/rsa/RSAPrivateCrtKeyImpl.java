package com.lordara.provider.crypto.rsa;

import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * An RSA private key (CRT form). Made from its PKCS#8 encoding, it keeps that encoding whole,
 * attributes included (e.g. the VID random of a Korean PKI key), as its getEncoded().
 */
public class RSAPrivateCrtKeyImpl implements RSAPrivateCrtKey {

	private final BigInteger n, e, d, p, q, dp, dq, qinv;
	private final byte[] encoded;

	/** From the PKCS#8 encoding. */
	public RSAPrivateCrtKeyImpl(byte[] pkcs8) throws InvalidKeyException {
		try {
			PrivateKeyInfo info = PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(pkcs8));
			RSAPrivateKey k = RSAPrivateKey.getInstance(info.parsePrivateKey());
			n = k.getModulus();
			e = k.getPublicExponent();
			d = k.getPrivateExponent();
			p = k.getPrime1();
			q = k.getPrime2();
			dp = k.getExponent1();
			dq = k.getExponent2();
			qinv = k.getCoefficient();
			encoded = pkcs8.clone();
		} catch (IOException ex) {
			throw new InvalidKeyException(ex.getMessage());
		} catch (RuntimeException ex) {
			throw new InvalidKeyException(String.valueOf(ex.getMessage()));
		}
	}

	public RSAPrivateCrtKeyImpl(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q, BigInteger dp,
			BigInteger dq, BigInteger qinv) throws InvalidKeyException {
		this.n = n;
		this.e = e;
		this.d = d;
		this.p = p;
		this.q = q;
		this.dp = dp;
		this.dq = dq;
		this.qinv = qinv;
		try {
			encoded = new PrivateKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
					new RSAPrivateKey(n, e, d, p, q, dp, dq, qinv)).getEncoded("DER");
		} catch (IOException ex) {
			throw new InvalidKeyException(ex.getMessage());
		}
	}

	public BigInteger getModulus() {
		return n;
	}

	public BigInteger getPublicExponent() {
		return e;
	}

	public BigInteger getPrivateExponent() {
		return d;
	}

	public BigInteger getPrimeP() {
		return p;
	}

	public BigInteger getPrimeQ() {
		return q;
	}

	public BigInteger getPrimeExponentP() {
		return dp;
	}

	public BigInteger getPrimeExponentQ() {
		return dq;
	}

	public BigInteger getCrtCoefficient() {
		return qinv;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		return encoded.clone();
	}
}
