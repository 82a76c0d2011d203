/*
 * Defines ASN.1 type descriptors as shared constants, each holding a tag number, a tag class and a
 * display name, and links some of them to implementation classes so that createASN1 can build a
 * matching ASN1 object. The names and the class names are rebuilt at class-load time by decode
 * from the static short table, so the table and offset must be set up before any constant that
 * calls decode. Static fields are set up in textual order. The static block then runs init, which
 * loads each implementation class once, caches it, and registers it against asn1Class and its
 * type. Equality and hashing use only tag number and tag class.
 */
package com.lordara.license.crypto.asn1;

/**
 * This class represents ASN1 type
 *
 */
public class ASN1Type implements ASN1Constant, Cloneable {
	/**
	 * These fields are mutable and protected, and createASN1 writes TagNo on a created object's
	 * TYPE. Because equals and hashCode read TagNo and TagClass, changing them after an instance
	 * is used as a hash key breaks lookups.
	 */
	protected String TypeName;
	protected int TagNo;
	protected int TagClass;

	/**
	 * Holds the deltas that decode adds together to rebuild each name. Every decode call indexes
	 * into it from a fixed start, so inserting or removing entries shifts every string built after
	 * that point.
	 */
	private static final short[] encodedTable = {6, -57, -47, -20, -1865, -1878, -1878, -1837, -1831, -1866, -1873, -1859, -1871,
			-1872, -1876, -1834, -1831, -1866, -1873, -1859, -1871, -1834, -1855, -1873, -1851, -1881, -1853, -1867,
			-1847, -1885, -1865, -1880, -1843, -1860, -1872, -14068, -8228, 964, 13876, -1805, -14051, -4227, -5192,
			15955, -1835, -1893, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802,
			-1867, -1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813,
			-1846, -1869, -1925, -1867, -1843, -1820, -1865, -1891, -1835, -1875, -1866, -1857, -1853, -1916, -1813,
			-1863, -1866, -1873, -1859, -1871, -1852, -1865, -1858, -1879, -1845, -1868, -1903, -1826, -1867, -1875,
			-1866, -1858, -1867, -1861, -1870, -1834, -1855, -1873, -1851, -1881, -1853, -1889, -1831, -1866, -1873,
			-1859, -1871, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867,
			-1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846,
			-1869, -1925, -1867, -1831, -1845, -1856, -1869, -1866, -1847, -1907, -1869, -1852, -1866, -1927, -1805,
			-1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870, -1862, -1855, -1859, -1878, -1919,
			-1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869, -1925, -1867, -1844, -1851, -1864,
			-1867, -1871, -1868, -1851, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922,
			-1802, -1867, -1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929,
			-1813, -1846, -1869, -1925, -1867, -1827, -1878, -1849, -1871, -1869, -1854, -1831, -1866, -1873, -1859,
			-1871, -1894, -1869, -1830, -1831, -1866, -1873, -1859, -1871, -1846, -1869, -1896, -1861, -1881, -1878,
			-1849, -1830, -1873, -1859, -1858, -1883, -1863, -1854, -1871, -1882, -1831, -1866, -1873, -1859, -1871,
			-1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870, -1862,
			-1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869, -1925,
			-1867, -1839, -1834, -1855, -1873, -1851, -1881, -1853, -1867, -1847, -1885, -1865, -1880, -1843, -1860,
			-1872, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870,
			-1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869,
			-1925, -1867, -1837, -1859, -1858, -1879, -1862, -1866, -1851, -1862, -1873, -1851, -1885, -1845, -1879,
			-1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870, -1862,
			-1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869, -1925,
			-1867, -1832, -1857, -1873, -1864, -1871, -1869, -1851, -1881, -1851, -1863, -1882, -1853, -1855, -1857,
			-1872, -1872, -1851, -1881, -1845, -1879, -1865, -1859, -1858, -1879, -1862, -1866, -1851, -1857, -1873,
			-1864, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870,
			-1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869,
			-1925, -1867, -1831, -1844, -1847, -1879, -1849, -1897, -1831, -1866, -1873, -1859, -1871, -1846, -1869,
			-1925, -1881, -1791, -1854, -1947, -1786, -1857, -1873, -1864, -1851, -1864, -1867, -1871, -1868, -1851,
			-1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859, -1922, -1802, -1867, -1870, -1862,
			-1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869, -1929, -1813, -1846, -1869, -1925,
			-1867, -1845, -1846, -1869, -1893, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859,
			-1922, -1802, -1867, -1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869,
			-1929, -1813, -1846, -1869, -1925, -1867, -1844, -1825, -1853, -1897, -1831, -1866, -1873, -1859, -1871,
			-1849, -1864, -1868, -1867, -1870, -1866, -1845, -1875, -1858, -1865, -1772, -1956, -13964, -10796, 19168,
			-19168, 4712, 8864, -1835, -1893, -1825, -1872, -1872, -1851, -1873, -1870, -1880, -1831, -1866, -1873,
			-1859, -1871, -1865, -1881, -1847, -1843, -1860, -1872, -1852, -1866, -1927, -1805, -1859, -1869, -1853,
			-1879, -1866, -1859, -1922, -1802, -1867, -1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857,
			-1873, -1860, -1869, -1929, -1813, -1846, -1869, -1925, -1867, -1827, -1878, -1852, -1860, -1880, -1855,
			-1875, -1862, -1878, -1852, -1860, -1880, -1855, -1875, -1862, -1876, -1847, -1879, -1849, -1916, -1813,
			-1863, -1866, -1873, -1859, -1871, -1852, -1866, -1927, -1805, -1859, -1869, -1853, -1879, -1866, -1859,
			-1922, -1802, -1867, -1870, -1862, -1855, -1859, -1878, -1919, -1811, -1849, -1857, -1873, -1860, -1869,
			-1929, -1813, -1846, -1869, -1925, -1867, -1825, -1865, -1881, -1847, -1843, -1860, -1872, -1877, -1856,
			-1869, -1866, -1847, -1916, -1823, -1869, -1863, -1855, -1858, -1875, -1867, -1861, -1868, -1851, -1871,
			-1867, -1861, -1863, -1856, -1873, -1845, -1854, -1874, -1871, -1854, -1871, -1882, -1831, -1866, -1873,
			-1859, -1871};
	/**
	 * This field is not final, yet every decode argument built from it is evaluated once, during
	 * static initialisation. It must stay declared above the constants: if it were declared later,
	 * those expressions would read its default 0.
	 */
	private static int offset = 2;

	/**
	 * Each universal constant uses tag class 0 and its standard ASN.1 tag number; the name is only
	 * used by getName and toString.
	 */
	public static final ASN1Type Unknown = new ASN1Type(
			0,
			decode(40, offset | 0xc, encodedTable[0]),
			0
			);
	public static final ASN1Type Boolean = new ASN1Type(
			1,
			decode(40, 33, 236),
			0
			);
	public static final ASN1Type Integer = new ASN1Type(
			2,
			decode(40, offset | 0x18, offset | 0x128),
			0
			);
	public static final ASN1Type BitString = new ASN1Type(
			3,
			decode(37, 33, 624),
			0
			);
	public static final ASN1Type OctetString = new ASN1Type(
			4,
			decode(offset | 0x21, -encodedTable[3], offset | 0x45),
			0
			);
	public static final ASN1Type Null = new ASN1Type(
			5,
			decode(offset | 0x29, (offset | 0x29) >>> 1, 292),
			0
			);
	public static final ASN1Type OID = new ASN1Type(
			6,
			decode(offset | 0x1c, -encodedTable[3], -encodedTable[3] + 2),
			0
			);
	public static final ASN1Type Enumerated = new ASN1Type(
			10,
			decode(37, offset | 0x1c, offset | 0x131),
			0
			);
	public static final ASN1Type Sequence = new ASN1Type(
			16,
			decode(offset | 0x25, 16, offset | 0x4c),
			0
			);
	public static final ASN1Type Set = new ASN1Type(
			17,
			decode(44, 16, 456),
			0
			);
	public static final ASN1Type UTF8String = new ASN1Type(
			12,
			decode(37, offset | 0xc, 704),
			0
			);
	public static final ASN1Type NumericString = new ASN1Type(
			18,
			decode(offset | 0x20, 21, offset | 0x85),
			0
			);
	public static final ASN1Type PrintableString = new ASN1Type(
			19,
			decode(32, offset | 0x11, offset | 0x1c4),
			0
			);
	public static final ASN1Type T61String = new ASN1Type(
			20,
			decode(offset | 0x24, offset | 0xd, 469),
			0
			);
	public static final ASN1Type IA5String = new ASN1Type(
			22,
			decode(offset | 0x24, offset | 0x18, offset | 0x2b5),
			0
			);
	public static final ASN1Type UTCTime = new ASN1Type(
			23,
			decode(40, offset | 0xc, offset | 0x79),
			0
			);
	public static final ASN1Type GeneralizedTime = new ASN1Type(
			24,
			decode(32, 28, offset | 0x2ad),
			0
			);
	public static final ASN1Type VisibleString = new ASN1Type(
			26,
			decode(offset | 0x20, 13, offset - 2),
			0
			);
	public static final ASN1Type GeneralString = new ASN1Type(
			27,
			decode(offset | 0x20, 28, 600),
			0
			);
	public static final ASN1Type UniString = new ASN1Type(
			30,
			decode(offset | 0x24, offset | 0xc, 477),
			0
			);

	/**
	 * Tag class 128 is the ASN.1 context-specific class bit pattern (0x80). Its name is built from
	 * the same decode arguments that toString uses as the context-specific label.
	 */
	public static final ASN1Type ConSpec = new ASN1Type(
			128,
			decode(offset | 0x1d, (offset | 0x1d) + 1, ((offset | 0x1d) + 1) | 0x247),
			128
			);
	/**
	 * This is the single registry key for every context-specific type. createASN1 maps any
	 * class-128 type to it and then copies the real tag number onto the result.
	 */
	private static final ASN1Type taggedZeroType = new ASN1Type(
			0,
			decode(offset | 0x1d, (offset | 0x1d) + 1, ((offset | 0x1d) + 1) | 0x247),
			128
			);
	/**
	 * These cache fields start null. init fills each one on first use, so a repeated init call
	 * reuses the loaded Class objects instead of loading them again.
	 */
	private static Class bitStringClass;
	private static Class booleanClass;
	private static Class oidClass;
	private static Class integerClass;
	private static Class nullClass;
	private static Class octetStringClass;
	private static Class utcTimeClass;
	private static Class generalizedTimeClass;
	private static Class sequenceClass;
	private static Class setClass;
	private static Class taggedZeroClass;
	private static Class asn1ClassCache;
	/**
	 * When this runs, asn1ClassCache still holds its default null, so the class is loaded here and
	 * stored in both fields. A missing class surfaces as NoClassDefFoundError from loadClass,
	 * which fails initialisation of ASN1Type.
	 */
	private static final Class asn1Class =
		asn1ClassCache != null
		? asn1ClassCache
		: (asn1ClassCache =
			loadClass(decode(offset | 9, offset - 2, (offset - 2) | 0xe6)));

	/**
	 * register is called statically, while create goes through this instance.
	 */
	private static final ASN1ClassRegistry classRegistry = new ASN1ClassRegistry();

    static {
        // The block sits after every constant, asn1Class and classRegistry, so init sees them all
        // set. Moving it higher would register null keys or null classes.
        init();
    }
	/**
	 * This intialize ASN1Type and register matchin type and class.
	 */
	public static void init() {
		// Each call pairs one type constant with its loaded implementation class under asn1Class.
		// Only the types registered here, plus taggedZeroType for context-specific tags, can be
		// created by createASN1.
		ASN1ClassRegistry.register(
				asn1Class,
				BitString,
				bitStringClass != null
				? bitStringClass
				: (bitStringClass = loadClass(decode(encodedTable[0], offset - 2, (offset - 2) | 0xc3))));
		ASN1ClassRegistry.register(
				asn1Class,
				Boolean,
				booleanClass != null
				? booleanClass
				: (booleanClass = loadClass(decode(offset << 2, offset - 2, (offset - 2) | 0x225))));
		ASN1ClassRegistry.register(
				asn1Class,
				OID,
				oidClass != null
				? oidClass
				: (oidClass = loadClass(decode(offset + 5, offset - 2, (offset - 2) | 0x24c))));
		ASN1ClassRegistry.register(
				asn1Class,
				Integer,
				integerClass != null
				? integerClass
				: (integerClass = loadClass(decode(offset << 2, offset - 2, (offset - 2) | 0x18a))));
		ASN1ClassRegistry.register(
				asn1Class,
				Null,
				nullClass != null
				? nullClass
				: (nullClass = loadClass(decode(offset | 9, offset - 2, (offset - 2) | 0x15e))));
		ASN1ClassRegistry.register(
				asn1Class,
				OctetString,
				octetStringClass != null
				? octetStringClass
				: (octetStringClass = loadClass(decode(offset + 2, (offset + 2) - 4, ((offset + 2) - 4) | 0x121))));
		ASN1ClassRegistry.register(
				asn1Class,
				UTCTime,
				utcTimeClass != null
				? utcTimeClass
				: (utcTimeClass = loadClass(decode(offset << 2, offset - 2, (offset - 2) | 0x3c))));
		ASN1ClassRegistry.register(
				asn1Class,
				GeneralizedTime,
				generalizedTimeClass != null
				? generalizedTimeClass
				: (generalizedTimeClass =
					loadClass(decode(offset - 2, offset - 2, (offset - 2) | 0x1b8))));
		ASN1ClassRegistry.register(
				asn1Class,
				Sequence,
				sequenceClass != null
				? sequenceClass
				: (sequenceClass =
					loadClass(decode(offset + 5, offset - 2, (offset - 2) | 0x75))));
		ASN1ClassRegistry.register(
				asn1Class,
				Set,
				setClass != null
				? setClass
				: (setClass =
					loadClass(decode(12, offset - 2, (offset - 2) | 0x1ff))));
		ASN1ClassRegistry.register(
				asn1Class,
				taggedZeroType,
				taggedZeroClass != null
				? taggedZeroClass
				: (taggedZeroClass =
					loadClass(decode(offset << 2, offset - 2, (offset - 2) | 0x296))));
	}
	/**
	 * This constructs Asn1 Type with tag number, name and tag classs
	 * @param tagNo - the tag number
	 * @param name - the tag name
	 * @param tagClass - the tag class
	 */
	public ASN1Type(int tagNo, String name, int tagClass) {
		// Arguments are stored without checks, so any name, including null, and any tag class
		// value are accepted.
		TagNo = tagNo;
		TypeName = name;
		TagClass = tagClass;
	}

	/**
	 * Creates an ASN.1 object of the given ASN.1 type.
	 */
	static ASN1 createASN1(ASN1Type type) throws InstantiationException {
		// A null type is treated as Null, so callers get a registered object rather than a failed
		// lookup.
		if(type == null) type = Null;

		ASN1 asn1 = null;
		// Context-specific types all share one implementation, so the lookup uses taggedZeroType,
		// not the caller's type, which need not be registered.
		if(type.TagClass == 128) {
			asn1 = (ASN1)(classRegistry.create(asn1Class, taggedZeroType, false));
			if(asn1 != null) {
				// The created object comes back with tag 0 from taggedZeroType. The caller's tag
				// number is written over it, while its tag class stays 128.
				asn1.TYPE.TagNo = type.TagNo;
			} else {
				// Only the context-specific path throws when the registry returns null. On the
				// other path a null from create is returned to the caller unchanged.
				throw new InstantiationException(decode(offset | 0x21, offset, offset | 0xf5));
			}
		} else {
			asn1 = (ASN1)(classRegistry.create(asn1Class, type, false));
		}

		return asn1;
	}

	/**
	 * Builds a new ASN1Type from the three fields instead of calling super.clone, so a subclass
	 * instance clones to the base class.
	 */
	public Object clone() {
		return new ASN1Type(TagNo, TypeName, TagClass);
	}
	private static Class loadClass(String className) {
		try {
			// Any ClassNotFoundException becomes an Error. Because loadClass runs during static
			// initialisation, a missing class makes ASN1Type itself fail to initialise.
			return Class.forName(className);
		} catch (ClassNotFoundException ee) {
			throw new NoClassDefFoundError(ee.getMessage());
		}
	}
	public boolean equals(Object obj) {
		boolean res = false;

		if(obj instanceof ASN1Type) {
			ASN1Type other = (ASN1Type)obj;
			// The name is ignored, so two types with the same tag number and class are equal even
			// if their names differ.
			res = (TagNo == other.TagNo && TagClass == other.TagClass);
		}

		return res;
	}

	public String getName() {
		return TypeName;
	}

	public int getTagClass() {
		return TagClass;
	}
	public int getTagNumber() {
		return TagNo;
	}

	public int hashCode() {
		// The tag class is shifted into the top byte, consistent with equals. For example,
		// Sequence (16, class 0) hashes to 16, while ConSpec (128, class 128) gives 128 << 24 =
		// -2147483648, ORed with 128 to give -2147483520. Tag numbers of 2^24 or more overlap the
		// class bits.
		return TagNo | (TagClass << 24);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(decode(41, offset | 0x20, 461));
		// Tag classes 64, 128 and 192 are the ASN.1 application, context-specific and private bit
		// patterns. Any other value, including universal 0, takes the last branch.
		if(TagClass == 64) {
			buf.append(decode(36, 34, offset | 0x99));
		} else if(TagClass == 128) {
			buf.append(decode(offset | 0x1d, (offset | 0x1d) + 1, ((offset | 0x1d) + 1) | 0x247));
		} else if(TagClass == 192) {
			buf.append(decode(40, offset | 0x11, 356));
		} else {
			buf.append(decode(offset | 0x24, offset | 0xc, offset | 0x139));
		}
		// The type name and tag number are placed between decoded separators after the class
		// label.
		buf.append(decode(offset | 0x21, offset | 0x41, 673) +
				TypeName +
				decode(36, offset | 0x41, 145) +
				TagNo +
				decode(offset | 0x2c, encodedTable[0], 356));

		return buf.toString();
    }

    /**
     * Decodes a string from the encoded table.
     */
    private static String decode(int length, int start, int key) {
        // The key becomes a table index: the first character uses no table entry, and character k
        // reads encoded[707 - key + k].
        key = 707 - key;
        short encoded[] = encodedTable;
        // The argument is subtracted from 47, so for example 44 yields 3 characters. An argument
        // of 47 gives an empty array that the first store overruns, and anything above 47 gives a
        // negative array size.
        length = 47 - length;
        start = 99 - start;
        char out[] = new char[length];
        if(encoded == null) start = length + key + 1864;
        // Each later character is the previous code plus the table entry plus 1864, cast to char,
        // so values wrap to 16 bits. An index past the table's end throws
        // ArrayIndexOutOfBoundsException.
        for(int i = 0, j = key; ; ) {
            out[i++] = (char)start;
            j++;
            if(i == length) break;
            start = encoded[j] + start + 1864;
        }
        return new String(out);
    }
}
