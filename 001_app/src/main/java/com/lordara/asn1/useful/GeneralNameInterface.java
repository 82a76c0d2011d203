package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Type;

/**
 * Exposes methods for name implementations.
 */
public interface GeneralNameInterface
	extends ASN1Type
{

	/**
	 * Value returned from constrains(), indicating that the two names
	 * cannot be compared because they are of different types.
	 */
	public final static int NAME_DIFF_TYPE = -1;

	/**
	 * Value returned from constrains() if the names are an exact match.
	 */
	public final static int NAME_MATCH = 0;

	/**
	 * Value returned from constrains(), indicating that this name is a subtree
	 * of the specified name.
	 *
	 * <p>For example, mail.example.com is a subtree of example.com.
	 */
	public final static int NAME_NARROWS = 1;

	/**
	 * Value returned from constrains(), indicating that this name is
	 * a parent tree of the specified name.
	 *
	 * <p>For example, example.com is a parent tree of mail.example.com.
	 */
	public final static int NAME_WIDENS = 2;

	/**
	 * Value returned from constrains(), indicating that this name
	 * is not the same as the specified name, but is of the
	 * same type.
	 *
	 * <p>For example, "example.com" and "example.org" are both DNS
	 * names and may be compared, though neither is a subtree
	 * of the other.
	 *
	 */
	public final static int NAME_SAME_TYPE = 3;

	/**
	 * Name type for constraint purposes; OtherName
	 */
	public final static int NAME_ANY = 0;

	/**
	 * Name type for constraint purposes; RFC822Name
	 */
	public final static int NAME_RFC822 = 1;

	/**
	 * Name type for constraint purposes; DNSName
	 */
	public final static int NAME_DNS = 2;

	/**
	 * Name type for constraint purposes; X400Address in this sytem
	 */
	public final static int NAME_X400 = 3;

	/**
	 * Name type for constraint purposes; DirectoryName
	 */
	public final static int NAME_DIRECTORY = 4;

	/**
	 * Name type for constraint purposes; EDIPartyName in this sytem
	 */
	public final static int NAME_EDI = 5;

	/**
	 * Name type for constraint purposes; URIName
	 */
	public final static int NAME_URI = 6;

	/**
	 * Name type for constraint purposes; IPAddressName in this sytem
	 */
	public final static int NAME_IP = 7;

	/**
	 * Name type for constraint purposes; OIDName
	 */
	public final static int NAME_RID = 8;

	/**
	 * Return type of the name.
	 */
	public abstract int getType();

	/**
	 * Compares this name with another and
	 * determines if the other name is equal to, meaning, narrower than,
	 * wider than, or different from this one.
	 *
	 */
	public abstract int constrains(GeneralNameInterface inputName)
		throws UnsupportedOperationException;

	/**
	 * Gets the subtree depth of this name for purposes of determining
	 * whether or not this name is equal to, a subtree of, or wider
	 * than another name.
	 */
	public abstract int subtreeDepth()
		throws UnsupportedOperationException;

	/**
	 * Implementations compare names by value through equals.
	 */
	public abstract boolean equals(Object obj);

	public abstract String toString();

	/**
	 * The meaning of the flags is fixed by each implementation.
	 */
	public abstract String toString(boolean rfc);

	public abstract String toString(boolean rfc, boolean first);

}

/* EOF */
