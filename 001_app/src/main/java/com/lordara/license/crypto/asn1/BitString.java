/*
 * Represents an ASN.1 BIT STRING as a byte array plus a count of unused padding bits at the low
 * end of the last byte. The String and boolean[] constructors pack bits most-significant first,
 * then shift the final partial byte left so the padding sits in its low bits. The byte[]
 * constructors take the array as given. decode reads the padding count and then the remaining
 * content bytes. getBinaryString renders the bits as '0'/'1' characters and leaves the padding
 * out.
 */
package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bit string.
 * bit 로 표현되어야 하는 데이터를 입력받는다.
 */
public class BitString extends ASN1 {
/**
 * Constructor.
 */
  public BitString() {
    TYPE = ASN1Type.BitString;
    bits = null;
  }
/**
 * Constructor.
 * 비트 문자열 '0','1'로 이루어진 String 으로 받는다.
 */
  public BitString(String value) {
    this();
    int len = value.length();
    // Example: "10110" has length 5, so paddingBits is 3 and one byte is allocated.
    paddingBits = ((8 - (len%8)) %8);
    bits = new byte[ (len+7)/8];
    int index = 0;
    for (index=0; index<len; index++) {
      // Shifts the byte left and adds 1 for a '1'; any other character counts as 0. For "10110"
      // the byte becomes 0b10110, and the final shift by 3 makes it 0xB0.
      bits[index/8] = (byte) (bits[index/8]<<1);
      if ( value.charAt(index)== '1' ) bits[index/8]++;
    }
    // When the length is a multiple of 8 there is no partial byte, and this guard keeps index/8
    // from pointing one past the array.
    if ( paddingBits>0 )
      bits[index/8]=(byte)(bits[index/8]<<paddingBits);
  }
/**
 * Constructor.
 * bit 문자열을 입력받아 비트스트링을 만든다.
 * 이때 패딩비트의 값은 0 이다.
 */
  public BitString(byte[] value) {
    this();
    // The caller's array is kept by reference.
    bits = value;
    paddingBits = 0;
  }
/**
 * Constructor.
 * bits: bit 문자열을 입력받아 비트스트링을 만든다.
 * padding: 패딩비트를 지정한다.
**/
  public BitString(byte[] bits, int padding) {
    this();
    this.bits = bits;
    this.paddingBits = padding;
  }

/**
 * Constructor.
 * boolean 배열을 이용하여 비트스트링을 만든다.
 */
  public BitString(boolean[] value) {
    this();
    int len = value.length;
    paddingBits = ((8- (len%8) ) %8);
    bits = new byte[ (len+7)/8];
    int index = 0;
    for (index=0; index<len; index++) {
      bits[index/8] = (byte) (bits[index/8]<<1);
      if ( value[index] ) bits[index/8]++;
    }
    if (paddingBits>0)
      bits[index/8] = (byte) (bits[index/8] << paddingBits);
  }
  private static final short[] stringData = {
  
	25, 111, 28, -3, 18305, -2027, -1999, -10747, 17745, -4351, -10739, 12397, 
	8564, -18306, 12201, 505, -10060};
  /** Decodes an obfuscated message string from stringData. */
  private static String decodeText(int firstOffset, int baseOffset, int operation)
  {
    final short[] data = stringData;
    int length = firstOffset * 5 + 5;
    int current = 32 - operation * 2;
    int charIndex = 0;
    int dataIndex = 8 - baseOffset * 4;
    char[] english = new char[length];
    if (data == null){
      current = current - dataIndex + 885;
      dataIndex++;
    } else {
      charIndex = 0;
    }
    while (true){
      int next = charIndex + 1;
      english[charIndex] = (char)current;
      if (next == length){
        return new String(english);
      }
      current = current - data[dataIndex] + 885;
      dataIndex++;
      charIndex = next;
    }
  }
  public void decode(InputStream in, int len) 
  throws IOException
  {
    // The content needs at least the padding-count byte. A length of 1 gives an empty bits array.
    if (len < 1) {
      throw new IOException("Invalid BIT STRING length: " + len);
    }
    // The first content octet is the count of unused bits, and the remaining len-1 octets are the
    // bits themselves.
    paddingBits = in.read();
    bits = new byte[ len-1 ];
    ASN1Util.fillArray( bits, in);
  }
  protected void encode(OutputStream out) 
  throws IOException 
  {
    out.write(bits);
    out.write(paddingBits);
  }

/**
 * get 비트 문자열을 리턴한다.
 */
  public String getBinaryString() {
    // All bytes but the last give 8 characters each, and the last gives bits 7 down to
    // paddingBits. Example: {0xB0} with padding 3 yields "10110".
    int index = 0;
    int index2 = 7;
    StringBuffer tempString = new StringBuffer();
    for (index=0; index<bits.length-1; index++)
      for (index2 = 7; index2>=0; index2--){
        if (( bits[index] & (1<<index2) ) !=0)
          tempString.append('1');
        else
          tempString.append('0');
      }
    // After the first loop, index is bits.length - 1, which is the last byte.
    for (index2=7; index2>=paddingBits; index2--){
      if (( bits[index] & (1<<index2) ) !=0)
        tempString.append('1');
      else
        tempString.append('0');
    }
    return tempString.toString();
  }

   /**
    * get padding bit size
      0 ~7
    */
   public int getPaddingBitSize() {
      return paddingBits;
   }

  public Object getValue() {
    return bits;
  }
  public void setValue(Object value) {
    // Only the bytes are replaced; paddingBits keeps its previous value.
    this.bits = (byte[])value;
  }
  public String toString() {
    return super.toString()+ bits.length +
           decodeText(0, 1, 0) + paddingBits + 
           decodeText(mask&5, (mask&5)-1, (mask&5)-1);
  }
  private byte[] bits;
  private int paddingBits;
  private static int mask = 0x2b;
}
