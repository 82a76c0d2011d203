package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;

import java.io.ByteArrayInputStream;

/**
 *     The PKCS#7 ContentInfo type with arbitrary type, which encrypted.
 */
public abstract class PKCS7EncryptedType implements PKCS7Type {

	/**
	 *     Signifies that no content has been set.
	 */
	public static final int STAT_NONE = 0;
	/**
	 *     Signifies that a PKCS#7 content object is held.
	 */
	public static final int STAT_PKCS7_TYPE = 1;
	/**
	 *     Signifies that a plain content is held.
	 */
	public static final int STAT_PLAIN_CONTENT = 2;
	/**
	 *     Signifies that an encrypted content is held.
	 */
	public static final int STAT_ENCRYPTED_CONTENT = 3;

	protected EncryptedContentInfo encryptedContentInfo;
	/**
	 * Selects which field holds the current form: STAT_PKCS7_TYPE uses content, STAT_PLAIN_CONTENT
	 * uses plainContent, STAT_ENCRYPTED_CONTENT uses the bytes in encryptedContentInfo.
	 */
	protected int state;
	protected byte[] plainContent;
	private PKCS7Type content;

	/**
	 *     Return the decrypted content in the PKCS7 object.
	 *     @return the decrypted PKCS7Type content object
	 */
	public PKCS7Type getContent() throws PKCS7Exception {
		if (state == STAT_PKCS7_TYPE) {
			return content;
		} else if (state == STAT_NONE) {
			throw new PKCS7Exception();
		}

		// In the encrypted-only state this call throws. Otherwise the plain DER bytes are decoded
		// into a fresh object whose class comes from the stored content type.
		byte[] content = getPlainContent();
		ASN1OID type = getContentType();
		BERDecoder decoder = new BERDecoder(new ByteArrayInputStream(content));
		this.content = PKCS7Factory.getInstance(type);

		try {
			this.content.decode(decoder);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}

		// The object is now current, so later calls return it without decoding again.
		state = STAT_PKCS7_TYPE;
		return this.content;
	}

	/**
	 *     Return the content type of the enveloped content
	 *     @return the enveloped content's type
	 */
	public ASN1OID getContentType() {
		return encryptedContentInfo.getContentType();
	}

	/**
	 *     Return the encrypted content in the encrypted data type.
	 *     @return the encrypted content
	 */
	public byte[] getEncryptedContent() throws PKCS7Exception {
		if (state != STAT_ENCRYPTED_CONTENT) {
			throw new PKCS7Exception("not enveloped for plain content");
		}

		return encryptedContentInfo.getEncryptedContent();
	}

	/**
	 *     Return the plain content in the enveloped data
	 *     @return a DER encoded plain content
	 */
	public byte[] getPlainContent() throws PKCS7Exception {
		if (state == STAT_PLAIN_CONTENT) {
			return plainContent;
		} else if (state != STAT_PKCS7_TYPE) {
			throw new PKCS7Exception("not opened for encrypted content");
		}

		DEREncoder encoder = new DEREncoder();

		try {
			content.encode(encoder);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}

		// After switching to the byte form, a later getContent decodes a new object instead of
		// returning this one.
		state = STAT_PLAIN_CONTENT;

		try {
			plainContent = encoder.toByteArray();
			return plainContent;
		}
		catch (Exception e) {
			throw new PKCS7Exception("encoding error");
		}
	}

	/**
	 *     Set the content to be encrypted and take over its content type
	 *     @param content the PKCS7Type object to set
	 */
	public void setContent(PKCS7Type content) {
		// null only clears the content object
		if (content != null) {
			// The type is stored so that getContent can later rebuild the same kind of object from
			// plain bytes.
			encryptedContentInfo.setContentType(content.getType());
		}
		this.content = content;
		state = STAT_PKCS7_TYPE;
	}

	/**
	 *     Set the encrypted content when the content was already encrypted
	 *     @param encryptedContent the encrypted content to set
	 */
	public void setEncryptedContent(byte[] encryptedContent) {
		// This clears both the content object and the plain bytes. The content type is kept.
		setPlainContent(null);
		encryptedContentInfo.setEncryptedContent(encryptedContent);
		state = STAT_ENCRYPTED_CONTENT;
	}

	/**
	 *     Using a DER encoded plain content
	 *     @param plainContent an DER encoded plain content to set
	 */
	public void setPlainContent(byte[] plainContent) {
		setContent(null);
		this.plainContent = plainContent;
		state = STAT_PLAIN_CONTENT;
	}
}
