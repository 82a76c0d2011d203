/*
 * Checks that the license certificate text given to the constructor names this host, by delegating
 * to LicenseChecker, and maps each failure to a LicenseException. A static initializer reads a
 * system property whose name is decoded. It turns on verbose output only when that value,
 * lowercased, contains a decoded substring and the Java version is at most 1.3. When verbose is
 * on, a decoded message is printed to out before a rejection.
 */
package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseVerifier;
import com.lordara.license.LocalSystem;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.SocketException;

/**
 * <pre>
 * Verifies that the license certificate is granted to this host.
 * </pre>
 */
final class SystemLicenseVerifier implements LicenseVerifier
{
    private static final short[] encodedData = {
        25, 0, -46, -76, 2024, 2048, 2046, 2050, 2141, 2006,
        2049, 2104, 12749, 12704, -4758, -12483, 2011, 2059, 2046, 2079,
        2056, 2047, 2073, 16561, -1503, 5637, -12483, 17737, 2109, -1715,
        5009, 3257, 5773, -17799, 2038, 1999, 2038, 2070, 2105, 1996,
        2046, 2049, 2052, 2054, 2136, 16589, -12483, 13593, 5013, 2109,
        -12503, 19301, 6152, -19302, 17737, 1445, 1493, -1475, -8953, 17763,
        2109, -1715, 9629, 373, -1311, 5368, -15775, 12986, 6141, -12959,
        12988, 10918, 2025, -17733, 2049, 2122, 1989, 2066, 2041, 2061,
        -6543, 5105, -411, -10159, 17009, 6365, 1241, -663, -13687, 12696,
        10677, -17214, 16897, 5329, -16067, 2027, 2079, 2056, 2048, 2046,
        2050, 2047, 2100, 16897, 5329, -16067, 2027, 2079
    };

	private static int keyOffset = 0x85;
	private static boolean verbose = false;
	static {
		String s1 = System.getProperty(decodeChunk(64, 70, (keyOffset|0xFFFFB030)));
		if (s1 != null) {
			s1 = s1.toLowerCase();
			// keyOffset>>>1 is 0x42, i.e. 66, so the decoded substring is 71-66 = 5 chars long.
			int i = (s1).indexOf( decodeChunk(((keyOffset) >>> 1), 93, (-20296)));
			if ((i != -1) && (LocalSystem.getJavaVersion() <= 1.3))
				verbose = true;
		}
	}

    private PrintStream out = null;
    private String licenseText = null;

    public SystemLicenseVerifier(String licenseText)
    {
        this.licenseText = licenseText;
        // System.out is already a PrintStream, so setOut uses it directly and does not wrap it.
        setOut(System.out);
    }

    // decodes an obfuscated string from encodedData.
	private static String decodeChunk(int l, int k, int m)
    {
        // Output length is 71-l chars, increments are read from index k+4 and the first value is
        // -20188-m. Each step adds 2053 minus the entry, and the cast to char keeps only the low
        // 16 bits.
        char[] c = new char[71-l];
        int a = k+4;
        int j = (-20188)-m;
        int i=0, n = c.length-1;
        while(true) {
            c[i] = (char) j;
            if(i == n) return new String(c);
            i++;
            j += -encodedData[a++]+2053;
        }
    }

    @Override
    public final void doVerify()
            throws LicenseException
    {
        LicenseChecker lc = new LicenseChecker();
        try {
	        // A false result means no subject alternative name was a local address, so the host is
	        // rejected with NOT_GRATED_HOST.
	        if(!lc.checkSystemLicenseB64(licenseText))
	        {
				// encodedData[1] is 0, so this call is decodeChunk(0, 0, 0xFFFFB0D8) and builds a
				// 71-char message.
				if (verbose) out.println(decodeChunk((encodedData[1]),(encodedData[1]),((encodedData[1])|0xFFFFB0D8)));
	            throw new LicenseException(LicenseException.NOT_GRATED_HOST);
	        }
        }
        catch(SocketException e) {
            // SocketException is a subclass of IOException, so it must be caught first; if the
            // order were reversed, this clause could never be reached and would not compile.
            throw new LicenseException(LicenseException.UNKNOWN_ERROR,decodeChunk(53,(-encodedData[3]),(encodedData[1]))+e.toString());
        }
        catch(IOException e) {
            throw new LicenseException(LicenseException.UNKNOWN_ERROR,decodeChunk(63,97,(-20261))+e.toString());
        }
    }

    @Override
    public final void setOut(OutputStream anOS)
    {
        // Any other stream is wrapped in a new PrintStream so that out always supports println.
        if(anOS instanceof PrintStream) out = (PrintStream) anOS;
        else out = new PrintStream(anOS);
    }
}
