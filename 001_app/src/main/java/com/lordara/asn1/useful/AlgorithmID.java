package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An algorithm identifier (OID and optional parameters). Made from a name such as "SHA256",
 * "SHA256withRSA", "RSA", "SEED/CBC" or from a dotted OID.
 */
public class AlgorithmID implements ASN1Type, Cloneable {

	private static final Map<String, String> OID_BY_NAME = new HashMap<String, String>();
	private static final Map<String, String> NAME_BY_OID = new HashMap<String, String>();

	private static void alg(String name, String oid) {
		OID_BY_NAME.put(name.toUpperCase(), oid);
		if (!NAME_BY_OID.containsKey(oid)) {
			NAME_BY_OID.put(oid, name);
		}
	}

	static {
		alg("SHA1", "1.3.14.3.2.26");
		alg("SHA-1", "1.3.14.3.2.26");
		alg("SHA", "1.3.14.3.2.26");
		alg("SHA224", "2.16.840.1.101.3.4.2.4");
		alg("SHA256", "2.16.840.1.101.3.4.2.1");
		alg("SHA-256", "2.16.840.1.101.3.4.2.1");
		alg("SHA384", "2.16.840.1.101.3.4.2.2");
		alg("SHA-384", "2.16.840.1.101.3.4.2.2");
		alg("SHA512", "2.16.840.1.101.3.4.2.3");
		alg("SHA-512", "2.16.840.1.101.3.4.2.3");
		alg("MD5", "1.2.840.113549.2.5");
		alg("RSA", "1.2.840.113549.1.1.1");
		alg("SHA1withRSA", "1.2.840.113549.1.1.5");
		alg("SHA224withRSA", "1.2.840.113549.1.1.14");
		alg("SHA256withRSA", "1.2.840.113549.1.1.11");
		alg("SHA384withRSA", "1.2.840.113549.1.1.12");
		alg("SHA512withRSA", "1.2.840.113549.1.1.13");
		alg("MD5withRSA", "1.2.840.113549.1.1.4");
		alg("RSASSA-PSS", "1.2.840.113549.1.1.10");
		alg("RSA/ECB/OAEP", "1.2.840.113549.1.1.7");
		alg("SEED/CBC", "1.2.410.200004.1.4");
		alg("SEED", "1.2.410.200004.1.4");
		alg("PBEWithSHA1AndSEED", "1.2.410.200004.1.15");
		alg("PBEWithSHA256AndSEED", "1.2.410.200004.1.17");
		alg("PBES2", "1.2.840.113549.1.5.13");
		alg("PBKDF2", "1.2.840.113549.1.5.12");
		alg("AES128/CBC", "2.16.840.1.101.3.4.1.2");
		alg("AES256/CBC", "2.16.840.1.101.3.4.1.42");
		alg("DESede/CBC", "1.2.840.113549.3.7");
		alg("HmacSHA1", "1.2.840.113549.2.7");
		alg("HmacSHA256", "1.2.840.113549.2.9");
	}

	/** rsaEncryption (1.2.840.113549.1.1.1). */
	public static final AlgorithmID rsaEncryption = new AlgorithmID("RSA");
	public static final AlgorithmID MD5 = new AlgorithmID("MD5");
	public static final AlgorithmID SHA1 = new AlgorithmID("SHA1");
	public static final AlgorithmID SHA256 = new AlgorithmID("SHA256");
	public static final AlgorithmID SHA384 = new AlgorithmID("SHA384");
	public static final AlgorithmID SHA512 = new AlgorithmID("SHA512");

	private String oid;
	private byte[] parameter;

	public AlgorithmID() {
	}

	public AlgorithmID(String nameOrOid) {
		this(nameOrOid, null);
	}

	public AlgorithmID(String nameOrOid, byte[] parameter) {
		this.oid = toOid(nameOrOid);
		this.parameter = parameter;
	}

	public AlgorithmID(AlgorithmIdentifier id) {
		set(id);
	}

	private static String toOid(String nameOrOid) {
		if (nameOrOid == null) {
			throw new IllegalArgumentException("no algorithm");
		}
		String oid = OID_BY_NAME.get(nameOrOid.trim().toUpperCase());
		if (oid != null) {
			return oid;
		}
		if (nameOrOid.matches("[0-9]+(\\.[0-9]+)+")) {
			return nameOrOid;
		}
		throw new IllegalArgumentException("unknown algorithm: " + nameOrOid);
	}

	private void set(AlgorithmIdentifier id) {
		this.oid = id.getAlgorithm().getId();
		ASN1Encodable p = id.getParameters();
		try {
			this.parameter = (p == null || p instanceof DERNull) ? null : p.toASN1Primitive().getEncoded("DER");
		} catch (IOException e) {
			this.parameter = null;
		}
	}

	/** The dotted OID. */
	public String getOID() {
		return oid;
	}

	/** The dotted OID. */
	public String getAlg() {
		return oid;
	}

	/** Sets the algorithm (a name or dotted OID); the parameters are kept. */
	public void setAlgorithm(String nameOrOid) {
		this.oid = toOid(nameOrOid);
	}

	@Override
	public Object clone() {
		AlgorithmID c = new AlgorithmID();
		c.oid = oid;
		c.parameter = parameter == null ? null : parameter.clone();
		return c;
	}

	/** The algorithm's name (e.g. "SHA256"), or its OID when it has no known name. */
	public String getAlgName() {
		String name = NAME_BY_OID.get(oid);
		return name != null ? name : oid;
	}

	/** The DER encoding of the parameters, or null. */
	public byte[] getParameter() {
		return parameter;
	}

	public void setParameter(byte[] parameter) {
		this.parameter = parameter;
	}

	public AlgorithmIdentifier toAlgorithmIdentifier() {
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);
		if (parameter == null) {
			return new AlgorithmIdentifier(id, DERNull.INSTANCE);
		}
		try {
			return new AlgorithmIdentifier(id, ASN1Primitive.fromByteArray(parameter));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.add(toAlgorithmIdentifier());
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			set(AlgorithmIdentifier.getInstance(decoder.next()));
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AlgorithmID && oid != null && oid.equals(((AlgorithmID) o).oid);
	}

	@Override
	public int hashCode() {
		return oid == null ? 0 : oid.hashCode();
	}

	@Override
	public String toString() {
		return getAlgName();
	}
}
