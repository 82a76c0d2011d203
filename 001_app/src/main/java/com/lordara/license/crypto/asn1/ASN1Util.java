/*
 * Static helpers for copying, comparing, zeroing and resizing arrays, reading streams, Base64
 * conversion, hex parsing and hex formatting, and wrapping data in PEM-style text. Base64 work
 * runs through Base64InputStream and Base64OutputStream over in-memory byte streams.
 * toBase64String and toPem build on encodeBase64, and formatLines rewraps encoded output line by
 * line. Every literal text piece these methods need is built at run time by decodeString from the
 * shared stringTable and the offset field. Changing either of those shifts every such piece.
 */
package com.lordara.license.crypto.asn1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.Vector;

public class ASN1Util
{
    /**
     * Set to 2 by the static initializer. Calls mix it with stringTable entries to form
     * decodeString's index, length and value arguments.
     */
    private static int offset;

    // Builds a string from a running sum over the encoded table.
    private static final String decodeString(int index, int length, int value)
    {
        // The output has 24 - length bytes and reading starts at table position 42 - index. For
        // example, length 20 gives 4 bytes: the first is 108 - value, and each later byte adds
        // table[pos] + 7 to the one before it.
        int current = 108 - value;
        byte table[] = stringTable;
        int size = 24 - length;
        int pos = 42 - index;
        byte out[] = new byte[size];
        int last = size - 1;
        int l;
        if(table == null){
            l = -1;
            pos++;
            current = current + last + 7;
        } else{
            l = -1;
        }
        while(true){
            l++;
            out[l] = (byte)current;
            if(l == last)
                return new String(out, 0);
            byte delta = table[pos];
            pos++;
            current = delta + current + 7;
        }
    }

    /**
     * Writes each input line wrapped in a decoded prefix and suffix, and returns null if reading
     * throws IOException.
     */
    private static final String formatLines(byte data[])
    {
        try{
            ByteArrayOutputStream output;
            PrintWriter writer;
            String line;
            String previous;
            line = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
            output = new ByteArrayOutputStream();
            writer = new PrintWriter(output);
            previous = null;
            while(true){
                if((line = reader.readLine()) == null){
                    // The last line is written with its own suffix, and the writer is flushed so
                    // that PrintWriter's buffer reaches the byte stream before it is read.
                    writer.println((new StringBuilder()).append(decodeString(stringTable[58], 21 | offset, 72 | offset)).append(previous).append(decodeString(stringTable[21], -stringTable[11], 72 | offset)).toString());
                    writer.flush();
                    return new String(output.toByteArray());
                }
                // Output runs one line behind the reader, so the final line can get a different
                // closing piece than the earlier lines.
                if(previous != null)
                    writer.println((new StringBuilder()).append(decodeString(stringTable[58], 21 | offset, 72 | offset)).append(previous).append(decodeString(offset, -stringTable[9], 72 | offset)).toString());
                previous = line;
            }
        }
        catch(IOException e){
            return null;
        }
    }

    /**
     * Uses the platform default charset. On a Base64Exception it prints the stack trace and
     * returns null, so callers must check for null.
     */
    public static final byte[] base64ToBytes(String s){
        byte result[];
        try{
            result = decodeBase64(s.getBytes());
        }
        catch(Base64Exception e){
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Copies k elements forward, one at a time, from src[i] to dest[j]. A k of zero copies
     * nothing.
     */
    public static final void copy(byte src[], int i, byte dest[], int j, int k)
    {
        for(int l = 0; l < k; l++)
            dest[j + l] = src[i + l];

    }

    /**
     * Copies src.length elements, so dest must be at least as long as src or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static final void copy(byte src[], byte dest[])
    {
        for(int i = 0; i < src.length; i++)
            dest[i] = src[i];

    }

    public static final void copy(int src[], int i, int dest[], int j, int k)
    {
        for(int l = 0; l < k; l++)
            dest[j + l] = src[i + l];

    }

    public static final void copy(int src[], int dest[])
    {
        for(int i = 0; i < src.length; i++)
            dest[i] = src[i];

    }

    public static final byte[] decodeBase64(byte data[])
        throws Base64Exception
    {
        Base64InputStream input = new Base64InputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        int i;
        try{
            // The loop ends once read returns 0 or -1.
            while((i = input.read(buffer)) > 0) 
                output.write(buffer, 0, i);
        }
        catch(IOException e){
            // The IOException is rethrown as Base64Exception with the same message.
            throw new Base64Exception(e.getMessage());
        }
        return output.toByteArray();
    }

    /**
     * Passes false to the Base64OutputStream constructor, and reads the buffer only after flush.
     * An IOException becomes an unchecked RuntimeException.
     */
    public static final byte[] encodeBase64(byte data[]){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Base64OutputStream base64Output = new Base64OutputStream(output, false);
        try{
            base64Output.write(data);
            base64Output.flush();
            return output.toByteArray();
        }
        catch(IOException e){
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Same as the single-argument form, but the caller's flag goes to Base64OutputStream. toPem
     * passes true.
     */
    public static final byte[] encodeBase64(byte data[], boolean flag)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Base64OutputStream base64Output = new Base64OutputStream(output, flag);
        try{
            base64Output.write(data);
            base64Output.flush();
            return output.toByteArray();
        }
        catch(IOException e){
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Compares k bytes starting at first[i] and second[j]. A k of zero returns true.
     */
    public static final boolean equals(byte first[], int i, byte second[], int j, int k)
    {
        for(int l = 0; l < k; l++)
            if(first[i + l] != second[j + l])
                return false;

        return true;
    }

    public static final boolean equals(byte first[], byte second[])
    {
        // Arrays of different length are unequal, and the length check keeps the ranged compare
        // inside both arrays.
        if(first.length == second.length)
            return equals(first, 0, second, 0, first.length);
        else
            return false;
    }

    /**
     * Keeps reading until data is full. If the stream ends first, it throws EOFException. With an
     * empty array the do-while still calls read once, asking for zero bytes.
     */
    public static final void fillArray(byte data[], InputStream input)
        throws IOException
    {
        int i = 0;
        int j = data.length;
        do{
            int k;
            if((k = input.read(data, i, j)) < 0)
                throw new EOFException();
            j -= k;
            i += k;
        }while(j > 0);
    }

    public static final void fillZeros(byte data[])
    {
        fillZeros(data, 0, data.length);
    }

    /**
     * Zeros j elements starting at index i.
     */
    public static final void fillZeros(byte data[], int i, int j)
    {
        for(int k = i; k < i + j; k++)
            data[k] = 0;

    }

    public static final void fillZeros(int data[])
    {
        fillZeros(data, 0, data.length);
    }

    public static final void fillZeros(int data[], int i, int j)
    {
        for(int k = i; k < i + j; k++)
            data[k] = 0;

    }

    /**
     * Blocks until the stream returns -1, gathering everything read in 10240-byte chunks.
     */
    public static final byte[] readStream(InputStream input)
        throws IOException
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream(10240);
        byte buffer[] = new byte[10240];
        do{
            int i;
            if((i = input.read(buffer)) == -1)
                break;
            output.write(buffer, 0, i);
        }while(true);
        return output.toByteArray();
    }

    /**
     * Truncates or zero-pads. For example, a 3-byte array resized to 5 keeps its 3 bytes followed
     * by two zeros.
     */
    public static final byte[] resizeArray(byte data[], int i)
    {
        byte resized[] = new byte[i];
        System.arraycopy(data, 0, resized, 0, Math.min(i, data.length));
        return resized;
    }

    public static final Object[] resizeArray(Object items[], int i)
    {
        // Keeps the runtime component type, so the result can be cast back, for example to
        // String[]. Any added slots are null.
        Object resized[] = (Object[])Array.newInstance(items.getClass().getComponentType(), i);
        System.arraycopy(items, 0, resized, 0, Math.min(i, items.length));
        return resized;
    }

    public static final Object[] toArray(Vector vector)
    {
        Object items[] = new Object[vector.size()];
        vector.copyInto(items);
        return items;
    }

    public static final Object[] toArray(Vector vector, Class componentType)
    {
        // Vector.copyInto throws ArrayStoreException if an element does not fit componentType.
        Object items[] = (Object[])Array.newInstance(componentType, vector.size());
        vector.copyInto(items);
        return items;
    }

    public static final String toBase64String(byte data[])
    {
        return toBase64String(data, false);
    }

    public static final String toBase64String(byte data[], boolean flag)
    {
        byte encoded[] = encodeBase64(data);
        // With flag set, the encoded text is rewrapped by formatLines, which can return null.
        return flag ? formatLines(encoded) : new String(encoded);
    }

    /**
     * Returns the digit's value in radix i, or -1. Letters of either case count from 10. For
     * example, 'f' in radix 16 gives 15, while 'g' gives 16, which fails j >= i and becomes -1.
     */
    public static final int toByte(char c, int i)
    {
        int j = -1;
        if(c >= '0' && c <= '9')
            j = c - 48;
        else
        if(c >= 'A' && c <= 'Z')
            j = ((c - 65) + 10);
        else
        if(c >= 'a' && c <= 'z')
            j = ((c - 97) + 10);
        if(j < 0 || j >= i)
            j = -1;
        return j;
    }

    /**
     * Parses hex digit pairs. j holds a pending high nibble, and invalid characters are skipped.
     * Tracing "a:1f": 'a' sets j to 10, ':' is skipped, '1' writes 0xA1, and the trailing 'f' has
     * no partner, so it is dropped. The result is {0xA1}.
     */
    public static final byte[] toByteArray(String s)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int i = s.length();
        int j = -1;
        for(int k = 0; k < i; k++)
        {
            if(j == -1)
                j = toByte(s.charAt(k), 16);
            else
            {
                int low = toByte(s.charAt(k), 16);
                if(j != -1 && low != -1)
                {
                    output.write(low | j << 4);
                    j = -1;
                }
            }
        }

        return output.toByteArray();
    }

    /**
     * Builds a header line, a body and a footer line, all around the label. When flag is false the
     * body is Base64-encoded with encodeBase64(data, true); when it is true, data is written as
     * given.
     */
    public static final String toPem(byte data[], String s, boolean flag)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream(0x2800);
        try{
            String separator;
            String label;
            String header;
            // The line separator used below comes from a system property whose key is built by
            // decodeString.
            separator = System.getProperty(decodeString(stringTable[58], stringTable[12], offset - 2));
            label = s;
            // A null label is replaced with a decoded default label.
            if(label == null)
                label = decodeString(offset - 2, offset - 2, -stringTable[45]);
            header = decodeString(-stringTable[6], -stringTable[51], 50 | -stringTable[51]);
            output.write((new StringBuilder()).append(header).append(label).append(decodeString(stringTable[44], 17 | offset, 44 | (17 | offset))).append(separator).toString().getBytes());
            if(!flag)
            {
                byte encoded[] = encodeBase64(data, true);
                output.write(encoded);
            } else{
                output.write(data);
            }
            String footer;
            footer = decodeString(-stringTable[62], stringTable[47], 48 | stringTable[47]);
            output.write((new StringBuilder()).append(separator).append(footer).append(label).append(decodeString(stringTable[44], 17 | offset, 44 | (17 | offset))).append(separator).toString().getBytes());
        }
        catch(IOException e){
        }
        // IOExceptions from the in-memory stream are ignored. Whatever was written is returned in
        // the platform default charset.
        return new String(output.toByteArray());
    }

    public static final String toString(byte value)
    {
        StringBuffer buffer = new StringBuffer(2);
        // Gives two uppercase hex digits. For example, (byte)-1 masks to high nibble 15 and low
        // nibble 15, giving "FF".
        int i = (value & 0xf0) >> 4;
        int j = value & 0xf;
        char c;
        int k;
        if(i > 9)
            k = i + 65 - 10;
        else
            k = i + 48;
        c = (char)k;
        buffer.append(new Character(c));
        if(j > 9)
            k = j + 65 - 10;
        else
            k = j + 48;
        c = (char)k;
        buffer.append(new Character(c));
        return buffer.toString();
    }

    /**
     * Splits the int big-endian into four bytes, so the byte-array form puts its separator between
     * the digit pairs.
     */
    public static final String toString(int i)
    {
        return toString(new byte[] {
            (byte)(i >> 24), (byte)(i >> 16), (byte)(i >> 8), (byte)i
        });
    }

    public static final String toString(long l)
    {
        // Formats the high and low 32 bits separately and joins them with a decoded piece.
        return (new StringBuilder()).append(toString((int)(l >> 32))).append(decodeString(-stringTable[62], -stringTable[62] - 2, 48 | offset)).append(toString((int)l)).toString();
    }

    public static final String toString(byte data[])
    {
        return toString(data, 0, data.length);
    }

    public static final String toString(byte data[], int i, int j)
    {
        // Clamps the count to the end of the array. For example, length 3 with i = 1 and j = 5
        // gives j = 2.
        if(data.length < i + j)
            j = data.length - i;
        StringBuffer buffer = new StringBuffer(j * 2);
        boolean first = true;
        for(int k = 0; k < j; k++)
        {
            // A decoded separator goes before every byte except the first.
            if(first)
                first = false;
            else
                buffer.append(decodeString(-stringTable[62], -stringTable[62] - 2, 48 | offset));
            buffer.append(toString(data[i + k]));
        }

        return buffer.toString();
    }

    public ASN1Util()
    {
    }

    /**
     * Input to decodeString. Entries from position 42 - index onward are per-byte differences,
     * each added with 7 to the previous byte. Several entries are also read directly as call
     * arguments, so editing or reordering one changes many decoded pieces.
     */
    private static final byte stringTable[] = {
        124, -122, -54, -80, -10, -2, -16, -62, 62, -21, 
        4, -22, 10, -24, 12, -12, -4, -7, -7, -7, 
        -7, 17, 2, -17, -43, 18, -7, -7, -7, -7, 
        14, -4, -5, -5, -2, -53, -7, -7, -7, -7, 
        -9, 4, -5, -16, 6, -28, -5, 15, -51, 17, 
        2, -13, -14, 6, -18, -5, -8, -43, 38, -15, 
        7, -7, -25, -1, -9
    };

    /**
     * Runs after stringTable is initialized, since static initializers execute in textual order.
     */
    static 
    {
        offset = 2;
    }
}
