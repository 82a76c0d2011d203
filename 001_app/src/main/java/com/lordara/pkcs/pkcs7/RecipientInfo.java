package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.IssuerAndSerialNumber;

import java.security.cert.X509Certificate;

/**
 *     <b>RecipientInfo</b> Syntax.
 *
 * <pre>
 * RecipientInfo ::= SEQUENCE {
 *     version Version,
 *     issuerAndSerialNumber IssuerAndSerialNumber,
 *     keyEncryptionAlgorithm AlgorithmIdentifier,
 *     encryptedKey EncryptedKey
 * }
 * </pre>
 */
public class RecipientInfo implements ASN1Type {

	/**
	 * Only these four fields are encoded and decoded. rawKey stays in memory only.
	 */
	private int version;
	private IssuerAndSerialNumber issuerAndSerialNumber;
	private AlgorithmID keyEncryptionAlgorithm;
	private byte[] encryptedKey;
	// raw key used temporally
	private byte[] rawKey;

	/**
	 * Defaults are version 0 and an "RSA" key encryption algorithm with null parameters.
	 * encryptedKey stays null until it is set or decoded.
	 */
	public RecipientInfo() {
		this.version = 0;
		this.issuerAndSerialNumber = new IssuerAndSerialNumber();
		this.keyEncryptionAlgorithm = new AlgorithmID("RSA", null);
	}

	/**
	 *     Decode this object and set the value of this object.
	 *     This object
	 *     is tagged with <b>SEQUENCE</b>.
	 *     @param decoder an ASN.1 decoder
	 *     @exception ASN1Exception if an ASN.1 encoding error occurs.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Fields are read in the same order that encode writes them, following the SEQUENCE.
		// Reordering either side breaks round trips.
		int tag = decoder.decodeSequence();
		version = decoder.decodeIntegerAsInt();
		// Decodes into the existing objects, so a null passed to their setters fails here.
		issuerAndSerialNumber.decode(decoder);
		keyEncryptionAlgorithm.decode(decoder);
		encryptedKey = decoder.decodeOctetString();
		decoder.endOf(tag);
	}

	/**
	 *     Encode this object. This object is tagged with
	 *     <b>SEQUENCE</b>.
	 *     @param encoder an ASN.1 encoder
	 *     @exception ASN1Exception if an ASN.1 encoding error occurs.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int tag = encoder.encodeSequence();
		encoder.encodeInteger(version);
		issuerAndSerialNumber.encode(encoder);
		keyEncryptionAlgorithm.encode(encoder);
		encoder.encodeOctetString(encryptedKey);
		encoder.endOf(tag);
	}

	/**
	 *     Return the encrypted key.
	 */
	public byte[] getEncryptedKey() {
		return encryptedKey;
	}

	/**
	 *     Return the issuer and serial number to identify the certificate.
	 */
	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return issuerAndSerialNumber;
	}

	/**
	 *     Return the key encryption algorithm.
	 */
	public AlgorithmID getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithm;
	}

	public byte[] getRawKey() {
		return rawKey;
	}

	public void setEncryptedKey(byte[] encryptedKey) {
		this.encryptedKey = encryptedKey;
	}

	public void setIssuerAndSerialNumber(IssuerAndSerialNumber issuerAndSerialNumber) {
		this.issuerAndSerialNumber = issuerAndSerialNumber;
	}

	public void setIssuerAndSerialNumber(X509Certificate certificate) {
		// Fills the current IssuerAndSerialNumber in place, so an object passed to the other
		// setter is changed too.
		this.issuerAndSerialNumber.set(certificate);
	}

	public void setKeyEncryptionAlgorithm(AlgorithmID keyEncryptionAlgorithm) {
		this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
	}

	public void setRawKey(byte[] rawKey) {
		this.rawKey = rawKey;
	}

}
