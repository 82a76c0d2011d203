/*
 * Builds, encodes, decodes, signs and verifies an OCSP request made of a to-be-signed part
 * (version, optional requestor name, list of Request entries, optional extensions) and an optional
 * signature block (algorithm, signature bits, optional certificates). The to-be-signed bytes are
 * cached in tbsCache, and every mutator sets tbsDirty so getTBSRequest rebuilds them on the next
 * call. Signing calls getTBSRequest and signs those bytes, and verify checks the stored signature
 * against a fresh getTBSRequest. Requests and extensions should be added before signing, because
 * the stored signature is never recomputed when the to-be-signed part changes.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNameInterface;
import com.lordara.core.crypto.INISignature;
import com.lordara.x509.Certificates;
import com.lordara.x509.X509CertImpl;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/*
 * Class of OCSP request
 */
public class OCSPRequest extends ASN1Object {
	/**
	 * Shared source for decodeString; each call picks a start offset and length inside it, so
	 * changing any entry changes every string derived from it.
	 */
	private static final byte[] stringTable = (new byte[] {
			59,55,-122,48,-45,-3,-19,7,-6,-13,3,-1,8,-39,-11,60,-59,-30,-6,-15,5,-27,-9,-5,5,3,-1,7,-11,-9,6,-19,4
	});
	/**
	 * Masked with 0x1b or 0x15 to produce decodeString start arguments.
	 */
	private static int seed = 254;

	/** extensions */
	private Extensions extensions;
	/** certificates */
	private Certificates certificates;
	/**
	 * Set only by the sign overload that takes a certificate and a separate algorithm name.
	 */
	public X509Certificate x509 = null;
	/** request list */
	private Vector requests;
	/** requestor name */
	private GeneralName requestorName;
	/** signature bit string */
	private ASN1BitString signature;
	/** signature algorithm information */
	private AlgorithmID sigAlgId;
	/** hash algorithm for certificate IDs */
	private java.lang.String hashAlgName;
	/** internal cache of TBSRequest */
	private byte[] tbsCache;
	/**
	 * True when requests, extensions or signing have changed the to-be-signed fields since
	 * tbsCache was built.
	 */
	private boolean tbsDirty;
	/** version */
	private int version;


	/**
	 * Starts unsigned (sigAlgId null) with version 1, which getTBSRequest omits as the default.
	 */
	public OCSPRequest() {
		version = new Integer(1).intValue(); // default
		tbsDirty = false;
		tbsCache = null;
		// Default hash name for CertIDs built by add(cert, issuer); setHashAlg replaces it.
		hashAlgName = decodeString(stringTable[20], stringTable[20] - 3, 17);
		requestorName = new GeneralName();
		requests = new Vector();
		extensions = new Extensions();
		sigAlgId = null;
		signature = new ASN1BitString();
		certificates = new Certificates();
	}

	/**
	 * Creates an unsigned request holding one entry hashed with the default hash name.
	 */
	public OCSPRequest(X509Certificate cert, X509Certificate issuer)
	throws OCSPException {
		this();
		add(cert, issuer);
	}

	/**
	 * Keeps a copy of the input so getEncoded returns those exact bytes until something is
	 * changed; the clone keeps later edits to the caller's array out of this object.
	 */
	public OCSPRequest(byte[] encoded)	throws ASN1Exception{
		this();
		decode(new DERDecoder(encoded));
		super.encoded = (byte[])encoded.clone();
		super.modified = false;
	}


	/** Decodes an obfuscated string from the string table. */
	private static String decodeString(int i1, int i2, int i3) {
		// Output has i2+4 bytes, read from offset 29-i1; the first byte is i3+66, and each next
		// byte is the previous one minus the next table entry minus 8.
		int pos = 29 - i1;
		byte[] arr = stringTable;
		int i = i3 + 66;
		int len = i2 + 4;
		byte[] out = new byte[len];
		int off = 0;
		if ( arr == null ) { i = (len - 1) - i - 8; }
		do {
			out[off] = (byte)i;
			pos = pos + 1;
			if ( off==len -1 ) break;
			off = off +1;
			int ri = arr[pos];
			i = (i-ri)+(8*-1);
		}while(true);
		return new String(out,0);
	}

    /**
     * Marking tbsDirty makes the next getTBSRequest include the new entry.
     */
    public void add(Request request) {
    	this.tbsDirty = true;
    	requests.addElement(request);
    }

    public void add(String hashAlgName, X509Certificate cert, X509Certificate issuer)
    		throws OCSPException {
    	this.tbsDirty = true;
    	requests.addElement(new Request(hashAlgName, cert, issuer));
    }

    public void add(X509Certificate cert, X509Certificate issuer)
    		throws OCSPException {
    	add(this.hashAlgName, cert, issuer);
    }

    public void addExtension(Extension ext) {
    	this.tbsDirty = true;
    	extensions.add(ext);
    }

    public void clearExtensions() {
    	this.tbsDirty = true;
    	extensions.clear();
    }

    /**
     * Replaces all fields from the decoder; clearing tbsCache means later getTBSRequest calls
     * re-encode from the decoded fields instead of reusing input bytes.
     */
    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
    	this.tbsCache = null;
    	this.modified = true;
    	int tSEQ = decoder.decodeSequence(); // oCSPRequest
       	int seqTbs = decoder.decodeSequence(); // tbsRequest
      	// The internal version is one more than the encoded integer, so an absent field gives 1,
      	// and an encoded 1 becomes 2.
      	if (decoder.nextIsDefault(ASN1Tag.makeExplicitTag(0))) {
      		// version
    		this.version = 1;
    	} else {
    		int contTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
    		this.version = decoder.decodeIntegerAsInt();
    		this.version = this.version + 1; // plus 1
    		decoder.endOf(contTag);
    	}
       	// An absent requestor name is stored as a null name so getTBSRequest omits it again.
       	if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
       		this.requestorName.setNull();
    	} else {
    		int contTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));
    		this.requestorName.decode(decoder);
    		decoder.endOf(contTag);
    	}
   		// Requests and extensions are cleared first so decoding into a reused object does not
   		// append to old entries.
   		this.requests.clear();
   		int seqOfRequest = decoder.decodeSequenceOf();
   		while (! decoder.endOf(seqOfRequest)) {
   			Request request = new Request();
   			request.decode(decoder);
   			this.requests.addElement(request);
   		}
   		this.extensions.clear();
       	if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(2))) {
    		;
    	} else {
    		int contTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(2));
    		this.extensions.decode(decoder);
    		decoder.endOf(contTag);
    	}
       	decoder.endOf(seqTbs);
       	// With no signature block, signature and sigAlgId both become null and encode writes no
       	// signature.
       	this.certificates.clear();
       	if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
      		this.signature = null;
       		this.sigAlgId = null;
    	} else {
    		int contTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
    		int seqSigned = decoder.decodeSequence();
    		// The existing AlgorithmID is reused when present and only created when missing.
    		if (sigAlgId == null) {
    			sigAlgId = new AlgorithmID();
    		}
    		sigAlgId.decode(decoder);
    		signature = decoder.decodeBitString();
    		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
        		;
        	} else {
        		int contCert = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
    	   		certificates.decode(decoder);
        		decoder.endOf(contCert);
        	}
        	decoder.endOf(seqSigned);
    		decoder.endOf(contTag);
    	}
       	decoder.endOf(tSEQ);
    }

    /**
     * Writes the cached to-be-signed bytes as they are, then the signature block only when both
     * the algorithm and the signature are set.
     */
    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
    	int tSEQ = encoder.encodeSequence(); // [oCSPRequest]
       	encoder.encodeAny(this.getTBSRequest());
       	if (signature != null && sigAlgId != null) {
      		int tExpTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
  			int seqSigned = encoder.encodeSequence();
   	   		sigAlgId.encode(encoder);
   	   		encoder.encodeBitString(signature);
   	   		if (certificates.size() > 0) {
   	   			int contCert = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
   	   			certificates.encode(encoder);
   	   			encoder.endOf(contCert);
   	   		}
   	   		encoder.endOf(seqSigned);
   	   		encoder.endOf(tExpTag);
      	}
       	encoder.endOf(tSEQ);
    }

    /**
     * Re-encodes when the to-be-signed part or the signature changed or nothing is cached; encode
     * calls getTBSRequest, which clears tbsDirty, so a second call returns the cached bytes.
     */
    @Override
    public byte[] getEncoded() throws ASN1Exception {
    	if (tbsDirty||modified||encoded==null) {
    		DEREncoder encoder = new DEREncoder();
   			encode(encoder);
    		encoded = encoder.toByteArray();
    		encoder.finish();
    		modified = false;
    	}
    	return encoded;
    }

    public byte[] getExtensionValue(String oid) {
		Extension ext = extensions.getExtension(oid);
		return (ext != null) ? ext.getExtValue() : null;
	}

	/**
	 * Returns null for any index outside the list, e.g. with two requests, index 2 or -1 gives
	 * null.
	 */
	public Request getRequestAt(int i) {
		return(i<0||i>requests.size()-1)?null:(Request) requests.elementAt(i);
	}

	public Enumeration getRequests()  {
		return requests.elements();
	}

	/**
	 * sigAlgId is null until the request is signed or decoded with a signature block, so these
	 * accessors need one of those first.
	 */
	public java.lang.String getSigAlgName() {
		return sigAlgId.getAlgName();
	}

	public java.lang.String getSigAlgOID() {
		return sigAlgId.getAlg();
	}

	public byte[] getSigAlgParams() {
    	return sigAlgId.getParameter();
    }

	/**
	 * signature is null after decoding a request without a signature block.
	 */
	public byte[] getSignature() {
    	return signature.getAsByteArray();
    }

	/**
	 * Rebuilds the DER to-be-signed bytes only when dirty or not cached, so repeated calls return
	 * the same array.
	 */
	public byte[] getTBSRequest() throws ASN1Exception {
		if (tbsDirty||tbsCache==null) {
			int i = 0;
			DEREncoder encoder = new DEREncoder();
	      	int seq = encoder.encodeSequence(); // tBSRequest
	      	// Version 1 is the default and is left out; version 2 is written as integer 1.
	      	if (version > new Integer(1).intValue()) {
	      		// version
	          	int contTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
	          	encoder.encodeInteger(version-1);
	          	encoder.endOf(contTag); // end of version
	        }
	    	// The requestor name is written only when set, as sign(cert, ...) does.
	    	if (! requestorName.isNullName()) {
				int contTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
				requestorName.encode(encoder);
		      	encoder.endOf(contTag); // end of requestorName
	    	}
	      	int seqOfRequest = encoder.encodeSequenceOf(); // requestList
			while ( i<requests.size() ) {
				Request request = (Request)requests.elementAt(i);
	       		request.encode(encoder);
	       		i = i + 1;
	      	}
			encoder.endOf(seqOfRequest);
			// An empty extension list is omitted rather than written as an empty [2] field.
			if (extensions.size() > 0) {
				int contTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(2));
				extensions.encode(encoder);
			    encoder.endOf(contTag);
		    }
		    encoder.endOf(seq);
		    tbsCache = encoder.toByteArray(); // encoded according to DER
		    tbsDirty = false;
		}
		return tbsCache;
	}

	public boolean isSigned() {
    	return !(this.sigAlgId==null&&this.sigAlgId==null);
    }

	public void removeExtension(java.lang.String oid) {
		this.tbsDirty = true;
		extensions.remove(oid);
	}

    public void setHashAlg(java.lang.String hashAlgName) {
    	this.hashAlgName = hashAlgName;
    }

	/**
	 * Signs with the provider name derived from the table.
	 */
	public void sign(PrivateKey priKey, AlgorithmID id) throws OCSPException {
		java.lang.String provider = decodeString(seed&0x1b, stringTable[10], stringTable[7]);

		sign(priKey, id, provider);
	}

	/**
	 * Clones the algorithm ID, forces a rebuild of the to-be-signed bytes, and stores the
	 * signature; any failure is wrapped in OCSPException.
	 */
	public void sign(PrivateKey priKey, AlgorithmID id,java.lang.String provider) throws OCSPException {
		byte[] sig = null;
		try {
			sigAlgId = (AlgorithmID) id.clone();
			tbsDirty = true;
			sig = new INISignature().doSign(priKey, this.getTBSRequest(), id.getAlgName(), provider);
			if (signature == null) signature = new ASN1BitString();
			signature.setByteArray(sig);
			// Marks the encoding stale so getEncoded includes the new signature block.
			modified = true; // DER encode
		}catch(Exception ex) {
			throw new OCSPException(ex);
		}
	}

	/**
	 * Signs with the provider name derived from the table.
	 */
	public void sign(PrivateKey priKey,java.lang.String signAlg,Object id) throws OCSPException {
		java.lang.String provider = decodeString (seed&0x1b, stringTable[10], stringTable[7]);
		sign(priKey, signAlg, id, provider);
	}

	/**
	 * The signature is made with signAlg, while id is only what gets encoded; the cast sits inside
	 * the try, so a non-AlgorithmID id is reported as OCSPException.
	 */
	public void sign(PrivateKey priKey,java.lang.String signAlg,Object id,java.lang.String provider) throws OCSPException {
		byte[] sig = null;
		try {
			this.sigAlgId = (AlgorithmID) id;
			tbsDirty = true;
			sig = new INISignature().doSign(priKey, this.getTBSRequest(), signAlg, provider);
			if (signature == null) signature = new ASN1BitString();
			signature.setByteArray(sig);
			modified = true; // DER encode
		}catch(Exception ex) {
			throw new OCSPException(ex);
		}
	}

	/**
	 * Signs with the provider name derived from the table.
	 */
	public void sign(X509Certificate cert, PrivateKey priKey, AlgorithmID id)
	throws OCSPException {
		java.lang.String provider = decodeString (seed&0x1b, stringTable[10], stringTable[7]);

		this.sign(cert, priKey, id, provider);
	}

	/**
	 * Sets the requestor name and signer certificate before signing so the name is inside the
	 * signed bytes.
	 */
	public void sign(X509Certificate cert, PrivateKey priKey, AlgorithmID id,java.lang.String provider)
	throws OCSPException {
		if (cert instanceof X509CertImpl) {
			this.requestorName.set(
					(GeneralNameInterface)((X509CertImpl) cert).getSubjectDN());
		} else {
			// Other certificate types give a name of choice 4 built from the subject string.
			this.requestorName.set(4,
					cert.getSubjectDN().toString());
		}
		// Each call adds the certificate again, so signing twice stores it twice.
		this.certificates.add(cert);
		this.sign(priKey, id, provider);
	}

	public void sign(X509Certificate cert, PrivateKey priKey,java.lang.String signAlg,Object id,java.lang.String provider)
	throws OCSPException {
		if (cert instanceof X509CertImpl) {
			this.requestorName.set(
					(GeneralNameInterface)((X509CertImpl) cert).getSubjectDN());
		} else {
			this.requestorName.set(4,
					cert.getSubjectDN().toString());
		}
		this.certificates.add(cert);
		this.x509 = cert;
		this.sign(priKey, signAlg, id, provider);
	}

	public int size() {
    	return this.requests.size();
    }

	/**
	 * Verifies with the provider name derived from the table.
	 */
	public void verify(PublicKey pubKey) throws OCSPException {
		java.lang.String provider = decodeString(seed&0x1b, stringTable[10], stringTable[7]);
		this.verify(pubKey, provider);
	}

	/**
	 * Checks the stored signature over a freshly built to-be-signed encoding, using a hash name
	 * taken from the signature algorithm name; a false result or any failure raises OCSPException.
	 */
	public void verify(PublicKey pubKey, java.lang.String provider	) throws OCSPException {
		boolean result;
    	try {
    		int d1 = seed & 0x15;
    		int len1 = stringTable[11] + 1;
    		// Fallback hash name, used when the signature algorithm name lacks the separator
    		// searched for below.
    		java.lang.String prevHashAlgName=decodeString(d1, len1, len1 | 0x11);
    		java.lang.String sigAlg = getSigAlgName();
    		int d2 = stringTable[11] + 1;
    		int iOnDuty = sigAlg.indexOf(decodeString(d2, d2, d2 | 0x35));
    		if (iOnDuty >= 0) {
    			// When the separator is found, the part of the algorithm name before it becomes
    			// the hash name.
    			prevHashAlgName = getSigAlgName().substring(0, iOnDuty);
    		}
    		result = new INISignature().doVerify(pubKey, this.getTBSRequest(),
    				this.getSignature(), prevHashAlgName);
    	} catch (Exception ex) {
    		throw new OCSPException(ex);
    	}
    	// A signature that does not match raises OCSPException with a message from the table.
    	if (!result) {
    		throw new OCSPException(decodeString(17, -stringTable[22], stringTable[11] + 1));
    	}
    }
}
