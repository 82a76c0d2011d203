package com.lordara.core.x509;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * result of ID verification.
 */
public class VID
{

	/* encoding: ASN.1 DER */
	/*
          VID ::= SEQUENCE {
             hashAlgorithm   Algorithm,
             VID   CHOICE {
             hashedVID       [0]  EXPLICIT OCTET  STRING
          }
       }
	 */

	// =================================================================
	// Data areas
	// -----------------------------------------------------------------
	/** hash algorithm to hash vids **/
	private AlgorithmID hashAlgorithmID = null;

	/** idn of vid. **/
	private String      idn             = null;     
	/** hashed data **/
	private byte[]      hashedData      = null;     
	/** random of vid. **/  
	private byte[]      random          = null;     
	// =================================================================



	public VID()
	{
	}


	/**
	 * Decode this vid object.
	 * @param in input ASN.1 decoder.
	 * @exception ASN1Exception if an error occurs during decoding.
	 */
	public void decode(ASN1Decoder in) throws ASN1Exception
	{
		int seq = in.decodeSequence();

		// decode hash algorithm
		hashAlgorithmID = new AlgorithmID();
		hashAlgorithmID.decode(in);

		int seq1 = in.decodeExplicit(ASN1Tag.makeExplicitTag(0));
		hashedData = in.decodeOctetString();
		in.endOf(seq1);


		in.endOf(seq);
	}

	/**
	 * Encode this VID object.
	 * @param out  Output ASN.1 encoder.
	 * @exception ASN1Exception if an error occurs during encoding.
	 */
	public void encode(ASN1Encoder out) throws ASN1Exception
	{
		int seq = out.encodeSequenceOf();


		// encode idn and random
		out.encodePrintableString(this.idn);

		ASN1BitString bs = new ASN1BitString();
		bs.setByteArray(this.random);
		out.encodeBitString(bs);

		out.endOf(seq);
	}

	/**
	 * Returns the <I>hash algorithim ID</I>.
	 * @return AlgorithmID hash algorithim ID for hashing vids.
	 */
	public AlgorithmID getHashAlgorithmID()  {
		return hashAlgorithmID;
	}

	/**
	 * Hashed VID Data.
	 * @return byte[] hashed VID data.
	 */
	public byte[] getHashedData()
	{
		return this.hashedData;
	}


	/**
	 * Setter for IDN and random, which are written by {@link #encode(ASN1Encoder)}.
	 * @param idn 	idn of vid
	 * @param random 	random of vid
	 */
	public void setIDNAndRandom(String idn, byte[] random)
	{
		this.idn    = idn;
		this.random = random;
	}
}
