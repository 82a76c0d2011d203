/*
 * Writes a signed license file to an OutputStream. writeLicense first loads, once per instance, a
 * header section found between two marker lines of a resource located through LocalSystem, falling
 * back to an empty header on any failure. It then signs the license text with CryptoService and
 * writes the header, fixed decoded lines, the license text and the signature. All text is turned
 * into bytes with the platform default charset by getBytes().
 */
package com.lordara.license.core;

import com.lordara.license.LocalSystem;
import com.lordara.license.crypto.CryptoException;
import com.lordara.license.crypto.CryptoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * this class is responsible for generating the license file.
 */
final class LicenseWriter {
	/**
	 * Byte differences read by decodeString; some entries also serve directly as decodeString
	 * arguments in writeLicense.
	 */
	private final static byte[] encodedBytes = { 94, 115, 42, 9, 47, -18, -10, -1, -21, 11, -7, -11, -21, -47, -60, -21, 53, -11,
			-14, -6, 1, -3, -22, -9, -63, 59, -6, -11, -19, 9, -26, 9, -9, -61, -60, -21, 63, -25, 5, -7, -18, -2, -9,
			-56, -60, 40, -11, -14, -6, 1, -3, -22, -9, -63, 59, -6, -11, -19, 9, -26, 9, -9, -61, -60, -21, 60, -18,
			-10, -1, -21, 11, -7, -11, -21, -47, -6, -21, -9, -7, -7, -5, -3, -17, -21, 49, -11, -12, -5, -46, 36, -11,
			-12, -5, -46, -12, -6, -10, 0, 50, -25, 5, -7, -18, -2, -9, -56, -60 };

	private static int KEY = 7;

	/**
	 * Header text kept after the first writeLicense call, including an empty header after a failed
	 * load, so the resource is read at most once per instance.
	 */
	private String cachedData = null;
	private String licenseText = null;
	/**
	 * Holds the signature from the latest writeLicense call.
	 */
	private String signature = null;

	LicenseWriter(String licenseText) {
		this.licenseText = licenseText;
	}

	/**
	 * Builds lastIndex + 1 bytes. The first is 112 - 2 * seed; the byte at position j adds
	 * table[offset + 3 + j] plus 8 to the previous one, narrowed to byte. The deprecated
	 * String(byte[], int) constructor maps each byte to a char with high byte 0, giving codes 0 to
	 * 255 without a charset. Example: seed 6 gives 100; an entry of -10 then gives 100 - 10 + 8 =
	 * 98.
	 */
	private static String decodeString(int lastIndex, int offset, int seed) {
		byte[] table = encodedBytes;
		int value = 112 - seed * 2;
		int length = lastIndex + 1;
		int k = offset + 4;

		byte[] retVal = new byte[length];
		int idx;
		if (table == null) {
			k++;
			value = value + length + 8;
			idx = 0;
		} else {
			idx = 0;
		}

		while (true) {
			int next = idx + 1;
			retVal[idx] = (byte) value;
			if (next == length) {
				return new String(retVal, 0);
			}
			byte b = table[k];
			k++;
			value = b + value + 8;
			idx = next;
		}
	}

	/**
	 * Skips lines until one equals beginStr exactly, returning null if none does or if endStr
	 * never follows. Each collected line gets lineSeparator appended and the final one is cut off,
	 * so lines a and b with separator "\n" give "a\nb". A body of one empty line keeps its
	 * separator, since the buffer is then not longer than it.
	 */
	private static StringBuffer readSection(BufferedReader in, String beginStr,
			String endStr, String lineSeparator) throws IOException {
		StringBuffer retval = null;
		StringBuffer buffer = new StringBuffer();
		String line = null;
		do {
			line = in.readLine();
			if (line == null) {
				return retval;
			}
		} while (!line.equals(beginStr));

		while ((line = in.readLine()) != null) {
			if (line.equals(endStr)) {
				//
				// Cut last line separator;
				//

				if (buffer.length() > lineSeparator.length()) {
					buffer.delete(buffer.length() - lineSeparator.length(),
							buffer.length());
				}
				return buffer;
			}
			buffer.append(line + lineSeparator);
		}

		return retval;
	}

	/**
	 * Header loading errors are swallowed, but signing and write failures propagate as
	 * CryptoException or IOException. The signature is recomputed on every call from timeGap,
	 * algorithm and the license text bytes.
	 */
	final void writeLicense(long timeGap, String algorithm, OutputStream os)
			throws CryptoException, IOException {
		if (cachedData == null) {
			InputStream in = LocalSystem.getLocalJarInputStream(decodeString(
					KEY + 1, KEY | 0x40, encodedBytes[97]));
			if (in != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));
				try {
					byte b = encodedBytes[38];
					String begin = decodeString(b, b | 0x50, -encodedBytes[30]);
					int e = -encodedBytes[19];
					String end = decodeString(e, e | 0x49, -encodedBytes[30]);
					byte s = encodedBytes[97];
					String lineDelimeter = decodeString(s, s, s | 0x33);

					StringBuffer sb = readSection(reader, begin, end,
							lineDelimeter);

					if (sb == null)
						throw new IOException();

					String header = sb.toString();
					if (header == null)
						throw new IOException();

					cachedData = header;
				} catch (Exception ignore) {
				} finally {
					try {
						// The resource stream is closed whether reading succeeded or not; failures
						// to close are ignored.
						in.close();
					} catch (Exception ignore) {
					}
				}
			}

			// Marks loading as done even when the resource was missing or unreadable, so later
			// calls do not retry.
			if (cachedData == null) {
				cachedData = "";
			}
		}
		signature = CryptoService.getSignature(timeGap, algorithm, licenseText
				.getBytes());
		// Writes the header, then a delimiter and fixed decoded lines, the license text, more
		// fixed lines, the signature, a delimiter and a closing decoded line.
		os.write(cachedData.getBytes());
		int r = encodedBytes[97];
		os.write(decodeString(r,
				r, r | 0x33).getBytes());

		os.write(decodeString(encodedBytes[3], encodedBytes[0], -encodedBytes[30]).getBytes());
		os.write(decodeString(KEY - 3, 90, KEY | 0x18).getBytes());
		int n = encodedBytes[97];
		os.write(decodeString(n,
				n, n | 0x33).getBytes());

		int p = -encodedBytes[6];
		os.write(decodeString(p, p | 0x15, -encodedBytes[30]).getBytes());
		os.write(decodeString(-encodedBytes[28], encodedBytes[2] - 1, -encodedBytes[30]).getBytes());

		// These are the same bytes that were signed above, since both come from
		// licenseText.getBytes() with the default charset.
		os.write(licenseText.getBytes());
		os.write(decodeString(20, encodedBytes[9], -encodedBytes[30]).getBytes());
		os.write(decodeString(encodedBytes[9], encodedBytes[97], -encodedBytes[30]).getBytes());
		os.write(signature.getBytes());
		int m = encodedBytes[97];
		os.write(decodeString(m,
				m, m | 0x33).getBytes());

		os.write(decodeString(encodedBytes[9], encodedBytes[65], -encodedBytes[30]).getBytes());
	}

}
