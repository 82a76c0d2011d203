/*
 * Holds an ASN.1 BOOLEAN and reads and writes its one-byte content through the decode and encode
 * hooks of ASN1. The protected constructor sets the type tag, and the public one calls it before
 * it stores the value.
 */
package com.lordara.license.crypto.asn1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * BOOLEAN.
 */
public class BOOLEAN extends ASN1 {
  private boolean value = false;

/**
 * Constructor.
 */
  protected BOOLEAN() {
    TYPE = ASN1Type.Boolean;
  }

/**
 * Constructor.
 */
  public BOOLEAN(boolean value) {
    this();
    this.value = value;
  }
  private static final short[] stringData = {
  
	42, -3, 69, 27, -239, -284, -287, -291, -288, -271, -14898, 14252, 
	-21252, 6176, -7312, 21252, -267, -14809, 14224, -15352, -5000, 19514, 
	-298, -11064, -3956, 14168, -21252, 6176, 14224, -255, -313};
  /** Decodes an obfuscated message string from stringData. */
  private static String decodeText(int firstOffset, int baseOffset, int operation)
  {
    final short[] data = stringData;
    int current = 66;
    int dataIndex = firstOffset + 4;
    int charIndex = -1;
    char[] english = new char[28];
    if (data == null){
      current = 27 + 66 + 284;
    }
    while (true){
      charIndex++;
      english[charIndex] = (char)current;
      if (charIndex == 27){
        return new String(english);
      }
      dataIndex++;
      current = data[dataIndex] + current + 284;
    }
  }
  protected void decode(InputStream in, int len) 
  throws IOException, ASN1Exception
  {
    // The content must be exactly one byte. The exception message ends with the length it
    // received, so a length of 2 is reported with "2" appended.
    if (len != 1) {
      throw new ASN1Exception(decodeText(-1, 0, 0) + 
          len);
    }
    int t = in.read();
    // A negative read means the stream ended before the content byte, so an EOFException is thrown
    // instead of a value being stored.
    if (t < 0) {
      throw new EOFException();
    }
    // Any nonzero byte decodes as true, so 0x01 and 0xff both give true.
    value = (t == 0) ?false : true;
  }
  
  protected void encode(OutputStream out) 
  throws IOException {
	// True is always written as 0xff and false as 0x00, so a decoded 0x01 is encoded again as
	// 0xff.
	out.write(value?0xff:0x00);
  }
  
  public Object getValue() {
	return new Boolean(value);
  }
  
  public void setValue(Object value) {
	this.value = ((Boolean)value).booleanValue();
  }

  public String toString() {
    return super.toString() + value;
  }
}
