/*
 * Derives a 31-bit seed and a 16-byte session key from two selector integers and a time value.
 * makeCustomMS picks a customKeys entry by rand modulo 16, repeats it into 16 bytes, digests that
 * buffer rand times and reads back the first four bytes. makePartnerMS picks a partnerKeys entry
 * by rand modulo 11. Both public generators XOR these with time, log failures, and return -1 or
 * null. All digests use the shared static digestKey, which setSeedManagerLogger can replace.
 */
package com.lordara.core.e2e;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.util.LogUtil;

import java.math.BigInteger;

public final class IniPluginSeedManager {

	/*************** String Obfuscation ***************/
	private static final short[] encodedTable={
			86, -119, 85, 115, 10, -13, 2, -34, 9, -9
			,-10, -77, 17, -35, 7, 63, -23, 5, -9, -19
			,-3, -10, -44, 17, 11, -90, 23, -12, 10, -56
			,-18, 17, -35, -27, -4, -14, 1, -27, -4, -10
			,-46, -10708, -3769, 14450, 28, -28, 10, 15, -70, 42, 9, -9
			,-10, -32, 11, 4, -22, -3, -11, 4, -91, -14937
			,14919, -15685, 1327, 14331, -16253, 1524, -4754, 19447, 42, 9
			,-9, -10, -77, -21527, 6953, 14547, -21349, 5091, 5279, -8909
			,19843, -19557, 5444, 14086, -14853, -3285, -3425, 21527, -9, -17421
			,1208, 5282, -4828, -4086, 19, 19777, -23, -16232
			,110, 1251, -3285, 18111, 17, -35, -3, -10
			,-13, -4, -10, -85, 23, -12, 10, -56
			,-18, -9, -9, -9, -9, 17, -35, 41
			,-11, -8, -14, -11, -41, -3, -60, 17
			,-35, 7, 63, 8, 8, -7, -15, -18
			,4, -46, -3, -60, 17, -35, 7, 63
			,9, -9, -10, -24, 20, -15, -85, 17
			,-35, 7, 63, -27, -4, -14, 1, -27
			,-4, -10, -46, -10708, -3769, 14450, 28, -28
			,10, 15, -70, 42, 9, -9, -10, -32
			,11, 4, -22, -3, -11, 4, -91, -14937
			,-1213, 16123, 63, -16, 9, -20, -81, -10945
			,-4953, -2213, 18075, -15889, 4968, -58, -8909, 19843
			,-19557, 5444, 14086, -14853, -3285, -3425, 21527, -17421
			,1208, 5282, -4828, -4086, 19, 19777, -23, -16232
			,110, 1251, -3285, 18111, 17, -35, -27, -4
			,-14, 1, -27, -4, -10, -46, -10708, -3769
			,14450, 28, -28, 10, 15, -70, 42, 9
			,-9, -10, -32, 11, 4, -22, -3, -11
			,4, -91, -14937, 14919, -15685, 1327, 14331, -16253
			,1524, -4754, 19447, 42, 9, 5, -9, -19
			,-3, -10, -44, 17, 11, -98, -21527, 6953
			,14547, -21349, 5091, 5279, -8909, 19843, -19557, 5444
			,14086, -14853, -3285, -3425, 21527, -9, -17421, 1208
			,5282, -4828, -4086, 19, 19777, -23, -16232
			,110, 1251, -3285, 18111, 17, -4, -7
			,-4, -10, -85, 23, -12, 10, -56, -18
			,-9, -9, -9, -9, -9, 17, -35, -13
			,0, -23, -7, -4, -18, -24
		};
	/**
	 * Builds a string of o+3 chars: the first is n+67, and each later one adds table[i+idx]+9 to
	 * the previous value, reading entries 326-c through 325-c+o+2.
	 */
	private static String decodeString(int c, int n, int o) {
		short[] table = encodedTable;
		int val = n+67;
		int idx = 325 - c;
		char[] buf = new char[o+3];
		int lim = o + 2;
		for (int i = 0;; i++) {
			if (i > 0)
				val += table[i + idx] + 9;
			buf[i] = (char)val;
			if (i == lim)
				break;
		}
		return new String(buf);
	}

	// master secret tables
	private static int[] customKeys = new int[] {
			0x00000000, 0x00000000, 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000, 0x00000000
	};
	private static int[] partnerKeys = new int[] {
			0x00000000, 0x00000000, 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000
	};
	private static String digestKey = decodeString(encodedTable[322], encodedTable[4], encodedTable[322]);

	/**
	 * Message digest 
	 * 
	 * @param buf
	 * @return
	 */
	private synchronized static byte[] digest(byte[] buf) {
		byte[] ret = null;
		if (buf != null) {
			try {
				INIMessageDigest md = new INIMessageDigest();
				ret = md.doDigest(buf, digestKey);
			} catch (Exception e) {
				INISAFECore.CoreLogger(1, decodeString(167, -encodedTable[151], 65));
				LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			}
		}
		return ret;
	}
	
	
	/**
	 * Combines the custom and partner master secrets with the given time into a 31 bit seed.
	 * 
	 * @param rand1
	 * @param rand2
	 * @param time
	 * @return long, or -1 on error
	 */
	public static long generateSeed(int rand1, int rand2, long time) {
		long seed = -1;
		try {
			int customMS = makeCustomMS(rand1);
			int partnerMS = makePartnerMS(rand2);		
			// The int values sign-extend to long, but the 31-bit mask drops all high bits; e.g.
			// time 0x180000005, customMS 3 and partnerMS 0 give 0x180000006, which masks to 6.
			seed = (customMS ^ partnerMS ^ time) & 0x7FFFFFFFL;
			
			if (IniPluginLogger.isDebug()) {
				IniPluginLogger.debug("", "", decodeString(encodedTable[17], encodedTable[17] | 0x28, -encodedTable[20]),
						decodeString(178, -encodedTable[191], encodedTable[8]) + Long.toHexString(time).toUpperCase());
				IniPluginLogger.debug("", "", decodeString(encodedTable[17], encodedTable[17] | 0x28, -encodedTable[20]),
						decodeString(322, encodedTable[47], encodedTable[4]) + Long.toHexString(seed).toUpperCase());
			}
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(293, -encodedTable[151], 71));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			seed = -1;
		}
		return seed;
	}
	
	
	/**
	 * Derives a 16 byte session key from the master secrets and the given time.
	 * 
	 * @param rand1
	 * @param rand2
	 * @param time
	 * @return the key, or null on error
	 */
	public static byte[] generateSessionKey(int rand1, int rand2, long time) {
		byte[] ret = null;
		try {
		
			int customMS = makeCustomMS(rand1);
			int partnerMS = makePartnerMS(rand2);
			long seed = (customMS ^ partnerMS ^ time) & 0x7FFFFFFFL;

			BigInteger bi0 		= BigInteger.valueOf(1);
			BigInteger bi2  	= BigInteger.valueOf(time & 0xFFFFFFFFL);
			BigInteger bi3  	= BigInteger.valueOf(customMS & 0xFFFFFFFFL);
			BigInteger bi4  	= BigInteger.valueOf(partnerMS & 0xFFFFFFFFL);
			BigInteger bi5		= BigInteger.valueOf(seed & 0xFFFFFFFFL); 
			
			// Packs 1, time, customMS, partnerMS and seed as 32-bit words into one 129-bit number;
			// masking each to 32 bits keeps the words from overlapping. The leading 1 fixes
			// toByteArray at 17 bytes even when time is 0, so buf[1..16] is always the four words
			// in big-endian order.
			BigInteger bigInt 	= bi0.shiftLeft(32).add(bi2).shiftLeft(32).add(bi3).shiftLeft(32).add(bi4).shiftLeft(32).add(bi5);
			byte[] buf = bigInt.toByteArray();
	
			// skip the leading marker byte and take the 16 bytes after it
			byte[] originKey = new byte[16];
			for(int i=0; i<originKey.length; ++i) originKey[i] = buf[i+1];
	
			INIMessageDigest md = new INIMessageDigest();
			// The digest must return at least 16 bytes; a shorter result throws inside the loop
			// below, and the catch turns that into null.
			byte[] digest = md.doDigest(originKey,digestKey);
			ret = new byte[16]; 
			for(int i=0; i<ret.length; ++i) {
				ret[i] = (byte)(originKey[i] ^ digest[i]);
	        }
		
		} catch (Exception e) {
			INISAFECore.CoreLogger(1, decodeString(100, -encodedTable[151], 76));
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
			ret = null;
		}
		return ret;
	}
	
	
	/**
	 * Fills 16 bytes with the selected custom key and digests them rand times.
	 * 
	 * @param rand
	 * @return int
	 */
	public synchronized static int makeCustomMS(int rand) {
		// A negative rand gives a negative index and throws here; generateSeed and
		// generateSessionKey catch that and return -1 or null.
		int key = customKeys[rand % customKeys.length];
        
		byte[] buf = new byte[16];
        // Writes the key big-endian four times to fill 16 bytes; e.g. key 0x0A0B0C0D gives 0A 0B
        // 0C 0D repeated.
        for (int i = 0; i < buf.length; i += 4) {
        	buf[i] 	= (byte)(key >>> 24);
        	buf[i+1]= (byte)(key >>> 16);
        	buf[i+2]= (byte)(key >>> 8);
        	buf[i+3]= (byte)key;
        }
        
        // Each round digests the previous output; with rand 0 the buffer is left undigested, so
        // the selected key itself is returned.
        for(int i=0; i<rand; ++i) {
        	buf = digest(buf);
        }
		// The masks stop byte sign-extension from filling the upper bits; e.g. buf[0] = (byte)0x9A
		// contributes exactly 0x9A000000.
		return ((buf[0]<<24) & 0xFF000000) | ((buf[1]<<16) & 0xFF0000) | ((buf[2]<<8) & 0xFF00) | (buf[3] & 0xFF);
	}
	
	
	/**
	 * Selects a partner key.
	 * 
	 * @param rand
	 * @return int
	 */
	public static int makePartnerMS(int rand) {
		// The table has 11 entries, so e.g. rand 20 selects index 9.
		return partnerKeys[rand % partnerKeys.length];
	}

	
	/**
	 * 
	 * @param logger
	 * @param digestKey
	 */
	public static void setSeedManagerLogger(IniPluginLogger logger, String digestKey) {
		// Replaces the static key used by every later digest call, including those in the
		// generators.
		IniPluginSeedManager.digestKey = digestKey;
	}
}
