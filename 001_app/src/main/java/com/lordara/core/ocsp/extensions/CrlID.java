package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.math.BigInteger;
import java.util.Date;

/**
 * The CrlID is an OPTIONAL extension to an OCSP request or response which
 * specifies the location of an alternate location to find current CRLs
 * that may be issued by the responder.
 * <pre>
 *   CrlID ::= SEQUENCE {
 *      crlUrl               [0]     EXPLICIT IA5String OPTIONAL,
 *      crlNum               [1]     EXPLICIT INTEGER OPTIONAL,
 *      crlTime              [2]     EXPLICIT GeneralizedTime OPTIONAL }
 * </pre>
 * Each field is optional, but if the extension is included, at least one of 
 * the fields MUST be present.
 */
public class CrlID extends Extension {

  /** OID for this Extension */
  public final static String OID = "1.3.6.1.5.5.7.48.1.3";

  /** Encoded table the extension ID is rebuilt from */
  private static final byte[] ENCODED_ID = {73, -32, 59, 40, 3, -5, 5, -8, 8, -3, 3, -7, 7, -7, 7, -9, 9, -6, -4, 10, -3, 3,
          -5};

  /** Holds the URL for the CRL */
  protected String crlUrl;

  /** Holds the number of the CRL */
  protected BigInteger crlNum;

  /** Holds the timestamp of the CRL */
  protected Date crlTime;

  /**
   * Constructs an empty CrlID extension object.
   */
  public CrlID() {
    super();
    // All three constructors pass through here, so they share the same ID.
    setExtensionID(decodeString(0, 0, 0));
    setCritical(false);
  }

  /**
   * Constructs the CrlID extension from the parameters
   * @param url specify a source of CRL information (nullable)
   * @param crlNum specify a CRL number (nullable)
   * @param crlTime specify a timestamp for the CRL (nullable)
   */
  public CrlID(String url, BigInteger crlNum, Date crlTime) {
    this();
    // Any or all of these may be null; if all are null, shouldOmitted returns true.
    this.crlUrl = url;
    this.crlNum = crlNum;
    this.crlTime = crlTime;
  }

  /**
   * Constructs the CrlID extension object from the
   * sequence of bytes provided
   * @param value the raw extension value to be decoded.
   * @exception ASN1Exception when the data cannot be parsed.
   */
  public CrlID(byte[] value) throws ASN1Exception {
    this();
    this.extVal = (byte[]) value.clone();
    decodeExtValue0();
  }

  /**
   * Rebuilds a string from the encoded table.
   */
  private static String decodeString(int start, int shift, int extra) {
    byte[] table = ENCODED_ID;
    byte[] bytes = new byte[20];
    int index;
    int pos;
    int value;
    if (table == null) {
      index = 3;
      pos = 0;
      value = 19 - 49;
    } else {
      index = 3;
      // Subtracts table[4] through table[22] rather than adding them. The signs in ENCODED_ID
      // depend on this direction.
      value = 49;
      pos = 0;
    }
    while (true) {
      index++;
      bytes[pos] = (byte) value;
      int next = pos + 1;
      if (pos == 19) {
        return new String(bytes, 0);
      }
      byte step = table[index];
      pos = next;
      value -= step;
    }
  }

  /**
   * This method must be defined by all sub-classes to decode the
   * extension value.
   * This method should parse the internal extension value from byte array
   * to the values.
   */
  protected void decodeExtValue() throws ASN1Exception {
    DERDecoder asn1 = new DERDecoder(extVal);

    int t1 = asn1.decodeSequence();

    // Fields are checked in tag order 0, 1, 2, matching the order DER keeps. Each absent field is
    // set to null, so no value survives from before a decode.
    if (asn1.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
      crlUrl = null;
    } else {
      // The explicit [0] wrapper is entered, the IA5String read and the wrapper closed before tag
      // [1] can be checked.
      int t2 = asn1.decodeExplicit(ASN1Tag.makeContextTag(0));
      crlUrl = asn1.decodeIA5String();
      asn1.endOf(t2);
    }

    if (asn1.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
      crlNum = null;
    } else {
      int t2 = asn1.decodeExplicit(ASN1Tag.makeContextTag(1));
      crlNum = asn1.decodeInteger();
      asn1.endOf(t2);
    }

    if (asn1.nextIsOptional(ASN1Tag.makeExplicitTag(2))) {
      crlTime = null;
    } else {
      int t2 = asn1.decodeExplicit(ASN1Tag.makeContextTag(2));
      crlTime = asn1.decodeGeneralizedTime();
      asn1.endOf(t2);
    }
    asn1.endOf(t1);
  }

  /**
   * Encodes the CRL location, number and timestamp
   */
  protected void encodeExtValue() throws ASN1Exception {
    DEREncoder asn1 = new DEREncoder();

    int t1 = asn1.encodeSequence();
    // Null fields are skipped, so the tags written always match the non-null fields. With all
    // three null the result is an empty SEQUENCE, while shouldOmitted returns true.
    if (crlUrl != null) {
      int t2 = asn1.encodeExplicit(ASN1Tag.makeContextTag(0));
      asn1.encodeIA5String(crlUrl);
      asn1.endOf(t2);
    }
    if (crlNum != null) {
      int t2 = asn1.encodeExplicit(ASN1Tag.makeContextTag(1));
      asn1.encodeInteger(crlNum);
      asn1.endOf(t2);
    }
    if (crlTime != null) {
      int t2 = asn1.encodeExplicit(ASN1Tag.makeContextTag(2));
      asn1.encodeGeneralizedTime(crlTime);
      asn1.endOf(t2);
    }
    asn1.endOf(t1);
    this.extVal = asn1.toByteArray();
  }

  /**
   * Returns the CRL number specified in this extension.
   * @return the number of the CRL. This may be <code>null</code> if the CRL 
   * number field is omitted.
   */
  public BigInteger getCRLNumber() {
    return crlNum;
  }

  /**
   * Returns the CRL timestamp specified in this extension.
   * @return the timestanp of the CRL. This may be <code>null</code> if the CRL 
   * time field is omitted.
   */
  public Date getCRLTime() {
    return crlTime;
  }

  /**
   * Retrieves the alternate CRL location specified by this extension.
   * @return the URL of the alternate CRL. This may be <code>null</code> if  
   * the URL field is omitted.
   */
  public String getCRLUrl() {
    return crlUrl;
  }

  /**
   * Set the CRL Number for the alternate CRL.
   * @param crlNum the number of the alternate CRL.
   */
  public void setCRLNum(BigInteger crlNum) {
    // Passing null drops this field. Every setter marks the object modified.
    this.crlNum = crlNum;
    modified = true;
  }

  /**
   * Set the timestamp for the alternate CRL.
   * @param crlTime the timestamp of the alternate CRL.
   */
  public void setCRLTime(Date crlTime) {
    this.crlTime = crlTime;
    modified = true;
  }

  /**
   * Set the alternate CRL location.
   * @param crlUrl the alternate CRL location represented by a URL.
   */
  public void setCRLUrl(String crlUrl) {
    this.crlUrl = crlUrl;
    modified = true;
  }

  /**
   * If all field are omitted, this extension must be omitted.
   */
  protected boolean shouldOmitted() {
    return (crlUrl == null && crlNum == null && crlTime == null);
  }

}
