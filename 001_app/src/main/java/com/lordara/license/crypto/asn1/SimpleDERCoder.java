package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads DER tag-length-value items one at a time. tag and valueLength hold the last header read.
 */
public class SimpleDERCoder
{
    protected InputStream input = null;

   /**
    * Decoder length value for indefinite length encoding.
    */
    public static final int INDEF_LEN = -1;

   /**
    * Flag to indicate a type is constructed.
    */
    public static final int TAG_CONSTRUCTED = 32;

   /**
    * Variable to hold DER ASN.1 type tag.
    */
    protected int tag;

   /**
    * Variable to hold the -definite- length value.
    */
    protected int valueLength;

    /**
     * Creates a new decoder from an input stream containing DER encoded data.
     *
     * @param   in  The input stream containing the DER encoded data.
     */
    public SimpleDERCoder(InputStream in)
    {
        super();

        input = in;
    }

    /**
     * Creates a new decoder from an array of bytes containing DER encoded data.
     *
     * @param   in  The byte array containing the DER encoded data.
     */
    public SimpleDERCoder(byte[] in)
    {
        this(new ByteArrayInputStream(in));
    }

   /**
    * Reads the tag and the definite length of the next element;
    * indefinite length encoding is rejected with an exception.
    */
    public boolean decodeTagAndLength() throws IOException
    {
        int lengthOfLength = 0, currentByte = 0;

        // Only the first identifier octet is taken as the tag. The next octet always starts the
        // length.
        tag = (int) getOctet();
        currentByte = (int) getOctet();

        // A lone 0x80 is the indefinite form, which DER does not allow. valueLength is set to
        // INDEF_LEN before the exception.
        if (currentByte == 0x80)
        {
            valueLength = INDEF_LEN;
            throw new IOException(unscramble(1, 1, 0));
        }
        else
        {
            // Short form: a clear high bit means the octet is the length itself, from 0 to 127.
            if ((currentByte & 0x80) == 0x00)
            {
                valueLength = currentByte;
            }
            else
            {
                valueLength = 0x00000000;
                // Long form: the low seven bits count the big-endian length octets that follow.
                // For example, 0x82 0x01 0x00 gives 256.
                lengthOfLength = currentByte & 0x0000007f;

                // More than four length octets cannot fit in an int.
                if (lengthOfLength > 4)
                {
                    throw new IOException("Length field too long: " + lengthOfLength);
                }

                for (int rc = 0 ; rc < lengthOfLength ; rc++)
                {
                    currentByte = getOctet();
                    valueLength = (valueLength << 8) | currentByte;
                }

                // Four octets with the top bit set reach the sign bit. For example, 0x84 0x80 0x00
                // 0x00 0x00 turns negative and is rejected.
                if (valueLength < 0)
                {
                    throw new IOException("Invalid length: " + valueLength);
                }
            }
        }

        return true;
    }

    public int getLength()
    {
        return valueLength;
    }

    /**
     * Returns 0 to 255. End of stream raises IOException and never returns -1.
     */
    public int getOctet() throws IOException
    {
        int result = input.read();

        if (result < 0)
        {
            throw new IOException(unscramble(0, 0, 1));
        }

        return result;
    }

    public byte[] getOctets() throws IOException
    {
        return getOctets(valueLength);
    }

    public byte[] getOctets(int n) throws IOException
    {
        if (n < 0)
        {
            throw new IOException("Invalid length: " + n);
        }

        // Buffers are capped at 4096 bytes, so a large declared length grows memory only as data
        // actually arrives. With n = 0 the loop never runs and an empty array is returned.
        ByteArrayOutputStream collected = new ByteArrayOutputStream(Math.min(n, 4096));
        byte[] chunk = new byte[Math.min(n, 4096)];
        int remaining = n;

        while (remaining > 0)
        {
            // read may return fewer bytes than asked, so the loop runs until all n bytes are
            // collected.
            int read = input.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0)
            {
                throw new IOException("Unexpected end of data");
            }
            collected.write(chunk, 0, read);
            remaining -= read;
        }

        return collected.toByteArray();
    }

    public int getTag()
    {
        return tag;
    }

    public void skip() throws IOException
    {
        decodeTagAndLength();
        skipValue();
    }

    /**
     * Skips the value of the last header read, so it is meaningful only after decodeTagAndLength.
     */
    public void skipValue() throws IOException
    {
        long remaining = valueLength;
        while (remaining > 0)
        {
            long skipped = input.skip(remaining);
            if (skipped <= 0)
            {
                getOctet();
                skipped = 1;
            }
            remaining -= skipped;
        }
    }

	private static final byte scrambledBytes[] =
	{
	    (byte)18, (byte)-11, (byte)89, (byte)85, (byte)6, (byte)-11, (byte)6, (byte)-71, (byte)73, (byte)10, (byte)-83, (byte)13, (byte)4, (byte)27, (byte)1, (byte)1, (byte)3, (byte)5, (byte)-5, (byte)11,
	    (byte)-15, (byte)-69, (byte)76, (byte)-7, (byte)9, (byte)-7, (byte)13, (byte)-12, (byte)-72, (byte)78, (byte)1, (byte)5, (byte)-84, (byte)83, (byte)2, (byte)-5,
	    (byte)0, (byte)-1, (byte)3, (byte)2
	};
	
	// Decodes a message from scrambledBytes.
	private static java.lang.String unscramble(int arg1, int arg2, int arg3)
	{
	    byte[] arrayBase = scrambledBytes;
	    // The message length is arg1 * 18 + 10. For example, unscramble(1, 1, 0) gives 28
	    // characters and unscramble(0, 0, 1) gives 10.
	    byte[] array = new byte[arg1 * 18 + 10];
	    int loopIndex = -1;
	    int dec = 102 - arg2 * 29;
	    int ind = 12 - arg3 * 9;
	    
	    if (null == arrayBase) 
	    {
	        dec = ind + array.length - 1;
	    }
	    
	    for (int i = 0; i < array.length; i++)
	    {
	        array[++loopIndex] = (byte) dec;
	        if (loopIndex == (array.length - 1)) break;
	        ind++;
	        dec += arrayBase[ind];
	    };
	    
		return new String(array, 0);
	}
}
