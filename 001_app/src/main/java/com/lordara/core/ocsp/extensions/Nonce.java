package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;

/**
 * Nonce extension. The nonce bytes are used as the raw extension value.
 */
public class Nonce extends Extension {

  /** OID for this Extension */
  public final static String OID = "1.3.6.1.5.5.7.48.1.2";

  /** Encoded table the extension ID is rebuilt from */
  private static final byte[] ENCODED_ID = {124, -60, -61, -3, 3, -5, 5, -8, 8, -3, 3, -7, 7, -7, 7, -9, 9, -6, -4, 10, -3, 3,
          -4};

  /** Holds the nonce value of the request */
  private byte[] nonce;

  /**
   * Constructs the Nonce extension object.
   */
  public Nonce() {
    super();
    setExtensionID(decodeString(0, 0, 0));
    setCritical(false);
  } // end of Nonce()


  /**
   * Constructs the Nonce extension object from the
   * sequence of bytes provided
   * @param value the raw extension value to be decoded.
   * @exception ASN1Exception when the data cannot be parsed.
   */
  public Nonce(byte[] value) throws ASN1Exception {
    this();

    // This copy ends up as both extVal and nonce, because decodeExtValue shares the array.
    extVal = (byte[]) value.clone();
    decodeExtValue0();

  } // end of Nonce(byte[])

  /**
   * Rebuilds a string from the encoded table.
   */
  private static String decodeString(int start, int shift, int extra) {
    int index = 3;
    int value = 49;
    byte[] table = ENCODED_ID;
    byte[] bytes = new byte[20];
    int pos;
    if (table == null) {
      pos = 0;
      value = 3 - 20;
    } else {
      pos = 0;
    }
    while (true) {
      int next = pos + 1;
      bytes[pos] = (byte) value;
      index++;
      // next reaches 20 once the twentieth byte is stored, so table[4] through table[22] are
      // subtracted.
      if (next == 20) {
        return new String(bytes, 0);
      }
      byte step = table[index];
      pos = next;
      value -= step;
    }
  } // end of decodeString()

  /**
   * This method must be defined by all sub-classes to decode the
   * extension value.
   * This method should parse the internal extension value from byte array
   * to the values.
   */
  protected void decodeExtValue() throws ASN1Exception {
    // The raw extension value is the nonce itself, with no ASN.1 wrapping. Both fields then refer
    // to the same array.
    nonce = extVal;
  } // end of decodeExtValue()


  /**
   * Encodes the nonce value into byte array for extension
   */
  protected void encodeExtValue() throws ASN1Exception {
    extVal = nonce;
  } // end of encodeExtValue()


  /**
   * Returns the actual nonce value of this extension.
   * @return the nonce value of the request or the response.
   */
  public byte[] getNonce() {
    // Returns the stored array itself, so changes made by the caller alter the encoded value.
    return nonce;
  } // end of getNonce()


  /**
   * Changes the actual nonce value of this extension
   * 
   * @param nonce the new nonce value
   */
  public void setNonce(byte[] nonce) {
    // Stores the reference without a copy. Null makes shouldOmitted return true.
    this.nonce = nonce;
    modified = true;
  } // end of setNonce()

  /**
   * If no nonce value were set, it should be omitted
   */
  protected boolean shouldOmitted() {
    return(nonce == null);
  } // end of shouldOmitted()


} // end of Nonce
