package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * ASN1Info class contains the functionality to decode the ASN.1 data.
 */

public class ASN1Info {

  /**
   * Encoded string table.
   */
  private static final short[] codeTable = {77,-60,-8,38,-14,-14,-14,-28,-2,-10,-30,-5,-25,-12,-51,-12142,-2377,-59,14522,-21521,8329,-8386,21522,-15082,-4729,-31,14,19772,4,-19,-46,-11,-31,-21521,8329,-1386,14522,-12226,-8778,-574,21522,-20262,2590,17630,-12209,-7619,14,19772,-14,-14,-14,-14,7,-11,-12,-12,-9,-1365,3465,12730,-17779,6803,10934,19,4,-19,-46,-11,-31,-21521,8329,-1386,14522,-18022,4074,-4101,3065,14914,-19562,-230,8846,-4833,-4091,14,19772,4,-19,-46,-11,-31,-17658,6682,10934,-20982,6446,14502,51,-9,-24,-13,-13,-11,-9,-19,-3,-29,-83,62,-21,-5,-21,-1,-26,-77,-23,-10777,-4934,741,14914,-19758,8782,10934,-17209,6453,14,10686,-14858,-3290,18106,-17426,1203,16182,4,-19,-46,-11,-31,-17658,6682,10934,-20982,6446,14502,51,-9,-24,-13,-13,-11,-9,-19,-3,-29,-83,62,-21,-5,-21,-1,-26,-77,-23,-10777,-4934,1109,14546,-13934,-766,3706,-2982,13906,-15076,-675,-4091,14,19772};
  private static int codeOffset = 58;

  // 1: binary DER, 2: Base64 or PEM
  private int format = 1;
  private ASN1 asn1;
  private byte[] encoded;

  public ASN1Info() {}

  public ASN1Info(ASN1 asn1) throws ASN1Exception {
    this.asn1 = asn1;
    // The bytes are encoded once here, so later changes to the tree are not reflected in
    // toByteArray.
    DERCoder coder = new DERCoder();
    encoded = coder.encode(this.asn1);
  }

  /**
   * Creates an ASN1Info instance from a binary stream.
   *
   * @param is Input stream containing binary encoded ASN.1.
   * @exception java.io.IOException
   * @exception ASN1Exception If the ASN.1 cannot be parsed for any reason.
   */
  public ASN1Info(InputStream is) throws IOException, ASN1Exception {
    parseStream(is);
  }

  /**
   * Creates an ASN1Info instance from a byte array.
   *
   * @param buffer Byte array containing binary encoded ASN.1.
   * @exception ASN1Exception If the ASN.1 cannot be parsed for any reason.
   */
  public ASN1Info(byte[] buffer) throws ASN1Exception {
    try {
      parseStream(new ByteArrayInputStream(buffer));
    } catch (IOException e) {
      // Any IOException during parsing is reported as ASN1Exception.
      throw new ASN1Exception(decodeText(codeTable[111] + 1, -codeTable[7], codeOffset - 5));
    }
  }

  /**
   * Reads the length octets at <code>pos</code>, stores the start of the contents in <code>index[0]</code>
   * and returns the length.
   */
  private static int readLength(byte[] input, int pos, int[] index) throws ASN1Exception {
    // Handles the three DER/BER length forms. Short form (0 to 127) is the length itself. 0x80 is
    // indefinite: the length counts the bytes before the first two consecutive zero bytes.
    // Otherwise the low 7 bits give the number of length bytes, at most 4; for example, 0x82 0x01
    // 0x00 gives 256, with contents starting at pos + 3.
    int next = pos + 1;
    int l = input[pos] & 255;
    if (l <= 127) {
      index[0] = next;
    } else if (l == 128) {
      // indefinite length: scan for the end-of-contents octets
      index[0] = next;
      int end = next;
      try {
        while (true) {
          if (input[end] != 0) {
            end++;
            continue;
          }
          if (input[end + 1] == 0) {
            break;
          }
          end++;
        }
      } catch (Exception e) {
        // Reaching the end of the array without finding two zero bytes is reported as
        // ASN1Exception.
        throw new ASN1Exception(decodeText(-14905, 47, 81));
      }
      l = end - next;
    } else {
      int count = l & 127;
      if (count > 4) {
        throw new ASN1Exception(decodeText(-14905, codeTable[63] + 1, -codeTable[98]));
      }
      l = 0;
      while (--count >= 0) {
        l = l << 8 | input[next] & 255;
        next++;
      }
      index[0] = next;
    }
    return l;
  }


  /**
   * Decodes an entry of the string table.
   */
  private static String decodeText(int x, int size, int l) {
    // Produces size + 1 characters. The first is -14840 - x, and each next adds the table entry
    // plus 14, starting at index l + 4.
    int length = size + 1;
    short[] codeTable = ASN1Info.codeTable;
    int pos = l + 4;
    int value = -14840 - x;
    char[] y = new char[length];
    int last = length - 1;
    int z;
    if (codeTable == null) {
      z = 0;
      pos++;
      value = last + value + 14;
    } else {
      z = 0;
    }
    while (true) {
      y[z] = (char) value;
      if (z == last) {
        return new String(y);
      }
      z++;
      short step = codeTable[pos];
      pos++;
      value = step + value + 14;
    }
  }


  /**
   * Creates a String representation of the ASN.1 tree. The String is based on
   * calling the toString() method on each component.
   *
   * @return String representation of the ASN.1 tree.
   */
  private static String printTree(ASN1 asn1, String indent) {
    int l = -codeTable[104];
    int size = l - 3;
    indent = indent.concat(decodeText(-14872, l, size));
    String value = "";
    // A null node prints as an empty string.
    if(asn1 == null) {
    indent.substring(2);
    value = "";
    }
    else {
    StringBuffer buf = new StringBuffer(asn1.toString());
    int size0 = codeTable[111];
    buf.append(decodeText(-14852 | codeOffset, size0 + 1, size0 + 1));

    if( asn1 instanceof Constructed ) {
        try{
            // Constructed nodes recurse into each component, and ASN1Exception becomes
            // RuntimeException so the method needs no checked exception.
            for(int i=0; i<asn1.countComponents(); i++) {
                buf.append(indent);
                buf.append(printTree(asn1.getComponentAt(i), indent));
            }
        }  catch (ASN1Exception e) {
             throw new RuntimeException(e.toString());
        }
    }
    indent.substring(2);
    value = buf.toString();
        }
    return value;
  }

  private void parseStream(InputStream is) throws IOException, ASN1Exception {
    // The pushback buffer of 20 bytes must hold at least the 10 header bytes that are unread
    // below.
    PushbackInputStream pis = new PushbackInputStream(is, 20);
    byte buf[] = new byte[10];
    pis.read(buf);

    boolean pem = false;

    // detect pem format
    InputStream in = null;
    // If the first 10 bytes match the PEM header text, the rest of that header line is skipped;
    // after a CR one more byte is consumed so a CRLF ending is skipped in full.
    if( (new String(buf)).equals(decodeText(-14885, -codeTable[56], 44)))
      {
    	int c = 0;
        while(true)
        {
            c = pis.read();
            if(c==13 || c==10 || c== -1)
                break;
        }
        if(c==13)
            pis.read();					// skip chracter
        pem = true;
        format = 2;
        in = new Base64InputStream(pis);
      } else {
        // Not PEM, so the 10 bytes are returned to the stream and the first byte is only peeked.
        pis.unread(buf);

        // detect base64 encoding
        int c = pis.read();
        pis.unread(c);
        // Codes 65 to 77 ('A' to 'M') or 103 to 122 ('g' to 'z') are taken as Base64 text. A
        // binary SEQUENCE starts with 0x30 (48), which is outside these ranges and stays binary.
        if(c>=65 && c<=77 || c>=103 && c<=122) {
            format = 2;
            in = new Base64InputStream(pis);						// input is base64 stream
        }
        else {
            format = 1;
            in = pis;
        }
      }



    try {
      // Captures exactly the bytes the decoder consumed; for Base64 or PEM these are the decoded
      // bytes, not the text.
      ASN1Info.CapturingInputStream cis = new ASN1Info.CapturingInputStream( in );
      DERCoder coder = new DERCoder();
      asn1 = coder.decode(cis);
      byte[] temp = cis.getCapturedBytes();
      encoded = temp;
    } catch( ASN1Exception e ) {
      // On failure both fields are cleared, so no half-parsed state is kept.
      asn1 = null;
      encoded = null;
      throw e;
    }

    // Consumes the PEM footer the same way as the header: 10 bytes, then the rest of the line.
    if (pem) {
      pis.skip(10);
      int c;
      while(true)
      {
            c = pis.read();
            if(c==13 || c==10 || c== -1)
                break;
      }
      if(c==13)
        pis.read();

    }
  }


  /**
   * Keeps a copy of every byte read through it.
   */
  final class CapturingInputStream extends FilterInputStream {

    private ByteArrayOutputStream captured = new ByteArrayOutputStream( 8192 );

    public CapturingInputStream(InputStream in) {
      super(in);
    }

    public final byte[] getCapturedBytes() {
      return captured.toByteArray();
    }

    final public int read() throws IOException {
      int b = in.read();
      if(b != -1) captured.write(b);
      return b;
    }

    final public int read(byte[] buf, int off, int len) throws IOException {
      int result = in.read( buf, off, len );
      // Only bytes actually read are captured, so end of stream (-1) or a zero count adds nothing.
      if( result > 0 ) {
        captured.write( buf, off, result );
      }
      return result;
    }

  }


/******
 *
 * Public API
 *
 ******/

  /**
   * Create a <code>String</code> representation of the encoded ASN.1 information.
   *
   * @param asn1 The <code>ASN1</code> object to be printed.
   * @return The string which represents the ASN.1 data.
   */
  public static String print(ASN1 asn1) {
    return printTree(asn1, "");
  }


  /**
   * Retrieve a count of components contained by this node. Only the Constructed class and its subclasses have valid component counts.
   * All other classes issue an ASN1Exception.
   *
   * @return The number of the components in the ASN.1 object.
   * @exception ASN1Exception
   */
  public int countComponents() throws ASN1Exception {
    return asn1.countComponents();
  }

  /**
   * Retrieve a component from this <code>ASN1</code> node based on the index passed. Only the Constructed class and its subclasses
   * have valid component counts. All other classes issue an ASN1Exception.
   *
   * @param index The index of the component to retrieve.
   * @return The ASN1 node object to which you want to return.
   */
  public ASN1 getComponentAt(int index) throws ASN1Exception {
    return asn1.getComponentAt(index);
  }

  /**
   * Fingerprints are not supported.
   *
   * @return Always <code>null</code>.
   */
  public byte[] getFingerprint() {
    return null;
  }

  /**
   * This method returns the first sequence of the ASN.1 data which is used to decide what the data is and verify what is is.
   *
   * @return The byte array of the first sequence of the data.
   */
  public byte[] getFirstSequence() throws ASN1Exception {
    int start;

    // The outer element must be a SEQUENCE (tag 0x30), and indefinite outer length is rejected.
    if (encoded[0] != 0x30) {
      throw new ASN1Exception(decodeText(-14923, -codeTable[108], -codeTable[104]));
    }

    int b = encoded[1] & 0xff;
    if (b == 0x80) {
      throw new ASN1Exception(decodeText(-14905, 44, 128));
    } else {
      // b becomes the number of long-form length bytes, or 0 for short form, so start points past
      // the outer tag and length. For example, 30 82 01 0A gives start 4.
      b = (b > 128) ? (b & 0x7f) : 0;
      start = 1 + b + 1;
    }

    // Scans forward to the next 0x30 byte and treats it as the first inner SEQUENCE.
    while ( encoded[start] != 0x30 ) {
      start++;
    }

    int[] index = new int[1];
    byte[] buf;
    // The result covers the inner tag, its length bytes and its contents. For example, 30 0D at
    // index 4 gives index[0] 6 and length 13, so 15 bytes are copied.
    b = readLength(encoded, start + 1, index);
    buf = new byte[index[0] + b - start];
    System.arraycopy(encoded, start, buf, 0, index[0] + b - start);

    return buf;
  }

  /**
   * this method return the format of the ASN.1 data: 1 for binary DER, 2 for Base64 or PEM.
   *
   * @return The integer value of the asn1 data format.
   */
  public int getFormat() {
    return format;
  }

  /**
   * this method returns the <code>ASN1</code> object that this class currently represent.
   *
   * @return The new ASN1 instance which represents this ASN1Info.
   */
  public ASN1 toASN1() {
    return asn1;
  }

  /**
   * Returns the encoded byte array of this object.
   *
   * @return The byte-array of the encoded ASN.1 object.
   */
  public byte[] toByteArray() {
    return encoded;
  }

  /**
   * Creates a String representation of the ASN.1 tree. The String is based on
   * calling the toString() method on each ASN.1 component of the tree.
   */
  public String toString() {
    return printTree(asn1, "");
  }

  /**
   * Write the encoded byte array of this object to an output stream.
   *
   * @param out Output stream to send the ASN.1 object.
   */
  public void writeTo(OutputStream out) throws IOException {
    out.write(toByteArray());
  }

}
