package com.lordara.asn1;

/**
 * ASN.1 tag numbers.
 */
public class ASN1Tag {

	/** Context-specific, constructed class bits of an identifier octet. */
	public static final int CONTEXT_CONSTRUCTED = 0xA0;

	/** The identifier octet of an explicit [n] tag. */
	public static int makeExplicitTag(int number) {
		return CONTEXT_CONSTRUCTED | number;
	}

	/** The identifier octet of a context-specific [n] tag (primitive form). */
	public static int makeContextTag(int number) {
		return 0x80 | number;
	}

	/** The tag as text, e.g. "[1]". */
	public static String tagToString(int tag) {
		return "[" + getTagNumber(tag) + "]";
	}

	/** The tag number of an identifier octet. */
	public static int getTagNumber(int tag) {
		return tag & 0x1F;
	}
}
