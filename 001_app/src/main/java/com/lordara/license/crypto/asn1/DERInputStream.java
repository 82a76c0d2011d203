/*
 * Reads DER/BER-encoded ASN.1 data one element at a time: the caller reads a tag, then a length,
 * then the content bytes. Constructed values such as sequences and sets come back as child
 * DERInputStreams that wrap this one, each limited to its own content length. The root instance
 * wraps the caller's stream in a PushbackInputStream, and any peeked byte is pushed back through
 * the chain of parents to that root. Peeks made through nextTag and the nextIs methods must
 * therefore be followed by a real read before more peeking, because pushback capacity is limited.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.math.BigInteger;

public class DERInputStream extends InputStream implements ASN1Constant
{
	/**
	 * For the root this is the PushbackInputStream; for a child it is the parent DERInputStream,
	 * which readTag and the unread methods rely on when they cast it.
	 */
	private InputStream source;
	/**
	 * -2 marks the root stream, -1 an indefinite-length child that ends at an end-of-contents
	 * marker, and 0 or more the content bytes still left in a definite-length child.
	 */
	private int available = -2;
	private int tag = -2;
	/**
	 * Set once the end-of-contents marker or the end of the source is seen, after which readTag
	 * returns -1 without reading.
	 */
	private boolean eof = false;

	/**
	 * Child view over a parent's content: reads and skips are counted against length, and a
	 * negative length passes reads straight through to the parent.
	 */
	private DERInputStream(DERInputStream source, int length, int tag) {
		this.available = length;
		this.tag = tag;
		this.source = source;
	}

	public DERInputStream(InputStream stream) {
		this.available = -2;
		this.tag = -2;
		// Pushback capacity of 32 bytes covers the longest peek readTag makes, which is at most 10
		// tag bytes.
		this.source = new PushbackInputStream(stream, 32);
	}

	/**
	 * Returns only the tag number, with the class and constructed bits dropped, or -1 at the end;
	 * when isPeek is set, every tag byte consumed is pushed back so the next read sees it again.
	 */
	private int readTag(boolean isPeek) throws IOException {
		int tagNo = -1;

		if(!eof) {
			tagNo = read();

			if(tagNo == -1) {
				eof = true;
			} else if(tagNo == 0) {
				if(available >= 0) {
					int key;
					throw new IOException(decodeString(lookupTable[447], key = lookupTable[380] + 1, key | 0x19a));
				} else {
					eof = true;

					if((tagNo = read()) != 0) {
						throw new IOException(decodeString(lookupTable[79], 5544, 196));
					}

					tagNo = -1;
				}
			} else if ((tagNo & 0x1f) == 0x1f) {
				byte[] bin = new byte[10];
				int i = 0;

				bin[i++] = (byte) tagNo;
				// the tag number is built from the following bytes only
				tagNo = 0;

				do {
					tagNo <<= 7;
					tagNo |= (bin[i++] = (byte) read()) & 0x7f;
				} while ((bin[i-1] & (byte) 0x80) != 0);

				if(isPeek) unreadBytes(bin, i);
			} else {
				// The whole byte is pushed back before masking so that a peek leaves the class
				// bits intact for the next reader.
				if(isPeek) unreadByte(tagNo);
				tagNo &= 0x1f;
			}

			// When a child reaches its end, the parent is moved past any trailing end-of-contents
			// bytes so its own next readTag lands on a real tag.
			if(eof && available != -2) {
				((DERInputStream) source).skipToNextTag();
			}
		}

		return tagNo;
	}

	/**
	 * Climbs from this stream through its parents. At each level it either finds a non-zero byte
	 * (pushes it back and stops) or consumes one end-of-contents marker, and it stops at the root.
	 * Reaching a level already at its end throws.
	 */
	private void skipToNextTag() throws IOException {
		DERInputStream is = this;

		while(!is.eof) {
			int ch = is.read();

			if(ch > 0) {
				is.unreadByte(ch);
				return;
			} else if(ch == 0) {
				if(is.available >= 0) {
					int key;
					throw new IOException(decodeString(lookupTable[447], key = lookupTable[380] + 1, key | 0x19a));
				} else {
					is.eof = true;

					if(is.read() != 0) {
						throw new IOException(decodeString(lookupTable[79], 5544, 196));
					}
				}
			}

			if(is.source instanceof DERInputStream) {
				is = (DERInputStream) is.source;
			} else {
				return;
			}
		}

		throw new IOException(decodeString(lookupTable[43], 3640, 96));
	}

	/**
	 * Short form is the byte itself, 0x80 means indefinite (-1), and the long form gives a count
	 * of big-endian length bytes, up to four. For example, 82 01 00 gives count 2 and length 256.
	 * A fifth byte or a sign bit set in a four-byte length is rejected.
	 */
	private int readLength() throws IOException {
		// End of stream (-1) masks to 0xff, which falls into the long-form branch and fails the
		// count check.
		int i = read() & 0xff; //signed byte to unsigned int

		if(i < 0x80) {
			return i;
		}

		if(i == 0x80) {
			return -1;
		}

		int count = i & 0x7f;

		if(count > 4) {
			throw new IOException(decodeString(lookupTable[55], 8148, seed | 0x51) + count);
		}

		int length = 0;

		while(--count >= 0) {
			length <<= 8;
			length |= read() & 0xff;
		}

		if(length < 0) {
			throw new IOException("Invalid length: " + length);
		}

		return length;

	}

	/**
	 * Rejects indefinite lengths and any length larger than what remains in this child before
	 * allocating.
	 */
	private byte[] newContentArray(int length) throws IOException {
		if(length < 0 || (available >= 0 && length > available)) {
			throw new IOException("Invalid content length: " + length);
		}

		return new byte[length];
	}

	/**
	 * The byte travels down to the root PushbackInputStream. Each level re-adds it to its own
	 * remaining count so the limits stay consistent with the bytes that will be read again.
	 */
	private void unreadByte(int ch) throws IOException {
		if(source instanceof PushbackInputStream) {
			((PushbackInputStream) source).unread(ch);
		} else {
			((DERInputStream) source).unreadByte(ch);
		}

		if(available >= 0) available++;
	}

	private void unreadBytes(byte[] b, int len) throws IOException {
		if(source instanceof PushbackInputStream) {
			((PushbackInputStream) source).unread(b, 0, len);
		} else {
			((DERInputStream) source).unreadBytes(b, len);
		}

		if(available >= 0) available += len;
	}

	private static final short[] lookupTable = {119, -11, -115, -77, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368, -8347,
			21561, 66, 30, 31, 10, 27, 23, 38, -21561, 21561, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7,
			28, 8, -21482, 8368, -8347, 21561, 72, 12, 33, 20, 23, 42, -27, 66, 20, 26, 34, 31, 14, 22, 28, 21, 38,
			-21561, 21561, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561,
			78, 24, 8, 42, 46, 29, 17, -14552, 14533, -15043, -4690, 8, 53, 19811, 50, 20, 19, 37, 14, 26, -10, 64, 23,
			4141, -6371, 3537, 14533, -14483, -2915, 17473, -14210, -4000, -1179, 4553, -762, -4052, 53, 19811, 5249,
			14573, 58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561, 60, 69, 24, 30, 26, 23, 28, 7, 42, 10, 24, -43,
			-12103, -2338, 8, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368,
			-8347, 21561, -17615, 3185, -387, 14917, -12103, -2338, 8, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573,
			58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561, 76, 11, 37, 29, 9, 34, 14, 27, -21548, 21561, -15043,
			-4690, 8, 53, 19811, 6721, 10973, -20943, 6485, 14533, -17031, 6353, 53, -3811, 14561, -19383, 2129, 3465,
			13889, -17395, 2937, 2909, -9887, 21561, 41, -14499, 14533, -15043, -4690, 8, 53, 19811, 2629, 17669,
			-12183, 12233, 58, 43, 20, -7, 28, 8, -21482, 8368, -1302, -5284, 53, 19811, 11, -10755, -3647, 14477,
			-20943, 6485, 14533, 54, -4, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561, 60, 37, 24, 31,
			10, 44, 21, -14, 63, 22, 14, 23, 31, 22, 28, 19, -14518, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573,
			58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561, 72, 13, 42, 10, 40, -27, 76, 26, 23, 16, 30, 18, -14522,
			14533, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368, -8347, 21561, 59, 32,
			36, -27, 76, 26, 23, 16, 30, 18, -14522, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7,
			28, 8, -21482, 8368, -8347, 21561, 76, 11, 40, -14535, 14533, -15043, -4690, 8, 53, 19811, 26, 38, -25,
			-17170, 6492, 53, 10725, -14819, -3251, 18171, -1, -17619, 6721, 10973, -20943, 6485, 14533, -17031, 6353,
			53, -9127, 19877, -20951, 3809, 6454, 10788, -14818, 2880, 389, 11649, -17615, 3185, -387, -11, 14953,
			-10815, -3846, -4728, 5569, 13945, -15037, -636, -4052, 53, 19811, -8907, 21057, 41, -14499, 14533, -17387,
			-3927, 1925, 4553, 1041, -4059, 18029, -17619, 6721, 10973, -20943, 6485, 14533, -17031, 6353, 53, -10811,
			21561, -15043, -4690, 8, 53, 19811, 24, 11, 11, 70, 25, 22, 18, 21, 38, -14589, 14561, -20943, 6485, -7003,
			21561, 42, -14500, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7, 28, 8, -21482, 8368,
			-8347, 21561, 71, 32, 16, 25, -14527, 14533, -15043, -4690, 8, 53, 19811, 5249, 14573, 58, 43, 20, -7, 28,
			8, -21482, 8368, -8347, 21561, 59, 38, 25, 22, 18, 21, 38, -14529, 14533, -15043, -4690, 8, 53, 19811};
	private static int seed = 142;

	// Decodes a string from the lookup table; each char is derived from the previous one.
	private static String decodeString(int length, int key, int offset) {
		// Builds each char as the previous char plus a table entry minus 25, starting from a value
		// set by key and reading the table from offset + 5 onward, for length + 4 chars.
		int value = -12068 - key;
		int lookupIndex = offset + 4;
		int count = length + 4;
		short[] table = lookupTable;
		char[] cArr = new char[count];
		int maxIndex = count - 1;
		int arrayStore;
		if (table == null) {
			value = lookupIndex + maxIndex - 25;
			arrayStore = 0;
		} else {
			arrayStore = 0;
		}
		while (true) {
			cArr[arrayStore] = (char) value;
			lookupIndex++;
			int nextStore = arrayStore + 1;
			if (arrayStore == maxIndex) {
				return new String(cArr);
			}
			value = table[lookupIndex] + value - 25;
			arrayStore = nextStore;
		}
	}

	@Override
	public int available() {
		return available;
	}

	@Override
	public void close()
	{
		try {
			if(source != null) source.close();
		} catch(Exception e) {
			// ignore
		}

		try {
			super.close();
		} catch(IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public int getTag() {
		return tag;
	}

	/**
	 * These checks peek the first tag byte: bits 0xc0 give the class (universal, application,
	 * context-specific, private), and bit 0x20 marks constructed encoding.
	 */
	public boolean nextIsApplication() throws IOException {
		return (read(true) & 0xc0) == 0x40;
	}

	public boolean nextIsConSpec() throws IOException {
		return (read(true) & 0xc0) == 0x80;
	}

	public boolean nextIsConstructed() throws IOException {
		return (read(true) & 0x20) == 0x20;
	}

	public boolean nextIsPrivate() throws IOException {
		return (read(true) & 0xc0) == 0xc0;
	}

	public boolean nextIsUniversal() throws IOException {
		return (read(true) & 0xc0) == 0x00;
	}

	public int nextTag() throws IOException {
		return readTag(true);
	}

	@Override
	public int read() throws IOException
	{
		// Only definite-length children count bytes down; at zero they report the end without
		// touching the parent.
		if(available < 0) {
			return source.read();
		} else if(available > 0) {
			available--;
			return source.read();
		} else {
			return -1;
		}
	}

	public int read(boolean test) throws IOException {
		int b = read();
		if(test && (b != -1))
			unreadByte(b);
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len)
		throws IOException
	{
		if(available < 0) {
			return source.read(b, off, len);
		} else if(available > 0) {
			// Caps the request at the bytes left, then loops until that many arrive, so a definite
			// child never returns a short read; a source that ends early raises EOFException.
			len = Math.min(len, available);
			available -= len;

			int actualLen = len;

			while(actualLen > 0) {
				int bytesRead = source.read(b, off, actualLen);
				// If have less than we want, then read more
				if(bytesRead < 0) throw new EOFException();
				actualLen -= bytesRead;
				off += bytesRead;
			}

			return len;
		} else {
			return -1;
		}
	}

	public BitString readBitString() throws IOException {
		if(readTag(false) != 3) {
			throw new IOException(decodeString(lookupTable[51], 7672, 314));
		}

		BitString b = new BitString();
		b.decode(this, readLength());
		return b;
	}

	public boolean readBoolean() throws IOException {
		if(readTag(false) != 1) {
			throw new IOException(decodeString(lookupTable[21], 7672, 484));
		}

		// A BOOLEAN must have exactly one content byte; any non-zero value reads as true.
		if(readLength() != 1) {
			throw new IOException(decodeString(lookupTable[84], -12134, 441));
		}

		return read() != 0;
	}

	/**
	 * Checks that the next element is context-specific and consumes its tag. It then pushes back
	 * tagNo (with the constructed bit added if the original had it), so the following typed read
	 * sees the caller's tag number instead of the context tag.
	 */
	public int readConSpec(int tagNo) throws IOException {
		if(!nextIsConSpec()) {
			short length;
			int key;
			throw new IOException(decodeString(length = lookupTable[332], key = length | 0x1dd8, key & 0x2fe));
		}

		if(nextIsConstructed()) {
			tagNo |= 0x20;
		}

		int fetchTag = readTag(false);

		unreadByte(tagNo);

		return fetchTag;
	}

	public DERInputStream readConSpec() throws IOException {
		if(!nextIsConSpec()) {
			short length;
			int key;
			throw new IOException(decodeString(length = lookupTable[332], key = length | 0x1dd8, key & 0x2fe));
		}

		int savedTag = readTag(false);
		// The returned child is bounded by the context element's length; its tag field keeps the
		// context tag number.
		return new DERInputStream(this, readLength(), savedTag);
	}

	public DERInputStream readConstructed() throws IOException {
		if(!(nextIsConstructed())) {
			throw new IOException(decodeString(lookupTable[17], 7672, 111));
		}

		int savedTag = readTag(false);
		return new DERInputStream(this, readLength(), savedTag);
	}

	public BigInteger readInteger() throws IOException {
		if(readTag(false) != 2) {
			throw new IOException(decodeString(lookupTable[21], 7672, lookupTable[380]));
		}

		// Content is read in full and parsed by BigInteger as big-endian two's complement, so 0x00
		// 0xFF reads as 255 and 0xFF reads as -1.
		byte[] b = newContentArray(readLength());
		ASN1Util.fillArray(b, this);
		return new BigInteger(b);
	}

	public void readNull() throws IOException {
		if(readTag(false) != 5) {
			throw new IOException(decodeString(lookupTable[8], 7672, 461));
		}

		skipToNextTag();
	}

	public InputStream readOctetString() throws IOException {
		InputStream is = null;
		int octTag = read();

		if(octTag == -1) {
			return null;
		} else if((octTag & 0x1f) != 4)  {
			throw new IOException(decodeString(lookupTable[10], 7672, 283));
		}

		int octLen = readLength();

		// Primitive encoding is read into memory. The peek afterwards lets readTag notice the end
		// of an enclosing child and move the parent past its end-of-contents marker.
		if((octTag & 0x20) == 0) {
			byte[] bin = newContentArray(octLen);
			ASN1Util.fillArray(bin, this);
			readTag(true);
			is = new ByteArrayInputStream(bin);
		} else {
			// An indefinite constructed string whose first segment is itself constructed is
			// returned as raw nested content. Otherwise the primitive segments are joined by
			// ChunkedOctetStream.
			if(octLen == -1) {
				if(nextIsConstructed()) {
					is = new DERInputStream(this, octLen, octTag);
				} else {
					is = new ChunkedOctetStream(this, new DERInputStream(this, octLen, octTag));
				}
			} else {
				is = new DERInputStream(this, octLen, octTag);
			}
		}

		return is;
	}

	public byte[] readOctetStringByteArray() throws IOException {
		int tagNo = readTag(false);

		if(tagNo == -1) {
			return null;
		} else if(tagNo != 4) {
			throw new IOException(decodeString(lookupTable[51], 7672, 314));
		}

		byte[] bin = null;
		int len = readLength();

		if(len < 0) throw new IOException(decodeString(lookupTable[47], -12136, 365));
		bin = newContentArray(len);
		ASN1Util.fillArray(bin, this);

		return bin;
	}

	public ObjectID readOid() throws IOException {
		if(readTag(false) != 6) {
			throw new IOException(decodeString(lookupTable[44], 7672, lookupTable[447]));
		}

		ObjectID objID = new ObjectID();
		objID.decode(this, readLength());
		return objID;
	}

	public DERInputStream readSequence() throws IOException {
		int tag = readTag(false);

		if(tag != 16) {
			short length;
			throw new IOException(decodeString(length = lookupTable[79], length | 0x1de0, 169));
		}

		return new DERInputStream(this, readLength(), tag);
	}

	public DERInputStream readSet() throws IOException {
		int tag = readTag(false);

		if(tag != 17) {
			throw new IOException(decodeString(lookupTable[94], 7672, 343));
		}

		return new DERInputStream(this, readLength(), tag);
	}

	/**
	 * The whole content is read before the tag is checked, so an unsupported tag still consumes
	 * its element. Tags 18–27 use the platform default charset, while tags 30 and 12 use a charset
	 * name from decodeString.
	 */
	public String readString() throws IOException {
		String str = null;
		int strTag = readTag(false);
		byte[] b = newContentArray(readLength());
		ASN1Util.fillArray(b, this);

		switch(strTag) {
			case 18:
			case 19:
			case 20:
			case 22:
			case 26:
			case 27:
				str = new String(b);
				break;
			case 30: {
				int length;
				str = new String(b, decodeString(length = seed & 0x17, length | 0xffffd081, 87));
				break;
			}
			case 12:
				// A first byte of the form 1110xxxx starts a three-byte UTF-8 sequence; only then
				// is the named charset used instead of the default.
				if((b[0] & (byte) 0xf0) == (byte) 0xe0) {
					int length;
					str = new String(b, decodeString(length = lookupTable[380] + 1, length | 0xffffd087, 438));
				} else {
					str = new String(b);
				}
				break;
			default:
				throw new IOException(decodeString(lookupTable[55], 7672, 144));
		}

		return str;

	}

	public UTCTime readUTCTime() throws IOException {
		if(readTag(false) != 23) {
			throw new IOException(decodeString(lookupTable[21], 7672, lookupTable[128] + 1));
		}

		UTCTime utcTime = new UTCTime();
		utcTime.decode(this, readLength());
		return utcTime;
	}

	@Override
	public long skip(long n) throws IOException {
		if(available < 0) {
			return source.skip(n);
		} else {
			// The skip is capped at the bytes left in a definite child. For example, n = 100 with
			// 10 left skips and reports 10.
			int skipLen = (int) Math.min((int) n, available);
			source.skip(skipLen);
			if(skipLen > 0) available -= skipLen;
			return skipLen;
		}
	}

	/**
	 * Skips up to skipType whole elements (a negative value means no limit) and stops early at an
	 * end-of-contents marker or the end of the stream. It returns the number skipped.
	 */
	public int skipObjects(int skipType) throws IOException {
		int count = 0;

		if(skipType < 0) {
			skipType = Integer.MAX_VALUE;
		}

		while(count < skipType) {
			int tag = readTag(false);

			if(tag <= 0) break;

			int len = readLength();

			if(len >= 0) {
				skip(len);
			} else {
				// An indefinite-length element is skipped by walking its contents through a child
				// until its end-of-contents marker.
				new DERInputStream(this, len, tag).skipObjects(-1);
			}

			++count;
		}

		return count;
	}

	/**
	 * Presents the primitive segments of an indefinite-length constructed OCTET STRING as one
	 * continuous stream of their content bytes.
	 */
	final class ChunkedOctetStream extends InputStream
	{
		private DERInputStream source;
		private DERInputStream outer;
		private boolean done;
		private int left;
		private byte[] chunk;
		private int pos;

		public ChunkedOctetStream(DERInputStream outer, DERInputStream source) {
			this.outer = DERInputStream.this;
			this.source = source;
			this.done = false;
		}

		/**
		 * Loads the next segment and resets the position. It returns -1 once the child reports no
		 * more segments, and stays at -1 afterwards.
		 */
		private int fetchChunk() throws IOException {
			int result = -1;

			if(!done) {
				chunk = source.readOctetStringByteArray();

				if(chunk == null) {
					done = true;
					result = -1;
				} else {
					result = left = chunk.length;
					pos = 0;
					result = chunk.length;
				}
			}

			return result;
		}

		@Override
		public final int read() throws IOException {
			int ret = -1;

			// Loops so that zero-length segments are skipped rather than read as the end.
			while(left <= 0) {
				if(fetchChunk() == -1) {
					return ret;
				}
			}

			left--;
			ret = (int) (chunk[pos++] & 0xff);

			return ret;
		}

		@Override
		public final int read(byte[] buf, int off, int len) throws IOException {
			int totalLen = 0;

			// Drains whatever is left of the current segment, then fetches the next until one can
			// satisfy the rest. If the data ends, it returns the bytes copied so far, or -1 if
			// none.
			while(left < len) {
				if(left > 0) {
					System.arraycopy(chunk, pos, buf, off + totalLen, left);
					len -= left;
					totalLen += left;
					left = 0;
				}

				if(fetchChunk() == -1) {
					if(totalLen == 0) {
						totalLen = -1;
					}

					return totalLen;
				}
			}

			System.arraycopy(chunk, pos, buf, off + totalLen, len);
			left -= len;
			totalLen += len;
			pos += len;

			return totalLen;
		}
	}
}
