/*
 * Converts between 32-bit ints and bytes in a chosen byte order. Every order-aware method tests
 * only for BIG_ENDIAN and treats any other byteMode value as little-endian. The array helpers
 * intsToBytes and intsToBytesAt are built on writeIntAt, which delegates to writeIntOrdered.
 * setByteInInts and getByteAt treat an int array as a packed byte array addressed by byte
 * position. No method checks lengths, so callers must size the arrays, and out-of-range positions
 * throw ArrayIndexOutOfBoundsException.
 */
package app.payment;

public class ByteUtils {

    /**
     * These values select the byte order, but only BIG_ENDIAN is ever compared, so any other int
     * also selects little-endian.
     */
    public static final int BIG_ENDIAN = 0;
    public static final int LITTLE_ENDIAN = 1;
    /**
     * The value is 4294967296, which is added to a negative int to read it as unsigned.
     */
    public static final long TWO_POW_32 = (long) Math.pow(2, 32);

    /**
     * This performs a logical right shift using an arithmetic shift plus a mask. Unlike Java's
     * >>>, an offset of 32 or more yields 0 rather than being reduced modulo 32. For example,
     * value -1 with offset 4 gives -1 >> 4 = -1, and the mask ~(MIN_VALUE >> 3) = 0x0FFFFFFF
     * leaves 0x0FFFFFFF.
     */
    public static int unsignedShiftRight ( int value, int offset ) {
        if ( offset != 0 ) {
            if ( offset >= 32) {
                value = 0;
            } else {
                // 산술 시프트 후 상위 비트를 0으로 지우는 마스크
                int mask = ~( ( Integer.MIN_VALUE ) >> ( offset -1 ) );
                value = ( value >> offset ) & mask;
            }
        }
        return value;
    }

    public static byte[] intsToBytes ( int[] srcInts, int srcPos, int byteMode )
    {
        // One 4-byte group is made per int from srcPos to the end, so srcPos equal to the length
        // gives an empty array.
        byte[] dstBytes = new byte[(srcInts.length - srcPos) * (Integer.SIZE / Byte.SIZE)];
        for (int srcIdx=0 ; srcIdx<(srcInts.length - srcPos) ; srcIdx++) {
            // Output always starts at byte 0, whatever srcPos is.
            writeIntAt(dstBytes, srcIdx*4, srcInts, srcPos + srcIdx, byteMode);
        }

        return dstBytes;
    }

    public static void writeIntAt(byte[] dst, int dstPos, int[] lengthsInts, int srcPos, int byteMode) {
        int theInt = lengthsInts[srcPos];
        writeIntOrdered(dst, dstPos, theInt, byteMode);
    }

    public static void writeIntOrdered(byte[] bytes, int position, int theInt, int byteMode) {
        if(byteMode == BIG_ENDIAN) {
            bytes[position   ] = (byte) ((theInt >> 24) & 0xFF);
            bytes[position +1] = (byte) ((theInt >> 16) & 0xFF);
            bytes[position +2] = (byte) ((theInt >>  8) & 0xFF);
            bytes[position +3] = (byte) ((theInt      ) & 0xFF);
        } else {
            bytes[position   ] = (byte) ((theInt       )& 0xFF);
            bytes[position +1] = (byte) ((theInt >>  8) & 0xFF);
            bytes[position +2] = (byte) ((theInt >> 16) & 0xFF);
            bytes[position +3] = (byte) ((theInt >> 24) & 0xFF);
        }
    }

	public static int readIntOrdered(byte[] bytes, int position, int byteMode) {
        if(byteMode == BIG_ENDIAN) {
            // Masking each byte with 0xFF stops sign extension; without it, a byte such as 0x80
            // would fill the upper bits with ones.
            return ((bytes[position   ]  & 0xFF) <<24 |
            		(bytes[position +1]  & 0xFF) <<16 |
            		(bytes[position +2]  & 0xFF) << 8 |
                    (bytes[position +3]  & 0xFF) );
        } else {
            return ((bytes[position   ]  & 0xFF)      |
            		(bytes[position +1]  & 0xFF) << 8 |
            		(bytes[position +2]  & 0xFF) <<16 |
                    (bytes[position +3]  & 0xFF) <<24 );
        }
	}

    public static long toUnsignedLong( int x )
    {
        // For example, x = -1 gives -1 + 2^32 = 4294967295, while non-negative values pass
        // unchanged.
        return ( long ) x < 0 ? x + TWO_POW_32 : x;
    }

	/**
	 * @param ints byte 를 담을 int array
	 * @param position 작업 시작 지점
	 * @param byteValue 1 byte 만 자그마치 4 byte int 의 한 부분을 담아냄.
	 * @param byteMode 작업 방식 BIG_ENDIAN 또는 LITTLE_ENDIAN
	 */
	public static void setByteInInts(int[] ints, int position, byte byteValue, int byteMode) {
		if(byteMode == BIG_ENDIAN) {
			// position is a byte index, where position/4 picks the int and position%4 picks the
			// byte lane. Big-endian puts lane 0 in the top bits, so position 5 gives bitShift 16
			// in ints[1], while little-endian gives 8.
			int bitShift = 8 * (3 - position % 4);
			int mask = 0xFF << bitShift;
			int value = (byteValue & 0xFF) << bitShift;
            int intsPos = position/4;
			// Only the chosen byte lane changes, because ~mask keeps the other three bytes of the
			// existing int.
			ints[intsPos] = (value & mask) | ((~mask) & ints[position/4]);
		} else {
			int bitShift = 8 * (position % 4);
			int mask = 0xFF << bitShift;
			int value = (byteValue & 0xFF) << bitShift;
            int intsPos = position/4;
			ints[intsPos] = (value & mask) | ((~mask) & ints[position/4]);
		}
	}

    public static byte getByteAt(int[] ints, int position, int byteMode) {
        if(byteMode == BIG_ENDIAN) {
            int bitShift = 8 * (3 - position % 4);
            int mask = 0xFF << bitShift;
            int maskedInt = ints[position / 4] & mask;
            // When bitShift is 24 the arithmetic shift can sign-extend, but the byte cast keeps
            // only the low 8 bits.
            return (byte)(maskedInt >> bitShift);
        } else {
            int bitShift = 8 * (position % 4);
            int mask = 0xFF << bitShift;
            int maskedInt = ints[position / 4] & mask;
            return (byte)(maskedInt >> bitShift);
        }
    }

    public static int readIntBigEndian(byte[] bytes, int position ) {
        return ((bytes[position  ]  & 0xFF)<<24)|
                ((bytes[position +1]  & 0xFF)<<16)|
                ((bytes[position +2]  & 0xFF)<< 8)|
                ((bytes[position +3]  & 0xFF) );
    }

    public static void writeIntBigEndian(byte[] bytes, int position, int theInt) {
		bytes[position  ] = (byte) ((theInt >> 24) & 0xFF);
		bytes[position+1] = (byte) ((theInt >> 16) & 0xFF);
		bytes[position+2] = (byte) ((theInt >>  8) & 0xFF);
		bytes[position+3] = (byte) ((theInt      ) & 0xFF);
    }

	/**
	 * 루프형 배치 복사( bytes 대 bytes )
	 * @param dst 대상 바이트 배열
	 * @param dstPos 대상 위치
	 * @param src 소스 바이트 배열
	 * @param srcPos 소스 위치
	 * @param length 길이
	 */
	static public void copyBytesRange( byte[] dst, int dstPos, byte[] src, int srcPos, int length ) {
		// Copying runs front to back, so with overlapping ranges in one array and dstPos after
		// srcPos, source bytes are overwritten before they are read.
		for( int i=0; i < length; i++ ) {
			dst[ dstPos + i ] = src[ srcPos + i ];
		}
	}

	public static void intsToBytesAt(int[] lengthsInts, byte[] dst, int pos, int byteMode) {
        // pos is a byte count, and pos/4 whole ints are written from index 0, so a trailing
        // partial int is dropped. For example, pos 10 writes ints 0 and 1 into bytes 0 to 7.
        int maxInt = pos / 4;
        for ( int i = 0; i < maxInt; i++ ) {
            writeIntAt(dst, i*4, lengthsInts, i, byteMode);
        }
    }

    public static void bytesToInt ( int[] dst, int dstIdx, byte[] src, int srcIdx, int byteMode )
    {
        if(byteMode == BIG_ENDIAN) {
            dst[dstIdx] = (((int)src[srcIdx] & 0xFF)<<24)|
                    (((int)src[srcIdx+1] & 0xFF)<<16)|
                    (((int)src[srcIdx+2] & 0xFF)<< 8)|
                    ((int)src[srcIdx+3] & 0xFF);
        } else {
            dst[dstIdx] = (((int)src[srcIdx] & 0xFF))|
                    (((int)src[srcIdx+1] & 0xFF)<<8)|
                    (((int)src[srcIdx+2] & 0xFF)<<16)|
                    (((int)src[srcIdx+3] & 0xFF)<<24);
        }
    }

    public static void copyBytes(byte[] dst, byte[] src, int count) {
        for(int idx=0; idx<count; idx++) {
            dst[idx] = src[idx];
        }
    }

    public static void copyInts(int[] dst, int[] src, int srcPos, int length) {
        // length is in bytes and is rounded up to whole ints, so length 5 copies 2 ints into dst
        // starting at index 0.
        int int_leng = (length/4) + ((length % 4 != 0) ? 1 : 0);
        for(int i=0; i<int_leng; i++) {
            dst[i] = src[srcPos+i];
        }
    }

    public static void fillBytes(byte[] dst, byte value, int count) {
        for(int i=0; i<count; i++) {
            dst[i] = value;
        }
    }

    public static void fillBytesAt(byte[] dst, int pos, byte value, int count) {
        for(int i=0; i<count; i++) {
            dst[pos+i] = value;
        }
    }
}
