package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.AuthorityInfoAccess;

/**
 * The ServiceLocator is an extension to a OCSP request that may be placed on a 
 * CertID basis. It is an indication by the client to the OCSP responder to 
 * route the request to the OCSP responder appropriate for the certificate 
 * specified.
 * <pre>
 * ServiceLocator ::= SEQUENCE {
 *   issuer      Name,
 *   locator     AuthorityInfoAccessSyntax OPTIONAL }
 * </pre>
 */
public class ServiceLocator extends AuthorityInfoAccess {

  /** OID for this extension */
  public static final String OID = "1.3.6.1.5.5.7.48.1.7";

  /** Encoded table the extension ID is rebuilt from */
  private static final byte[] ENCODED_ID = {88, -108, 46, 107, -3, 5, -5, 8, -8, 3, -3, 7, -7, 7, -7, 9, -9, 6, 4, -10, 3, -3,
          9};

  /** Holds the name of the issuers in this extension */
  protected Name issuer;

  /**
   * Constructs the ServiceLocator extension object.
   */
  public ServiceLocator () {
    super();
    setExtensionID(decodeString(0, 0, 0));
    setCritical(false);
    // Starts with an empty Name so that setIssuer(String) has an object to fill in.
    issuer = new Name();
  }

  /**
   * Constructs the ServiceLocator extension object from the
   * sequence of bytes provided
   * @param value the raw extension value to be decoded.
   * @exception ASN1Exception when the data cannot be parsed.
   */
  public ServiceLocator(byte[] value) throws ASN1Exception {
    this();
    this.extVal = (byte[]) value.clone();
    decodeExtValue0();
  }

  /**
   * Rebuilds a string from the encoded table.
   */
  private static String decodeString(int start, int shift, int extra) {
    int value = 49;
    byte[] table = ENCODED_ID;
    byte[] bytes = new byte[20];
    int index;
    int pos;
    if (table == null) {
      index = 4;
      pos = 0;
      index++;
      value = 4 + 49;
    } else {
      index = 4;
      pos = 0;
    }
    while (true) {
      bytes[pos] = (byte) value;
      int next = pos + 1;
      if (pos == 19) {
        return new String(bytes, 0);
      }
      // Adds table[4] through table[22]. Here index advances after the read rather than before it.
      byte step = table[index];
      pos = next;
      index++;
      value = step + value;
    }
  }

  /**
   * This method must be defined by all sub-classes to decode the
   * extension value.
   * This method should parse the internal extension value from byte array
   * to the values.
   */
  protected void decodeExtValue() throws ASN1Exception {
    // The full value is kept aside because extVal is temporarily replaced by the locator part for
    // the parent's decoder.
    byte[] tmp = extVal;
    DERDecoder asn1 = new DERDecoder(extVal);

    int t1 = asn1.decodeSequence();
    // The issuer comes before the locator, matching the SEQUENCE order. The locator is OPTIONAL;
    // when it is absent extVal is null and the parent decodes no entries.
    issuer.decode(asn1);
    this.extVal = asn1.hasMore() ? asn1.decodeAnyAsByteArray() : null;
    asn1.endOf(t1);
    // The parent parses only the locator bytes placed in extVal above.
    super.decodeExtValue();
    // Restores the complete encoding so that extVal again holds the whole SEQUENCE.
    this.extVal = tmp;
  }

  /**
   * Encodes the issuer name and the locator information
   */
  protected void encodeExtValue() throws ASN1Exception {
    // The parent writes the locator into extVal first. This must run before the wrapper is built,
    // because the wrapper embeds that value and then overwrites extVal.
    super.encodeExtValue();
    DEREncoder asn1 = new DEREncoder();

    int t1 = asn1.encodeSequence();
    issuer.encode(asn1);
    asn1.encodeAny(this.extVal);
    asn1.endOf(t1);
    this.extVal = asn1.toByteArray();
  }

  /**
   * Queries the issuer's name for re-routing the request.
   * @return the name of the issuer in this extension. This is a 
   * DistinguishedName.
   */
  public Name getIssuer() {
    return issuer;
  }

  /**
   * Sets a new name for the issuer in this extension. 
   * @param issuer the name of the issuer.
   */
  public void setIssuer(Name issuer) {
    this.issuer = issuer;
    modified = true;
  }

  /**
   * Sets a new name for the issuer in this extension with the given 
   * DistinguishedName String.
   * @param issuer the name of the issuer (e.g. CN=Issuer,C=KR).
   */
  public void setIssuer(String issuer) {
    // Changes the Name in place, so a Name obtained earlier from getIssuer sees the new value.
    this.issuer.set(issuer);
    modified = true;
  }

  /**
   * Omitted whenever the locator information would be omitted
   */
  protected boolean shouldOmitted() {
    // Depends only on the locator part; the issuer is not checked.
    return super.shouldOmitted();
  }

}
