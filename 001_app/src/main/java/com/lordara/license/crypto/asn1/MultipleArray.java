/*
 * Enumerates the first size entries of a given array in order, without copying it, and throws
 * NoSuchElementException once they are used up. The message for that exception is built by
 * decodeString from a small byte table.
 */
package com.lordara.license.crypto.asn1;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class MultipleArray implements Enumeration
{
	private Object[] elements;
	private int size;
	private int cursor;

	public MultipleArray(Object[] array) {
		this.elements = array;
		this.size = array.length;
		this.cursor = 0;
	}

	/**
	 * The size can be smaller than the array length, which limits the enumeration to a leading
	 * part of it.
	 */
	public MultipleArray(Object[] array, int size) {
		this.elements = array;
		this.size = size;
		this.cursor = 0;
	}

	// Decodes a string from the lookup table; each byte is derived from the previous one.
	private static String decodeString(int start, int length, int offset) {
		// Produces length * 4 + 13 bytes; each byte is the previous one plus the next table entry
		// plus 6.
		int count = length * 4 + 13;
		byte[] bytes = lookupTable;
		int lookupIndex = 3 - offset * 2;
		int value = start * 4 + 77;
		byte[] bArr = new byte[count];
		int maxIndex = count - 1;
		int arrayStore;
		if (bytes == null) {
			arrayStore = 0;
			value = lookupIndex + value + 6;
		} else {
			arrayStore = 0;
		}
		while (true) {
			bArr[arrayStore] = (byte) value;
			lookupIndex++;
			if (arrayStore == maxIndex) {
				return new String(bArr, 0);
			}
			byte delta = bytes[lookupIndex];
			arrayStore++;
			value = delta + value + 6;
		}
	}

	/**
	 * Read only through decodeString.
	 */
	private static final byte[] lookupTable = {
			54, 127, -13, -118, 34, -15, 2, -17, 1, -10, -13, -42, 43, -6, -23, 18, };

	@Override
	public boolean hasMoreElements()
	{
		return cursor < size;
	}

	@Override
	public Object nextElement()
	{
		if(cursor >= size) {
			int i = lookupTable[8] - 1;
			throw new NoSuchElementException(decodeString(i, i, i));
		}

		return elements[cursor++];
	}
}
