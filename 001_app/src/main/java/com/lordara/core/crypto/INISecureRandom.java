/*
 * Produces arrays of random bytes, with the overloads supplying default algorithm and provider
 * strings and all calls ending in the four-argument method. When the provider's VERSION_DOUBLE
 * equals 4.1, that method loads a class by a decoded name, constructs it with the algorithm string
 * and invokes a decoded method to fill the buffer. Otherwise it draws from a SecureRandom of the
 * named provider, seeded with 60 bytes from a default SecureRandom, and logs and rethrows failures
 * the same way the digest class does.
 */
package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.core.util.LogUtil;
import com.lordara.provider.crypto.LordaraProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

public class INISecureRandom extends CryptoVerification {

	/**
	 * randomOffset & 111 is 42. The decoded string goes to doSecureRandom(String), so the result
	 * is 16 bytes.
	 */
	public byte[] doSecureRandom() throws Exception {
		
		return doSecureRandom(decodeString(208, 3, randomOffset & 111));
	}
		
	public byte[] doSecureRandom(int randomLength) throws Exception {
		
		return doSecureRandom(randomLength, decodeString(208, 3, randomOffset & 111), LordaraProvider.NAME);
	}	
	
	public byte[] doSecureRandom(int randomLength, String algorithm) throws Exception {
				
		return doSecureRandom(randomLength, algorithm, LordaraProvider.NAME);
	}

	public byte[] doSecureRandom(int randomLength, String algorithm, String providerName) throws Exception {
		
		byte[] randomBytes = null;

		// An exact double comparison selects the reflective path, which has no catch, so
		// reflection or construction errors propagate unlogged.
		if (LordaraProvider.VERSION_DOUBLE == 4.1) {
			randomBytes = new byte[randomLength];
			// Here securerandomkey is 42 and q is 58, so the class name is decoded as 43
			// characters.
			int securerandomkey = randomOffset & 111;
			int q = securerandomkey | 16;
			Class<?> random = Class.forName(decodeString(98, securerandomkey, q));
			Constructor<?> construct = random.getConstructor(new Class[] { String.class });
			Object object = construct.newInstance(new Object[] { algorithm });
			// The method looked up takes (byte[], int, int). Its offset argument is parsed from a
			// one-character decoded string, and its length is randomLength converted to text and
			// back.
			Method method = random.getMethod(decodeString(randomOffset & 124, ENCODED[0], 69), new Class[] { byte[].class, int.class, int.class });
			method.invoke(object, new Object[] { randomBytes, Integer.valueOf(decodeString(110, 0, 7)), Integer.valueOf(String.valueOf(randomLength)) });
		} else {
			try {
				byte[] seed = new byte[60];

				// The SecureRandom algorithm name comes from decodeString rather than the
				// algorithm parameter, which appears only in log messages on this path.
				SecureRandom random = SecureRandom.getInstance(decodeString(0, 17, 29), providerName);
				SecureRandom rnd = new SecureRandom();

				rnd.nextBytes(seed);
				// setSeed on a SecureRandom supplements its existing seed rather than replacing
				// it.
				random.setSeed(seed);

				// A negative randomLength throws NegativeArraySizeException here, and the generic
				// catch rethrows it as a bare Exception.
				randomBytes = new byte[randomLength];
				
				random.nextBytes(randomBytes);							
			} catch (NoSuchProviderException e) {
				INISAFECore.CoreLogger(1, decodeString(205, 31, 71) + providerName + decodeString(110, 0, 0));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new NoSuchProviderException(decodeString(17, 17, 37) + providerName);
			} catch (NoSuchAlgorithmException e) {
				// With randomOffset 186, ex is 48 and half is 24.
				int ex = randomOffset & 116;
				int half = ex >>> 1;
				INISAFECore.CoreLogger(1, decodeString(ex, half, -13929) + algorithm + decodeString(110, 0, 0));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new NoSuchAlgorithmException(decodeString(174, randomOffset & 87, 37) + algorithm);
			} catch (Exception e) {
				// randomOffset >>> 2 is 46 and randomOffset & 92 is 24.
				INISAFECore.CoreLogger(1, decodeString(156, randomOffset >>> 2, -13929) + randomLength + decodeString(randomOffset & 92, ENCODED[0] - 1, 52)  + algorithm
						+ decodeString(110, 12, 52) + providerName + decodeString(randomOffset & 92, 0, 52));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
				throw new Exception();
			}
		}
		
		return randomBytes;
	}
	/**
	 * The parameter is used as the algorithm string, and the length is fixed at 16.
	 */
	public byte[] doSecureRandom(String reservation) throws Exception {

		return doSecureRandom(16, reservation, LordaraProvider.NAME);
	}

	// Builds a string from ENCODED, each character derived from the previous one and the next table entry
	static private String decodeString(int offset, int length, int key){
		// Starts at key + 41, and each next character is the previous one minus the table entry
		// plus 1685, reading upward from index 212 - offset. With offset 208, the first entry read
		// is ENCODED[4], and the last index read is 212 - offset + length - 1.
		int ch = key + 41;
		int pos = -1;
		int count = length + 1;
		short[] table = ENCODED;
		int start = 212 - offset;
		char[] chars = new char[count];
		int last = count - 1;
		int tableIndex;
		if (table == null) {
			tableIndex = start;
			tableIndex++;
			ch = start - ch + 1685;
		} else {
			tableIndex = start;
		}
		while (true) {
			pos++;
			chars[pos] = (char) ch;
			if (pos == last) {
				return new String(chars);
			}
			short delta = table[tableIndex];
			tableIndex++;
			ch = ch - delta + 1685;
		}
	}

	private static final short[] ENCODED = {8, 76, 102, 8, 1696, 1692, 1701, 1683, 1688, 1678, 1698, 1690, 1684, 1672, 19851,
			-16399, 14967, 2959, -12871, 17565, -14195, 16623, 2470, 5762, 1657, -18101, 1699, 1677, 1613, 1683, 1688,
			1678, 1698, 1690, 1684, 1672, 1741, 1711, 1652, 1764, 1602, 1683, 1703, 1680, 1757, 1620, 1674, 1690, 1677,
			1682, 1694, 1674, 1697, 1680, 1736, 1711, 2112, -1714, -9263, 13897, 10449, -19291, 19689, -4123, 4025,
			-12851, 1634, 1667, 1687, 1667, 1688, 1698, 1704, 1670, 1672, 1695, 1674, 1687, 1762, 17880, 1601, -14426,
			15780, -12410, 16529, 4961, 5101, -19851, 19097, 468, -3606, 6504, 5762, 1657, -18101, 1699, 1602, 1695,
			1668, 1706, 1725, 1655, 1734, 1697, 1605, 1683, 1688, 1678, 1698, 1690, 1684, 1672, 1738, 1655, 1673, 1687,
			1748, 1626, 1680, 1690, 1674, 1700, 1687, 1680, 1743, 1619, 1683, 1688, 1678, 1698, 1690, 1684, 1672, 1753,
			1632, 1670, 1678, 1694, 1681, 1690, 1750, 1617, 1702, 1672, 1695, 1674, 1687, 1748, 1659, 1660, 1667, 1696,
			1721, 1671, 1701, 1680, 1694, 1666, 1689, 1735, 1630, 1690, 1700, 1671, 2437, -2035, 4653, -12235, 16747,
			6475, -18167, 16745, 7937, -1591, -2391, -12275, 16176, 6994, 1657, -18101, 1699, 1677, 16753, 7937, -1591,
			-2391, -12301, 1711, 1734, 1697, 1620, 1674, 1690, 1727, 1655, 1652, 1764, 1602, 1683, 1703, 1680, 1757,
			1605, 1683, 1688, 1678, 1698, 1690, 1684, 1672, 1741, 1711, 1682, 1678, 1682, 1719, 1678, 1687, 1694, 1680,
			1670, 1638, 1685, 1696, 1676, 1695, 1680, 1670, 1754};

	/**
	 * All the masked and shifted decodeString arguments above derive from 186, so any change to it
	 * changes every decoded name and message.
	 */
	private static int randomOffset = 186;
		

}
