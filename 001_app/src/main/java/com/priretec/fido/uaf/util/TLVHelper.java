/*
 * Little-endian helpers for reading and writing 16- and 32-bit values in byte arrays. Reads wrap
 * the array at an offset and decode it with ByteBuffer, while writes encode the value with
 * intToLeBytes or shortToLeBytes and then copy it into place. Bounds, null and other runtime
 * failures are caught and rethrown as AuthException, so callers handle one checked type.
 * readShortAt, readShortFrom and readShortBuffer share the same body, and writeShortAtAlt and
 * writeShortTo delegate to writeShortAt.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.protocol.AAIDList;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper {

    public static short readShort(byte[] data) throws AuthException {
        return readShortAt(data, 0);
    }

    public static int readInt(byte[] data) throws AuthException {
        return readIntAt(data, 0);
    }

    public static short readShortAt(byte[] data, int offset) throws AuthException {
        short value;
        try {
            // wrap throws when fewer than 2 bytes remain after offset; for example {0x34, 0x12}
            // decodes to 0x1234, which is 4660.
            value = ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(FidoContext.decodeString(""));
        }
        return value;
    }

    /**
     * For example, 1 encodes as {1, 0, 0, 0}, with the lowest byte first.
     */
    public static byte[] intToLeBytes(int i) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(i);
        return byteBuffer.array();
    }

    public static byte[] shortToLeBytes(short s) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putShort(s);
        return allocate.array();
    }

    public static int readIntAt(byte[] data, int offset) throws AuthException {
        int value;
        try {
            // Needs 4 bytes from offset; for example {0x01, 0x00, 0x00, 0x00} reads as 1.
            value = ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (Exception e) {
            throw new AuthException(AAIDList.unscramble(""));
        }
        return value;
    }

    public static short readShortFrom(byte[] source, int index) throws AuthException {
        short value;
        try {
            value = ByteBuffer.wrap(source, index, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(FidoContext.decodeString(""));
        }
        return value;
    }

    public static void writeIntAt(int value, byte[] target, int index) throws AuthException {
        byte[] valueBytes = intToLeBytes(value);
        try {
            // System.arraycopy checks bounds before copying, so a target too short at index is
            // left unchanged when the exception is raised.
            System.arraycopy(valueBytes, 0, target, index, 4);
        } catch (Exception e) {
            throw new AuthException(AAIDList.unscramble(""));
        }
    }

    public static byte[] copyRange(byte[] source, int offset, int length) throws AuthException {
        byte[] copy = null;
        // A negative length is rejected before allocation, but a length of 0 returns null rather
        // than an empty array, so callers must check for null.
        if (length < 0) {
            throw new AuthException(AAIDList.unscramble(""));
        } else if (length != 0) {
            try {
                copy = new byte[length];
                System.arraycopy(source, offset, copy, 0, length);
            } catch (Exception e) {
                throw new AuthException(FidoContext.decodeString(""));
            }
        }
        return copy;
    }

    public static void writeShortAt(short value, byte[] target, int index) throws AuthException {
        byte[] valueBytes = shortToLeBytes(value);
        try {
            System.arraycopy(valueBytes, 0, target, index, 2);
        } catch (Exception e) {
            throw new AuthException(AAIDList.unscramble(""));
        }
    }

    public static void writeShortAtAlt(short value, byte[] target, int index) throws AuthException {
        writeShortAt(value, target, index);
    }

    public static short readShortBuffer(byte[] source, int index) throws AuthException {
        short value;
        try {
            value = ByteBuffer.wrap(source, index, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(FidoContext.decodeString(""));
        }
        return value;
    }

    public static void writeShortTo(short value, byte[] target, int index) throws AuthException {
        writeShortAt(value, target, index);
    }

    public static void copyBytesInto(byte[] source, byte[] target, int index) throws AuthException {
        try {
            // Copies the whole source; a null source or too little room after index ends in
            // AuthException.
            System.arraycopy(source, 0, target, index, source.length);
        } catch (Exception e) {
            throw new AuthException(AAIDList.unscramble(""));
        }
    }
}
