/*
 * Loads a properties file by absolute path and keeps one loaded copy per path in a static cache,
 * reloading only when the file's modification time differs from the one stored with that copy.
 * configFileCompare is the entry point: while holding the cache lock it either returns the cached
 * copy or calls loadProperties, which reads the file and hands the result to
 * PropertyConfigurator.configure. Keys and messages are rebuilt at run time by decodeString.
 */
package com.lordara.inibase.misc;

import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * <code><b>Properties</b></code> 정보를 취급하기 위한 클래스로, 절대경로의 설정파일을 로딩하는 기능을 제공한다.
 */
public class PropertiesConfiguration {
	private static int keyBase = 125;
	private static final short[] decodeTable = {
			33, 44, -12, -109, 2256, 2257, 2188, 2241, 2251, 2235, 2261, 2248, 2241, 2267,
			2218, 2240, 2249, 2261, 2244, 2300, 2206, 2250, 2264, 2243, 2267, 2215, 2223, 2228, 2298, 2227, 2249, 2249,
			2212, 2249, 2251, 2251, 2248, 2229, 2315, 2220, 2241, 2251, 2236, 2264, 2241, 2247, 2248, 2212, 2233, 2244,
			2295, 2212, 2237, 2240, 2261, 2233, 2320, 2206, 2209, 2265, 2236, 2249, 2252, 2304, 2192, 2231, 2255, 2228,
			2318, 2181, 2244, 2249, 2245, 2257, 2233, 2244, 2257, 2250, 2232, 2314, 2220, 2241, 2251, 2252, 2212, 2233,
			2244, 2295, 2212, 2237, 2240, 2261, 2233, 2314, 2180, 2244, 2249, 2245, 2257, 2233, 2244, 2257, 2250, 2232,
			2245, 2241, 2258, 2245, 2241, 2253, 2245, 2260, 2225, 2257, 2242, 2254, 469, -561, 5206, 2254, -12262,
			16498, 2446, -12206, 13198, 5214, -11674, 17308, 8608, 1182, -18126, 2258, 16745, 2303, -12310, 18126,
			-13634, 17184, 3031, 6323, 2218, -17540, 2245, 2246, 2244, 2263, 2216, 2261, 2247, 2243, 2244, 2284, 2213,
			2245, 2246, 2244, 2263, 2265, 2244, 2245, 2245, 2246, 2244, 2263, 2216, 2258, 2260, 2233, 2242, 2263, 2233
	};

	// 인코딩된 테이블로부터 문자열을 복원한다.
	private static final String decodeString(int tableOffset, int initialValue, int lengthOffset) {
		// Builds 101 - lengthOffset chars. The first char is initialValue + 68, and each next char
		// is the previous one minus the next table entry plus 2246, cast to char.
		int value = initialValue + 68;
		int count = 101 - lengthOffset;
		int pos = 0;
		int index = 159 - tableOffset * 2;
		short[] oset = decodeTable;
		char[] sa1 = new char[count];
		if (oset == null) {
			value = index - value + 2246;
		}
		while (true) {
			index++;
			sa1[pos] = (char) value;
			if (++pos == count) {
				return new String(sa1);
			}
			value = value - oset[index] + 2246;
		}
	}

	/**
	 * Shared by every instance and keyed by full path; the same object is the monitor in
	 * configFileCompare.
	 */
	private static Properties cache = new Properties();
	/**
	 * This key is written into every loaded Properties to hold the file's modification time; the
	 * static cache object itself is the lock for the cache.
	 */
	private String timestampKey = decodeString(keyBase & 0x1b, keyBase & 0xaa, 94);

	/**
	 * A missing file, an unreadable file and a failed load all raise the same decoded message; the
	 * underlying exception is not attached.
	 */
	private static Properties loadProperties(String fullPath) throws Exception {

		File confFile = new File(fullPath);
		Properties p = new Properties();
		InputStream fisProp = null;
		if (!confFile.exists() || !confFile.canRead()) {
			throw new java.lang.Exception(decodeString(22, -16160, 74));
		}
		InputStream fisPropBuf = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(confFile);
			fisPropBuf = fis;
			fisProp = new BufferedInputStream(fisPropBuf);
			p.load(fisProp);

		} catch (Exception e) {
			throw new java.lang.Exception(decodeString(22, -16160, 74));
		} finally {
			if (fisProp != null) {
				try {
					fisProp.close();
				} catch (Exception e) {
				}
			}
			// If the FileInputStream never opened, fisPropBuf is null and the resulting exception
			// is swallowed here.
			try {
				fisPropBuf.close();
			} catch (Exception e) {
			}
		}
		PropertyConfigurator.configure(p);
		return p;
	}

	static public void main(String[] args) throws Exception {
		Properties p = (new PropertiesConfiguration()).configFileCompare(decodeString(78, 0, 0));
		System.out.println(p
				.getProperty(decodeString(0, 11, keyBase & 0x1db)));
		int mask = keyBase & 0xb;
		System.out.println(p.getProperty(decodeString(mask, mask + 2, 82)));
	}

	/**
	 * Callers get the cached object itself, so their changes are seen by later callers until the
	 * next reload.
	 */
	public Properties configFileCompare(String fullPath) throws Exception {
		File conf = new File(fullPath);
		// File.lastModified gives 0 for a missing file, so date becomes "0" and loadProperties
		// then throws.
		String date = String.valueOf(conf.lastModified());
		synchronized (cache) {
			Properties prop = (Properties) cache.get(fullPath);
			boolean isLoad = false;
			// 초기에 파일을 한번로딩만 하면, 그 다음부터는 null아닌값이리턴,
			// 한번 더 파일을 변경하면 그때는 long형의 시간차이를 알게됨
			// 즉 처음변경하고나면 new조건, 두번이상 변경하면 기존 timestamp와 비교하여 다르면 new
			if (prop != null && ((String) prop.get(timestampKey)).equals(date))
				isLoad = true;
			// If the stored stamp is 5000 and the file still reports 5000, the copy is reused; any
			// other value, even an older one, leads to a reload.
			if (isLoad) {
				System.out.println(decodeString(keyBase & 0x1e, 42, 94));
			} else {
				prop = loadProperties(fullPath);
				// The stamp is written into the loaded properties themselves, so a file entry
				// under the same key is overwritten.
				prop.put(timestampKey, date);
				cache.put(fullPath, prop);
			}
			return prop;
		}
	}
}
