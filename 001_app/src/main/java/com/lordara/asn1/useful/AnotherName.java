package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

import java.io.IOException;

/**
 * The otherName choice of GeneralName: a type OID and a value ([0] EXPLICIT ANY).
 */
public class AnotherName implements GeneralNameInterface {

	private final String oid;
	private final byte[] value;

	AnotherName(ASN1Sequence seq) {
		this.oid = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)).getId();
		try {
			this.value = ASN1TaggedObject.getInstance(seq.getObjectAt(1)).getObject().getEncoded("DER");
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The dotted type OID. */
	public String getOID() {
		return oid;
	}

	/** The DER encoding of the value. */
	public byte[] getBytes() {
		return value;
	}

	public int getType() {
		return NAME_ANY;
	}

	public int constrains(GeneralNameInterface other) {
		if (other == null || other.getType() != NAME_ANY) {
			return NAME_DIFF_TYPE;
		}
		return equals(other) ? NAME_MATCH : NAME_SAME_TYPE;
	}

	public int subtreeDepth() {
		throw new UnsupportedOperationException();
	}

	public String toString(boolean rfc) {
		return toString();
	}

	public String toString(boolean rfc, boolean first) {
		return toString();
	}

	@Override
	public String toString() {
		return "otherName " + oid;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AnotherName && ((AnotherName) o).oid.equals(oid)
				&& java.util.Arrays.equals(((AnotherName) o).value, value);
	}

	@Override
	public int hashCode() {
		return oid.hashCode();
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		throw new ASN1Exception("not encodable");
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		throw new ASN1Exception("not decodable");
	}
}
