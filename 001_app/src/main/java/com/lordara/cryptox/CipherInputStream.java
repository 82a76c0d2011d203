/*
 * Reads a stream through a com.lordara.cryptox.Cipher while keeping the
 * javax.crypto.CipherInputStream type. The superclass gets only the source stream, which
 * javax.crypto pairs with a NullCipher, so super.read yields the source bytes unchanged.
 * fillBuffer passes them in chunks of up to 1024 bytes to cipher.update and, at end of input, to
 * cipher.doFinal. It leaves the result in outBuffer between outPos and outLimit for the read
 * methods to drain.
 */
package com.lordara.cryptox;

import java.io.IOException;
import java.io.InputStream;

/**
 * @see javax.crypto.CipherInputStream
 */
public class CipherInputStream extends javax.crypto.CipherInputStream
{
	/**
	 * Set once doFinal has run, from fillBuffer or close, so the cipher is finished only once.
	 */
	private boolean finished = false;

	private static int BUFFER_SIZE=1024;
	private int pendingCount = 0;
	private byte[] inBuffer = null;
	private int outPos = 0;
	private int outLimit = 0;
	private byte[] outBuffer = null;
	protected Cipher cipher =null;

	protected CipherInputStream(InputStream input){
            this(input, new NullCipher());
	}
    
    public CipherInputStream(InputStream input, Cipher cipher)
    {
        super(input);
        this.cipher = cipher;
        // Sized for the output of one full 1024-byte input chunk, so an update of a chunk normally
        // fits.
        outBuffer = new byte[cipher.getOutputSize(BUFFER_SIZE)];
	inBuffer = new byte[BUFFER_SIZE];
        outPos = 0;
        outLimit = 0;
    }
    
    private int fillBuffer()throws IOException
    {
	int inCount;
	int finalOutputLength;
	for (;;) {
	// At least one byte is requested even when none is reported available, so the read blocks
	// instead of looping.
	inCount = super.available();// Checks if data is available in the stream to read.
	if (inCount > inBuffer.length) {
	    inCount = inBuffer.length;
	} else if (inCount == 0) {
	    inCount = 1;
        }
	//Reads the data from the stream and put it in inBuffer
	inCount = super.read(inBuffer, 0, inCount);
    	if (inCount == -1) {
	    // After end of input the cipher is finished once, into a buffer grown first if the final
	    // output would not fit; an empty final output is reported as -1.
	    if (!finished) {
		finished = true;
		finalOutputLength = cipher.getOutputSize(0);
		if (finalOutputLength > outBuffer.length) {
		    outBuffer = new byte[finalOutputLength];
		}
		try {
		    inCount = cipher.doFinal(outBuffer, 0);
                } catch (RuntimeException rte) {
		    throw rte;
		} catch (Exception e) {
		    throw new IOException(e.toString());
		}
		if (inCount == 0) {
		    inCount = -1;
		} else {
		    outLimit = inCount;
		    outPos = 0;
		}
	    }
	} else {
	    try {
		inCount = cipher.update(inBuffer, 0, inCount, outBuffer, 0);
		if (inCount == 0) {
		    // The cipher kept this input without producing output, for instance a partial block,
		    // so the loop reads more.
		    continue;
		} else {
		    outPos = 0;
		    outLimit = inCount;
		}
	    } catch (javax.crypto.ShortBufferException re) {
		throw new IOException(re.getMessage());
	    }
	}
	break;
	}
    	return inCount;
    }

	@Override
    public int available()throws IOException {
        // Counts only processed bytes waiting in outBuffer, not bytes still in the source stream.
        return (outLimit - outPos);
    }

	@Override
    public void close()throws IOException{
	int finalOutLength;

	try {
	// Finishing here discards any final output; the source is closed even if doFinal fails.
	if (!finished) {
	    finished = true;
	    finalOutLength = cipher.getOutputSize(0);

	    if (outBuffer != null) {
		if (finalOutLength > outBuffer.length) {
		    outBuffer = new byte[finalOutLength];
		}
		try {
		    cipher.doFinal(outBuffer, 0);
		} catch (Exception e) {
		    throw new IOException(e.toString());
		}
	    }
			else {
			try {
			    cipher.doFinal();
			} catch (Exception e) {
			    throw new IOException(e.toString());
			}
		    }
	}
	} finally {
	super.close();
	}
    }

	@Override
	public boolean markSupported()	{
        return false;
    }

	@Override
    public int read() throws IOException {
	if (outPos == outLimit) {
	    if (fillBuffer() < 0) {
		return -1;
            }
	}
	// Masked to 0..255 so a byte value of -1 is not taken for end of stream.
	return (outBuffer[outPos++] & 0xff);
    }

	@Override
    public int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }

	@Override
    public int read(byte[] buf, int pos, int len) throws IOException {
	int toRead=-1;
	// Copies at most what is buffered, refilling only when empty, so a call can return fewer bytes
	// than len. Example: with 10 bytes buffered and len 4, 4 are copied and outPos moves by 4; a
	// null buf still advances outPos.
	if (outPos < outLimit || fillBuffer() != -1) {
	    if (len < outLimit - outPos) {
		toRead = len;
	    } else {
		toRead= outLimit - outPos;
	    }
	    if (toRead != 0 && buf != null)
		System.arraycopy(outBuffer, outPos, buf, pos, toRead);
	    outPos += toRead;
	}
	return toRead;
    }

	@Override
    public long skip(long i) throws IOException{
	if (i < 0) {
	    return 0;
	}
	int dummy;
	byte[] b = new byte[BUFFER_SIZE];
	long skipped = 0;
	// Reads through a scratch buffer of up to 1024 bytes at a time; the count returned falls short
	// of i only when the stream ends.
	while(i > 0)	{
	    if (i > BUFFER_SIZE) {
		dummy = read(b);
	    } else {
		dummy = read(b, 0, (int) i);
	    }
	    if(dummy == -1) {
		return skipped;
        }
	    skipped += dummy;
	    i -= dummy;
	}
	return skipped;
    }
}
