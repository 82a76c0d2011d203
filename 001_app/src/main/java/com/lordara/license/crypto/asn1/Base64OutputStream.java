/*
 * Encodes written bytes as Base64 text. Each write goes to encodeBytes, which turns every complete
 * 3-byte group in a 1024-byte staging array into four characters in an in-memory buffer, and keeps
 * the one or two leftover bytes for the next call. Nothing reaches the wrapped stream until flush,
 * which encodes the leftovers with '=' padding, writes the buffered text and clears it. A flush in
 * the middle of the data therefore ends the padded encoding at that point. When line breaks are
 * on, a CRLF is placed so that no line exceeds 64 characters.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 stream writer.
 * Base64 적용된 내용을 버퍼에 기록한다.
 * @see Base64InputStream
 */
public class Base64OutputStream extends FilterOutputStream { 	
   /**
    * There are 65 entries. Indexes 0–63 are the Base64 digits and index 64 is '='. The decoding
    * table in Base64InputStream is built from this array, so it maps '=' to 64.
    */
   static final byte[] alphabet = {
      (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G', (byte)'H', (byte)'I', (byte)'J', 
      (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', 
      (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', 
      (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', 
      (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w', (byte)'x', 
      (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7', 
      (byte)'8', (byte)'9', (byte)'+', (byte)'/', (byte)'='
   };
   /**
    * Holds the encoded characters until flush copies them to the wrapped stream.
    */
   private ByteArrayOutputStream buffer;
   private static final byte[] lineSeparator 
      = new byte[] {(byte)'\r', (byte)'\n'};
   private byte[] singleByte = new byte[1];
   /**
    * Staging area. Its first bufferedCount bytes (0 to 2) are input carried over from the previous
    * call, and they come before the newly copied data.
    */
   private byte[] inputBuffer = new byte[1024];
   private int chunkLength = -1;
   private int bufferedCount = 0;
   private boolean insertLineBreaks = false;
   /**
    * Counts characters on the current line and only changes when insertLineBreaks is set. flush
    * does not reset it.
    */
   private int lineLength = 0;

/**
 * Constructor
 */
   public Base64OutputStream(OutputStream out) {
      super(out);
      buffer = new ByteArrayOutputStream();
   }

/**
 * constructor
 * 인코딩시 줄바꿈이 붙는다.
 */
   public Base64OutputStream(OutputStream out, 
         boolean applyCrLf) {
      this(out);
      insertLineBreaks = applyCrLf;
   }

   private void encodeBytes(byte[] inputBytes, 
         int inputOffset, int inputLength) 
   throws IOException 
   {
      while (inputLength > 0) {
         // Copies only as much as fits after the carried-over bytes, at most 1024 minus
         // bufferedCount.
         chunkLength 
            = Math.min(inputBuffer.length - bufferedCount, 
                  inputLength);
         System.arraycopy(inputBytes, inputOffset, 
               inputBuffer, bufferedCount, chunkLength);
         inputLength -= chunkLength;
         inputOffset += chunkLength;
         // From here chunkLength counts the carried bytes plus the new ones, so encoding restarts
         // at index 0.
         chunkLength += bufferedCount;
         bufferedCount = 0;
         // Runs while at least three unencoded bytes remain. For example, a chunkLength of 7
         // encodes indexes 0–5 and leaves one byte.
         while (bufferedCount+2 <= chunkLength - 1) {
            // Splits 24 bits into four 6-bit alphabet indexes. b0 is the top six bits of the first
            // byte, b1 joins the first byte's low two bits with the second byte's high four, and
            // so on.
            int b0 = (inputBuffer[bufferedCount] & 0xfc) >> 2;
            int b1 =(((inputBuffer[bufferedCount] & 0x03) << 4) 
                  + ((inputBuffer[bufferedCount+1] & 0xf0) >>> 4));
            int b2 =(((inputBuffer[bufferedCount+1] & 0x0f) << 2) 
                  + ((inputBuffer[bufferedCount+2] & 0xc0) >>> 6));
            int b3 = (inputBuffer[bufferedCount+2] & 0x3f);
            if (insertLineBreaks) 
            {
               // lineLength steps by 4 from 0. A line fills to 64, and the next group then starts
               // with the separator (case 64), which leaves lineLength at 4.
               switch (lineLength) 
               {			
               case 61:
                  buffer.write(alphabet[b0]);
                  buffer.write(alphabet[b1]);
                  buffer.write(alphabet[b2]);
                  buffer.write(lineSeparator);
                  buffer.write(alphabet[b3]);
                  lineLength = 1;
                  break;
               case 62:
                  buffer.write(alphabet[b0]);
                  buffer.write(alphabet[b1]);
                  buffer.write(lineSeparator);
                  buffer.write(alphabet[b2]);
                  buffer.write(alphabet[b3]);
                  lineLength = 2;
                  break;
               case 63:
                  buffer.write(alphabet[b0]);
                  buffer.write(lineSeparator);
                  buffer.write(alphabet[b1]);
                  buffer.write(alphabet[b2]);
                  buffer.write(alphabet[b3]);
                  lineLength = 3;
                  break;
               case 64:
                  buffer.write(lineSeparator);
                  buffer.write(alphabet[b0]);
                  buffer.write(alphabet[b1]);
                  buffer.write(alphabet[b2]);
                  buffer.write(alphabet[b3]);
                  lineLength = 4;
                  break;
               default:
                  buffer.write(alphabet[b0]);
                  buffer.write(alphabet[b1]);
                  buffer.write(alphabet[b2]);
                  buffer.write(alphabet[b3]);
                  lineLength += 4;
               } 
            } else {
               buffer.write(alphabet[b0]);
               buffer.write(alphabet[b1]);
               buffer.write(alphabet[b2]);
               buffer.write(alphabet[b3]);
            }
            bufferedCount += 3;
         }
         // Moves the 0–2 unencoded bytes to the front and zeroes the rest, so flush reads zero for
         // the missing bytes. Example: with chunkLength 7 and bufferedCount 6, inputBuffer[0]
         // takes the old [6] and [1] and [2] become 0.
         for (int i=0; i<3; i++) { 
            inputBuffer[i] 
               = (i < (chunkLength-bufferedCount)) 
                  ? inputBuffer[bufferedCount+i] 
                  : 0;
         }
         // The number of carried bytes, used by the next call or by flush.
         bufferedCount = chunkLength-bufferedCount;
      }
   }
   /**
    * 내용을 플러시한다.
    */
   public void flush() throws IOException {
      int b0, b1, b2;
      // One leftover byte gives two characters plus "==", two give three plus "=", and zero adds
      // nothing. Example: 0x4D gives b0 = 19 ('T') and b1 = 16 ('Q'), producing "TQ==".
      switch (bufferedCount) {
         case 1:
            b0 = (inputBuffer[0] & 0xfc) >> 2;
            buffer.write(alphabet[b0]);
            b1 = (((inputBuffer[0] & 0x03) << 4) 
                  + ((inputBuffer[1] & 0xf0) >>> 4));
            buffer.write(alphabet[b1]);
            buffer.write('=');
            buffer.write('=');
            break;
         case 2:
            b0 = (inputBuffer[0] & 0xfc) >> 2;
            buffer.write(alphabet[b0]);
            b1 =(((inputBuffer[0] & 0x03) << 4) 
                  + ((inputBuffer[1] & 0xf0) >>> 4));
            buffer.write(alphabet[b1]);
            b2 =(((inputBuffer[1] & 0x0f) << 2) 
                  + ((inputBuffer[2] & 0xc0) >>> 6));
            buffer.write(alphabet[b2]);
            buffer.write('=');
            break;
         default:
            break;
      }
      // Reset before writing so the leftover bytes are not padded and written a second time.
      bufferedCount = 0;
      out.write(buffer.toByteArray());
      out.flush();
      buffer.reset();	    
   }
  /**
   * Writes an int to the output buffer.
   * The lower 8 bits of the argument are written.
   *
   * @throws IOException on error
   */
   public synchronized void write(int b) throws IOException {
      // Only the low 8 bits of b are kept.
      singleByte[0] = (byte)b;
      encodeBytes(singleByte, 0, 1);
   }
  /**
   * Write bytes from the byte array to this stream.
   * @throws IOException on error.
   */
   public synchronized void write(byte[] b, int off, int len) 
   throws IOException 
   {
      encodeBytes(b, off, len);
   }
}
