package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.x500.X500Name;

/**
 * One X.509 GeneralName (RFC 5280): its type (0 otherName ... 8 registeredID) and value.
 */
public class GeneralName implements com.lordara.asn1.ASN1Type {

	public static final int otherName = 0;
	public static final int rfc822Name = 1;
	public static final int dNSName = 2;
	public static final int x400Address = 3;
	public static final int directoryName = 4;
	public static final int ediPartyName = 5;
	public static final int uniformResourceIdentifier = 6;
	public static final int iPAddress = 7;
	public static final int registeredID = 8;

	private org.spongycastle.asn1.x509.GeneralName name;

	/** An empty (null) name, to be set or decoded. */
	public GeneralName() {
	}

	public GeneralName(org.spongycastle.asn1.x509.GeneralName name) {
		this.name = name;
	}

	/** A directory name. */
	public GeneralName(Name directoryName) {
		this.name = new org.spongycastle.asn1.x509.GeneralName(directoryName.toX500Name());
	}

	/** A name of the type with its text (e.g. a URI). */
	public GeneralName(int type, String text) {
		this.name = new org.spongycastle.asn1.x509.GeneralName(type, text);
	}

	public int getType() {
		return name == null ? -1 : name.getTagNo();
	}

	/** Sets the name of the type from its text (a DN for directoryName). */
	public void set(int type, String text) {
		name = type == directoryName ? new GeneralName(new Name(text)).name
				: new org.spongycastle.asn1.x509.GeneralName(type, text);
	}

	/** Sets the name from a name value (a Name becomes a directoryName). */
	public void set(GeneralNameInterface value) {
		if (value instanceof Name) {
			name = new org.spongycastle.asn1.x509.GeneralName(((Name) value).toX500Name());
		} else {
			set(value.getType(), value.toString());
		}
	}

	/** Makes the name empty. */
	public void setNull() {
		name = null;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		if (name == null) {
			throw new ASN1Exception("no name");
		}
		encoder.add(name);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			name = org.spongycastle.asn1.x509.GeneralName.getInstance(decoder.next());
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	/**
	 * The value: a {@link Name} for directoryName, an {@link AnotherName} for otherName, a text
	 * name for the other types.
	 */
	public GeneralNameInterface getGeneralNameInterface() {
		if (name.getTagNo() == directoryName) {
			return new Name(X500Name.getInstance(name.getName()));
		}
		if (name.getTagNo() == otherName) {
			return new AnotherName(ASN1Sequence.getInstance(name.getName()));
		}
		if (name.getTagNo() == iPAddress) {
			byte[] b = ASN1OctetString.getInstance(name.getName()).getOctets();
			if (b.length == 4 || b.length == 8 || b.length == 16 || b.length == 32) {
				return new TextName(iPAddress, ipText(b));
			}
		}
		return new TextName(name.getTagNo(), toString());
	}

	/** An address (and mask) in dotted or colon text form. */
	private static String ipText(byte[] b) {
		int n = b.length == 8 || b.length == 32 ? b.length / 2 : b.length;
		String s = ipPart(b, 0, n);
		return n < b.length ? s + "/" + ipPart(b, n, n) : s;
	}

	private static String ipPart(byte[] b, int off, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i += n == 4 ? 1 : 2) {
			if (i > 0) {
				s.append(n == 4 ? '.' : ':');
			}
			s.append(n == 4 ? Integer.toString(b[off + i] & 0xff)
					: Integer.toHexString((b[off + i] & 0xff) << 8 | (b[off + i + 1] & 0xff)));
		}
		return s.toString();
	}

	/** Whether the name is empty (a directory name without RDN or an empty text). */
	public boolean isNullName() {
		if (name == null) {
			return true;
		}
		if (name.getTagNo() == directoryName) {
			return X500Name.getInstance(name.getName()).getRDNs().length == 0;
		}
		return toString().length() == 0;
	}

	public org.spongycastle.asn1.x509.GeneralName toGeneralName() {
		return name;
	}

	/** The name's text: a URI, DNS name, e-mail address or distinguished name. */
	@Override
	public String toString() {
		if (name.getTagNo() == directoryName) {
			return new Name(X500Name.getInstance(name.getName())).toString();
		}
		if (name.getName() instanceof ASN1String) {
			return ((ASN1String) name.getName()).getString();
		}
		return name.getName().toString();
	}

	/** With rfc, a directory name in its RFC 2253 form. */
	public String toString(boolean rfc) {
		if (name.getTagNo() == directoryName) {
			return new Name(X500Name.getInstance(name.getName())).toString(rfc);
		}
		return toString();
	}

	/** Equal to a GeneralName of the same type and value, or (as a directory name) to a Name. */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Name) {
			return name.getTagNo() == directoryName && o.equals(getGeneralNameInterface());
		}
		if (!(o instanceof GeneralName)) {
			return false;
		}
		GeneralName other = (GeneralName) o;
		if (getType() != other.getType()) {
			return false;
		}
		if (getType() == directoryName) {
			return getGeneralNameInterface().equals(other.getGeneralNameInterface());
		}
		return name.equals(other.name);
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/** A name of one of the text types. */
	static final class TextName implements GeneralNameInterface {
		private final int type;
		private final String text;

		TextName(int type, String text) {
			this.type = type;
			this.text = text;
		}

		public int getType() {
			return type;
		}

		public int constrains(GeneralNameInterface other) {
			if (other == null || other.getType() != type) {
				return NAME_DIFF_TYPE;
			}
			return text.equalsIgnoreCase(other.toString()) ? NAME_MATCH : NAME_SAME_TYPE;
		}

		public int subtreeDepth() {
			throw new UnsupportedOperationException();
		}

		public String toString(boolean rfc) {
			return text;
		}

		public String toString(boolean rfc, boolean first) {
			return text;
		}

		@Override
		public String toString() {
			return text;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof TextName && ((TextName) o).type == type && ((TextName) o).text.equals(text);
		}

		@Override
		public int hashCode() {
			return text.hashCode();
		}

		public void encode(ASN1Encoder encoder) throws ASN1Exception {
			encoder.add(new org.spongycastle.asn1.x509.GeneralName(type, text));
		}

		public void decode(ASN1Decoder decoder) throws ASN1Exception {
			throw new ASN1Exception("not decodable");
		}
	}
}
