/*
 * Represents one entry of an OCSP request list: a certificate ID plus optional extensions, encoded
 * as a SEQUENCE with the extensions in an explicit [0] field. set picks the CertID hash by
 * comparing the given name with names built from the table, where several names lead to SHA-256,
 * SHA-384 or SHA-512, and any unknown name raises OCSPException. Extension mutators mark the
 * object modified.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;

import java.security.cert.X509Certificate;

/*
 * Class of OCSP request
 */
public class Request extends ASN1Object {
	/**
	 * Source for decodeString; each call selects its own offset and length, so entries must stay
	 * in place.
	 */
	private static final byte[] stringTable = (new byte[] {
			42,-3,69,27,13,9,18,13,9,22,-4,-3,6,13,9,22,-3,-1,1,13,9,14,6,1,-31,81,-81,0,20,-3,74,-63,-9,7,-6,-1,11,-9,14,-3,79,-67,-17,17,-8,1,13,9,16,-3,6,13,9,17,-1,1,13,9,22,-6,6,1,11,17
		});
	
	/** certificate ID */
	private CertID certID;
	/** extensions */
	private Extensions extensions;

	/**
	 * Empty entry ready to be filled by decode.
	 */
	public Request() {
		certID = new CertID();
		extensions = new Extensions();
	}

	/**
	 * The CertID is created only by set, which throws for an unknown hash name.
	 */
	public Request(java.lang.String hashName, X509Certificate cert, X509Certificate issuer)
	throws OCSPException {
		super.modified = true; // DER encode
		extensions = new Extensions();
		set(hashName, cert, issuer);
	}


	/** Decodes an obfuscated string from the string table. */
	private static java.lang.String decodeString(int i1, int i2, int i3) {
		// Output has 23-i3 bytes, read from offset 62-i2; the first byte is 83-i1 and each next
		// byte is the previous one minus the next table entry plus 2.
		int pos = 62 - i2;
		int len = 23 - i3;
		int i = 83 - i1;
		byte[] arr = stringTable;
		byte[] out = new byte[len];
		int off = 0;
		if ( arr == null ) { i = pos - i + 2; pos = pos + 1; }
		do {
			out[off] = (byte)i;
			if ( off==len-1 ) break;
			int ri = arr[pos];
			pos = pos + 1;
			i = (i-ri)+2;
			off = off +1;
		}while(true);
		return new java.lang.String(out,0);
	}

    public void addExtension(Extension ext) {
     	super.modified = true; // DER encode
     	extensions.add(ext);
    }

    public void clearExtensions() {
    	super.modified = true; // DER encode
    	extensions.clear();
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Extensions are cleared before reading so a reused entry keeps only the decoded ones.
		int seqRequest = decoder.decodeSequence();
		certID.decode(decoder);
		extensions.clear();
		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
    		;
    	} else {
    		int contTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
    		extensions.decode(decoder);
    		decoder.endOf(contTag);
    	}
		decoder.endOf(seqRequest);
    }

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seqRequest = encoder.encodeSequence();
		certID.encode(encoder);
		// An empty extension list is left out instead of written as an empty [0] field.
		if (extensions.size()>0) {
			int contTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
			extensions.encode(encoder);
			encoder.endOf(contTag);
		}
		encoder.endOf(seqRequest);
	}

    public CertID getCertID() {
    	return certID;
    }

    public byte[] getExtensionValue(java.lang.String oid) {
		Extension ext = extensions.getExtension(oid);
		// Returns null when no extension has that identifier.
		return (ext != null) ? ext.getExtValue() : null;
	}

    public void removeExtension(java.lang.String oid) {
     	super.modified = true; // DER encode
    	extensions.remove(oid);
    }

    /**
     * Compares hashName case by case and builds the CertID from the issuer and certificate with
     * the matching digest; the first match wins.
     */
    public void set(java.lang.String hashName, X509Certificate cert, X509Certificate issuer)
    		throws OCSPException {
    	if (hashName.equals(decodeString(0, 58, 19)))
		{
    		certID = new CertID(AlgorithmID.SHA1, issuer, cert);
     	}
		else if (hashName.equals(decodeString(0, 11, 17)))
    	{
			certID = new CertID(AlgorithmID.SHA256, issuer, cert);
    	}
		else if (hashName.equals(decodeString(0, 49, 16)))
    	{
			certID = new CertID(AlgorithmID.SHA256, issuer, cert);
    	}
    	else if (hashName.equals(decodeString(0, 16, 17)))
    	{
     		certID = new CertID(AlgorithmID.SHA384, issuer, cert);
     	}
		else if (hashName.equals(decodeString(0, 55, 16)))
    	{
			certID = new CertID(AlgorithmID.SHA384, issuer, cert);
    	}
		else if (hashName.equals(decodeString(0, 43, 17)))
    	{
			certID = new CertID(AlgorithmID.SHA512, issuer, cert);
    	}
		else if (hashName.equals(decodeString(0, 6, 16)))
    	{
			certID = new CertID(AlgorithmID.SHA512, issuer, cert);
    	}
    	else if (hashName.equals(decodeString(6, 0, 20)))
		{
     		certID = new CertID(AlgorithmID.MD5, issuer, cert);
     	}
		else 
		{
    	 	// No name matched, so no CertID is built and the message comes from the table.
    	 	throw new OCSPException(decodeString(5, 38, 0));
    	}
    }
}
