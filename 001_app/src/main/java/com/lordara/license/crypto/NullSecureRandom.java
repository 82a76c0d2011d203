package com.lordara.license.crypto;

/**
 * A SecureRandom that never produces bytes and ignores seeds; nextBytes leaves the array exactly
 * as passed in.
 */
abstract class NullSecureRandom extends SecureRandom {

	private static final short[] codeTable={5,-55,-80,103,1124,1104,1124,1103,1093,1087,1121,1119,1096,1117,1104,1029,-13398,-130,4834,-2622,16846,-15089,1190,17217,-12989,15201,-19226,4382,18162,-13738,-2170,19226,-16306,2323,17327,1080,1118,1104,1043,1165,1111,1101,1117,1091,1104,1111,1048,1168,1103,1100,1108,1115,1111,1092,1051,1159,1121,1113,1097,1110,1101,1041,1143,1095,1099,1090,1139,1121,1119,1096,1117,1104};
	private static int codeOffset = 203;
	private static Class randomClass;
	private static Class cachedRandomClass;

	static {
		Class cls;

		// Runs once at class initialization. A NoClassDefFoundError from loadClass escapes
		// initialization, and later uses of this class fail as well.
		if (cachedRandomClass != null)
			cls = cachedRandomClass;
		else {

			cls = loadClass(decodeText(0, 0, 1));
			cachedRandomClass = cls;
		}
		randomClass = cls;
	}


	/**
	 * Creates and returns an instance of the configured <code>SecureRandom</code> class.
	 *
	 * @return The <code>SecureRandom</code> object.
	 */
	public static final SecureRandom getDefault() {
		// Every call returns a new instance of the class resolved at load time.
		return createRandom(randomClass);
	}


	/**
	 * Instantiates the given <code>SecureRandom</code> class.
	 */
	private static SecureRandom createRandom(Class c) throws RuntimeException {
		try {
			// Needs an accessible no-argument constructor. Any failure is printed and rethrown as
			// RuntimeException with the cause's message.
			return (SecureRandom)c.newInstance();

		} catch (Exception e) {
			e.printStackTrace();
			// codeOffset & 5 is 1 when codeOffset is 203, so the call is decodeText(1, 1, 0).
			throw new RuntimeException(decodeText(codeOffset & 5, codeOffset & 5, (codeOffset & 5) - 1) + e.getMessage());
		}
	}

	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Decodes an entry of the string table.
	 */
	private static String decodeText(int x, int size, int l) {
		short[] codeTable = NullSecureRandom.codeTable;
		// Produces 37 - 4 * size characters. The first is 99 - 16 * x; each next adds a table
		// entry minus 1106, starting at index 32 * l + 4. For example, size 1 and l 0 give 33
		// characters read from index 4.
		int length = 37 - size * 4;
		int value = 99 - x * 16;
		int z = -1;
		int pos = l * 32 + 4;
		char[] y = new char[length];
		int last = length - 1;
		if (codeTable == null) {
			value = value + pos - 1106;
			pos++;
		}
		while (true) {
			z++;
			y[z] = (char) value;
			if (z == last) {
				return new String(y);
			}
			value = codeTable[pos] + value - 1106;
			pos++;
		}
	}



	
	/**
	 * Generates a user-specified number of random bytes. Simply returns without changing anything.
	 *
	 * @param bytes The array to be filled in with random bytes.
	 */
	public synchronized final void nextBytes(byte[] bytes) {
	}


	/**
	 * Converts the seed to bytes and passes them to {@link #setSeed(byte[])}.
	 *
	 * @param lseed The seed value.
	 */
	public final void setSeed(long lseed) {
		byte[] seed = new byte[8];

		// The low byte goes to index 7, and each earlier index takes the next higher byte.
		for (int i = 7; i > 0; i--) {
			seed[i] = (byte)lseed;
			lseed = lseed >>> 8;
		}
		setSeed(seed);
	}


	/**
	 * Inherited method. Simply returns without changing anything.
	 *
	 * @param seed The seed bytes.
	 */
	public synchronized final void setSeed(byte[] seed) {
	}

	
}
