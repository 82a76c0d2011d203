package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.security.InvalidKeyException;
import java.util.Date;

/**
 * The ArchiveCutoff extension encodes the date at which an archive entity 
 * can assume a certificate status of "revoked" for certificates that it knows
 *   <pre>ArchiveCutoff ::= GeneralizedTime</pre>
 *   The archive cutoff field is encoded as a GeneralizedTime.
 *   GeneralizedTime values MUST be expressed in GMT and MUST include seconds; 
 *   i.e., times are <tt>YYYYMMDDHHMMSSZ</tt>, where <tt>YYYY</tt> is the year, 
 *   <tt>MM</tt> is the month, <tt>DD</tt> is the day, <tt>HH</tt> is the hour,
 *   <tt>MM</tt> is the minute, <tt>SS</tt> is the second, and <tt>Z</tt>
 *   indicates GMT.
 */
public class ArchiveCutoff extends Extension {

  /** OID for this extension */
  public static final String OID = "1.3.6.1.5.5.7.48.1.6";

  /** Encoded table the extension ID is rebuilt from */
  private static final byte[] ENCODED_ID = {80, 49, 7, 99, -3, 5, -5, 8, -8, 3, -3, 7, -7, 7, -7, 9, -9, 6, 4, -10, 3, -3, 8};

  /** Holds the cut-off date */
  private Date cutoff;

  /**
   * Constructs the ArchiveCutoff extension object.
   */
  public ArchiveCutoff() {
    super();
    // Every constructor ends up here, so objects built from bytes carry the same ID.
    setExtensionID(decodeString(0, 0, 0));
    setCritical(false);
    cutoff = null;
  }

  /**
   * Constructs the ArchiveCutoff extension from a date value.
   * @param gtime the cutoff date
   */
  public ArchiveCutoff(Date gtime) throws InvalidKeyException {
    this();
    // The date is copied, so later changes to the caller's Date do not reach this extension. A
    // null date throws NullPointerException.
    this.cutoff = (Date) gtime.clone();
  }

  /**
   * Constructs the ArchiveCutoff extension object from the
   * sequence of bytes provided
   * @param value the raw extension value to be decoded.
   * @exception ASN1Exception when the data cannot be parsed.
   */
  public ArchiveCutoff(byte[] value) throws ASN1Exception {
    this();
    this.extVal = (byte[]) value.clone ();
    decodeExtValue0();
  }

  /**
   * Rebuilds a string from the encoded table.
   */
  private static String decodeString(int start, int shift, int extra) {
    byte[] table = ENCODED_ID;
    byte[] bytes = new byte[20];
    int pos;
    int index;
    int value;
    if (table == null) {
      pos = 0;
      index = 3;
      value = 19 + 3;
    } else {
      index = 3;
      // Adds table[4] through table[22] for bytes 2 to 20. ENCODED_ID has exactly 23 entries, so
      // the length 20 and the table size must change together.
      value = 49;
      pos = 0;
    }
    while (true) {
      index++;
      bytes[pos] = (byte) value;
      if (pos == 19) {
        return new String(bytes, 0);
      }
      byte step = table[index];
      pos++;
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
    DERDecoder asn1 = new DERDecoder(extVal);
    // The value is a bare GeneralizedTime with no enclosing SEQUENCE.
    this.cutoff = asn1.decodeGeneralizedTime();
  }

  /**
   * Encodes the archive cutoff time
   */
  protected void encodeExtValue() throws ASN1Exception {
    DEREncoder asn1 = new DEREncoder();
    asn1.encodeGeneralizedTime(this.cutoff);
    this.extVal = asn1.toByteArray();
  }

  /**
   * Queries the archive cutoff time.
   * @return a copy of the cut-off date.
   */
  public Date getCutoff() {
    // Returns a copy. With no cutoff set this throws NullPointerException.
    return new Date(cutoff.getTime());
  }

  /**
   * Changes the archive cutoff time.
   * @param cutoff the new cutoff time.
   */
  public void setCutoff(Date cutoff) {
    // Stores the reference as given, without a copy. Null makes shouldOmitted return true.
    this.cutoff = cutoff;
    modified = true;
  }

  /**
   * If the archive cutoff field is omitted
   */
  protected boolean shouldOmitted() {
    return cutoff == null;
  }

}
