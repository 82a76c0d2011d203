package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.DERBitString;

/**
 * The keyUsage extension (2.5.29.15).
 */
public class KeyUsage {

	public static final int digitalSignature = 0;
	public static final int nonRepudiation = 1;
	public static final int keyEncipherment = 2;
	public static final int dataEncipherment = 3;
	public static final int keyAgreement = 4;
	public static final int keyCertSign = 5;
	public static final int cRLSign = 6;

	private final byte[] bits;

	public KeyUsage(byte[] value) throws ASN1Exception {
		try {
			bits = DERBitString.getInstance(ExtensionValue.parse(value)).getBytes();
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/** Whether the usage bit (0 digitalSignature ... 8 decipherOnly) is set. */
	public boolean isProperUsage(int bit) {
		int index = bit / 8;
		return index < bits.length && (bits[index] & (0x80 >>> (bit % 8))) != 0;
	}
}
