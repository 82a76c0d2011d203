/*
 * Holds an OCSP response status and an optional typed response body, and converts them to and from
 * DER. Decoding reads the status enumeration and, when the [0] field is present, the body's type
 * identifier and octet string, then wraps the octets in BasicResponse when the type equals a name
 * built from the table or in RAWResponse otherwise. Encoding writes the status and, if a body is
 * set, its type and its own encoding. Setters mark the object modified so the encoding is rebuilt.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.io.InputStream;

/*
 * OCSP response
 */
public class OCSPResponse extends ASN1Object {
	// response code
	public static final int SUCCESSFUL = 0;
	public static final int MALFORMED_REQUEST = 1;
	public static final int INTERNAL_ERROR = 2;
	public static final int TRY_LATER = 3;
	public static final int SIG_REQUIRED = 5;
	public static final int UNAUTHORIZED = 6;

	private static final byte[] stringTable = (new byte[] {
		27,51,62,-21,-3,5,-5,8,-8,3,-3,7,-7,7,-7,9,-9,6,4,-10,3,-3,3
	});

	/** response status */
	private int status;
	/** response */
	private OCSPResponseType response;

	/**
	 * Defaults to status 0 with no body.
	 */
	public OCSPResponse() {
		super.modified = true; // DER encode
		status = 0;
		response = null;
	}

	public OCSPResponse(int responseCode) {
		status = responseCode;
		super.modified = true; // DER encode
		response = null;
	}

	public OCSPResponse(int responseCode, OCSPResponseType resp) {
		status = responseCode;
		response = resp;
		super.modified = true; // DER encode
	}

	/**
	 * No input bytes are kept, so the object stays marked modified after decoding.
	 */
	public OCSPResponse(InputStream is) throws ASN1Exception {
		this();
		decode(new DERDecoder(is));
		super.modified = true; // DER encode
	}

	/**
	 * Keeps a copy of the input bytes and clears modified so the original encoding can be reused.
	 */
	public OCSPResponse(byte[] encoded) throws ASN1Exception {
		this();
		decode(new DERDecoder(encoded));
		super.encoded = (byte[])encoded.clone();
		super.modified = false; // DER encode
	}


	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seqOCSPResp = decoder.decodeSequence();
		status = decoder.decodeEnumeration();
		// A response without the [0] field, as for error statuses, has no body.
		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			this.response = null;
		} else {
			int cont = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
			int seqOCSPRespBytes = decoder.decodeSequence();
			ASN1OID type=decoder.decodeObjectIdentifier();
			byte[] raw=decoder.decodeOctetString();

			// decode the obfuscated type identifier from the string table
			int i=0;
			// Starts at index 3 and is raised before each read, so table entries 4 to 22 are used,
			// one per byte after the first.
			int iMaxIndex=3;
			byte[] table = stringTable;
			int iCount=50-1;
			byte[] bInstance = new byte[20];
			if (table == null) {
				iCount = 20 + 49;
			}

			// Builds 20 bytes: the first is 49 and each next adds the next table entry to the
			// previous value.
			while(true) {
				bInstance[i++]=(byte)iCount;
				iMaxIndex++;
				if(i==20) {
					break;
				}
				iCount+=table[iMaxIndex];
			}

			if (type.equals(new String(bInstance,0))) {
				BasicResponse basic = new BasicResponse();
				basic.set(type, raw);
				response = basic;
			} else {
				RAWResponse rawResponse = new RAWResponse();
				rawResponse.set(type, raw);
				response = rawResponse;
			}
			decoder.endOf(seqOCSPRespBytes);
			decoder.endOf(cont);
		}
		decoder.endOf(seqOCSPResp);
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seqOCSPResp = encoder.encodeSequence();
		encoder.encodeEnumeration(status);
		// The body is written only when set, so setStatus with a non-zero code also drops it from
		// the encoding.
		if (response!=null) {
			int cont = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
			int seqOCSPRespBytes = encoder.encodeSequence();
			encoder.encodeObjectIdentifier(response.getType());
			encoder.encodeOctetString(response.getEncoded());
			encoder.endOf(seqOCSPRespBytes);
			encoder.endOf(cont);
		}
		encoder.endOf(seqOCSPResp);
	}

	public OCSPResponseType getResponse() {
		return response;
	}

	public java.lang.String getResponseType() {
		// Returns null when there is no body.
		return (response == null) ? null : response.getType().get();
	}

	public int getStatus() {
		return status;
	}

	public void setResponse(OCSPResponseType resp) {
		super.modified = true; // DER encode
		response = resp;
	}

	/**
	 * Any non-zero code clears the body, so set the status before setResponse.
	 */
	public void setStatus(int responseCode) {
		super.modified = true; // DER encode
		status = responseCode;
		if (responseCode != 0) {
			response = null;
		}
	}
}
