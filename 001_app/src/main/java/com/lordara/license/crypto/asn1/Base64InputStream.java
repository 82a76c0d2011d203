package com.lordara.license.crypto.asn1;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 내용을 복호화 한다.
 * @see Base64OutputStream
 */
public class Base64InputStream extends FilterInputStream 
{
   /** Single byte buffer */
   private byte[] singleByte = new byte[1];
   /** 4-byte group of base64 digits read from input stream */
   private byte[] group = new byte[4];
   /** 4-byte buffer for reading from input stream */
   private byte[] readBuffer = new byte[4];
   /** Specifies the way this class handles illegal base64 digits */
   private boolean ignoreInvalidCharacters = false;
   /** Index of next group member to be returned */
   private int groupIndex;
   /** Number of bytes held in group */
   private int pendingBytes;
   /** The end of the underlying stream has been reached */
   private boolean endOfStream = false;

  /**
   * Creates a new stream object from InputStream to base64 input stream.
   */
   public Base64InputStream(InputStream in) 
   {
      super(in);
      // Each instance builds its own 256-entry table, indexed by the unsigned input byte.
      decodingTable = new int[256];
      buildDecodingTable(decodingTable);
   }

  /**
   * Creates a new stream object which is capable of ignoring invalid
   * base64 digits.
   */
   public Base64InputStream(InputStream in, 
         boolean ignoreInvalidCharacters) 
   {
      super(in);
      this.ignoreInvalidCharacters = ignoreInvalidCharacters;
      decodingTable = new int[256];
      buildDecodingTable(decodingTable);
   }
   /**
    * a map of the encoding_table to speed up the decoding of
    * base64 characters 
    */		
   protected int[] decodingTable;

   private static void buildDecodingTable(int[] decodingTable) {
      // Every byte starts out invalid. The alphabet then maps its digits to 0-63, and '=' to 64
      // because it sits at index 64 of the alphabet.
      for (int i = 0; i < decodingTable.length; i++) {
         decodingTable[i] 
            = BAD_BASE64_CHARACTER;
      }
      for (int i = 0; i < Base64OutputStream.alphabet.length; 
            i++) {
         decodingTable[ Base64OutputStream.alphabet[i] ] = i;
      }
      // Only CR and LF are skipped as white space, so line-broken input decodes while spaces and
      // tabs still count as invalid.
      decodingTable['\r'] = WHITE_SPACE;
      decodingTable['\n'] = WHITE_SPACE;
   }
   private static final short[] stringData = {
   
	33, -112, 17, 23, 21540, -21539, 17409, 3949, -1903, -4531, 784, 4074, -31, 
	-19789, -34, -21, 11, 44, -1, 14945, 1201, -16135, 16241, -1536, 4750, -5547, 
	-13923, 15059, 4787, -19855, 17637, -3163, -14483, -10, 7676, -4686, -14511, 
	14589, -3979, 333, 2965, -13923, 15059, 658, 4074, -31, -19789, -6463, 7025, 
	-21539, 14589, -3979, 333, 2965, -13923, 15059, 658, 4074, -31, -19789};
  /** Decodes an obfuscated message string from stringData. */
  private static String decodeBase64String(int firstOffset, int baseOffset, int operation)
  {
    final short[] data = stringData;
    int current = -11480 - firstOffset;
    int length = 21 - operation;
    int charIndex = 0;
    int dataIndex = baseOffset + 4;
    char[] english = new char[length];
    final int lastIndex = length - 1;
    if (data == null){
      current = dataIndex - current - 3;
    } else {
      charIndex = 0;
    }
    while (true){
      dataIndex++;
      english[charIndex] = (char)current;
      int next = charIndex + 1;
      if (charIndex == lastIndex){
        return new String(english);
      }
      current = current - data[dataIndex] - 3;
      charIndex = next;
    }
  }

   private static final int BAD_BASE64_CHARACTER  = -1;	 
   private static final int WHITE_SPACE  = -2;
   private static final int PAD_BYTE  = -3;
   private static int mask = 0x62;

   /**
    * Called with the read buffer when a padding byte starts a new group.
    */
   protected void notify(byte[] buf) throws IOException 
   { 
   }
  /**
   * Reads a single Base64-encoded byte from in.
   *
   * @return -1 if End of Stream has been reached
   */
   public int read() throws IOException, Base64Exception 
   {
      int bytesRead = read(singleByte, 0, 1);
      if (bytesRead < 0) return -1;
      // The mask keeps a decoded 0xFF as 255, so it is not mistaken for the -1 end-of-stream
      // result.
      return (int)singleByte[0] & 0xff;
   }

  /**
   * Reads a sequence of bytes from in. Bytes are read from in until length
   * bytes have been read or the end of the stream is read.
   *
   * @param buf Input array to read into
   * @param offset Start offset in buf
   * @param length The number of bytes wanted
   * @throws IOException on error
   * @throws Base64Exception on encoding error
   */
   public int read(byte[] buf, int offset, int length) 
   throws IOException, Base64Exception 
   {
      // Once the end has been seen, every later call returns -1 without reading the underlying
      // stream again.
      if (endOfStream) 
         return -1;

      // Keeps filling until length bytes are copied or the input ends, even if the underlying
      // stream returns short reads.
      int bufferIndex = 0;
      if (length == 0) return 0;
      do {

         /* Check if we have exhausted a group */

         if (groupIndex >= pendingBytes) 
         {
            /* Read and decode next group of 4 bytes */

            groupIndex = 0;
            // i counts significant digits collected, so skipped characters do not advance it.
            for (int i=0; i < group.length; ) 
            {
               // Asks only for the digits still missing, so no byte of the next group is consumed
               // early.
               int bytesRead = in.read(readBuffer, 
                     0, group.length - i);
               if (bytesRead == -1) 
               {
                  // Input ending inside a group is an error. At a group boundary it ends the
                  // stream and returns the bytes already copied, or -1 if there are none.
                  if (i != 0) 
                     throw new Base64Exception(
                           decodeBase64String(9456, 42, 7));
                  endOfStream = true;
                  if (bufferIndex == 0) return -1;
                  return bufferIndex;
               }
               for (int index=0; index < bytesRead; index++)
               {
                  // The 0xff mask turns negative bytes into valid table indices.
                  int decodedByte = decodingTable[readBuffer[index] & 0xff];
                  if (decodedByte >= 0) 
                  {
                     group[i++] = (byte)decodedByte;
                     continue;
                  }
                  // Invalid characters throw unless ignoreInvalidCharacters is set. When it is
                  // set, they are skipped like CR and LF.
                  if (decodedByte == BAD_BASE64_CHARACTER 
                        && !ignoreInvalidCharacters) 
                     throw new Base64Exception(
                           decodeBase64String(Base64InputStream.mask | 0xffffd284, 9, stringData[18] + 1)
                                 + (char)readBuffer[index] 
                                    + decodeBase64String(-11519, stringData[18], -stringData[33]));
                  if (decodedByte == PAD_BYTE) 
                  {
                     if (i != 0) 
                        throw new Base64Exception(
                        decodeBase64String(Base64InputStream.mask | 0xffffd284, 9, stringData[18] + 1)
                              + (char)readBuffer[index] 
                                 + decodeBase64String(-11519, stringData[18], -stringData[33]));
                     notify(readBuffer);
                     break;
                  }
                  /* line breaks and ignored characters are skipped */
               }
            }
            /* 64 is the index of '=' in the alphabet */
            if (group[2] == 64) 
            {
               // A '=' in the third digit must be followed by another '=', so "xx==" yields one
               // byte.
               if (group[3] == 64) 
                  pendingBytes = 1;
               else {
                  int firstOffset = stringData[18] + 1;
                  int baseOffset = firstOffset | 0x1d;
                  throw new Base64Exception(
                        decodeBase64String(firstOffset, baseOffset, baseOffset >>> 2));
               }
            }
            else {
               // "xxx=" yields two bytes and a group without '=' yields three.
               if (group[3] == 64) 
                  pendingBytes = 2;
               else 
                  pendingBytes = 3;
            }
         }

         /* Return 1-3 bytes */

         byte byteValue =0;
         // groupIndex counts the bytes already returned from this group. For "TWFu" the digits are
         // 19, 22, 5 and 46, giving (19<<2)+(22>>4)=77, ((22&15)<<4)+(5>>2)=97 and
         // ((5&3)<<6)+46=110.
         switch(++groupIndex) 
         {	
         case 1:		
            byteValue = (byte)( ((group[0] & 0x3f) << 2) + 
                  (((group[1] & 0x30) >>> 4) ));
            break;
         case 2:
            byteValue = (byte)( ((group[1] & 0x0f) << 4) + 
                  (((group[2] & 0x3c) >>> 2)) );
            break;		 
         case 3:
            byteValue = (byte)( ((group[2] & 0x03) << 6) + 
                  (group[3] & 0x3f) );
            break;
         }
         buf[offset+bufferIndex++] = byteValue;
      } while (bufferIndex < length);
      return bufferIndex;
   }

  /**
   * Tells this class how to behave when parsing invalid base64 streams.
   */
   public void setIgnoreInvalidCharacters(boolean ignoreValue) {
      // The setting applies from the next group read, so it can be changed mid-stream.
      ignoreInvalidCharacters = ignoreValue;
   }
}
