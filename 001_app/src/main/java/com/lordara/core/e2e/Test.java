/*
 * Builds a digit string from seedBytes, parses it as a long, and passes that number to
 * IniPluginSeedManager to get a seed and a session key, which together construct an
 * IniPluginPermutationTable.
 */
package com.lordara.core.e2e;

public class Test {
	private static final byte seedBytes[] = { 59, 55, -122, 48, 3, -6, 6, -4, 4, 0, 6, -6, 5 };
	public static void main(String args[]) {
		byte [] serviceKey= new byte [10 - seedBytes[9] * 2];
		int code = 52 - seedBytes[9] * 3;
		// Each later byte is the previous code minus the next seedBytes entry plus one; the loop
		// ends after filling the last slot.
		for (int i = seedBytes[9] - 1 + 4, j = serviceKey.length - 1, k = 0;; ) {
			serviceKey[k] = (byte) code;
			if (k == j)
				break;
			++k;
			code = code - seedBytes[++i] + 1;
		}
		// Uses the high-byte constructor, so each byte becomes one char with a zero high byte.
		String rqscInput = new String(serviceKey, 0);
		
		long seed = IniPluginSeedManager.generateSeed(0xd1, 0x14d, Long.parseLong(rqscInput));
                
                byte[] session = IniPluginSeedManager.generateSessionKey(0xd1, 0x14d, Long.parseLong(rqscInput));
                
                IniPluginPermutationTable table = new IniPluginPermutationTable(seed, session);
	}
}
