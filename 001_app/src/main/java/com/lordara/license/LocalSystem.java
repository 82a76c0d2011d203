/*
 * Gathers facts about the running machine and JVM for license checks: the host's IP addresses, the
 * class path split into entries, the JVM version as a float, a fixed time zone, and resources
 * found next to the Resource class. Property names, skipped addresses and fallback values are
 * rebuilt by getString from the byte table. The version, the time zone and the local addresses are
 * cached in static fields after the first successful call. isLocalHostAddress relies on
 * getLocalHostAddress, which picks how to list addresses from the result of getJavaVersion.
 */
package com.lordara.license;

import com.lordara.license.srt.Resource;
import com.lordara.license.textpattern.PatternUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 *     Util Class.
 */
public final class LocalSystem {
    private static final byte scrambledBytes[] = {
        94, 7, 64, 17, 5, 6, -42, 4, 8, 0, -11, -1, -15, 4, -11, 10, 7, -5, -10, 20, -22,
        -52, 71, -18, 12, 0, -11, 5, -2, -10, 20, -22, -52, 52, 8, -12, 17, -1, -70, 65,
        -16, 18, -13, 3, -70, 63, -14, 11, -9, 0, 4, -10, 1, -3, 1, -3, 2, -16, 18, -13, -59,
        68, -15, 10, -16, 16, -18, 18, -6, 2
    };
    /**
     * Used only to derive getString arguments; for example mask >>> 2 is 57 and 62 & mask is 38.
     */
    private static int mask = 231;
    /**
     * -1 means not read yet; a failed parse leaves it at -1, so every later call tries again.
     */
    private static float javaVersion = -1;
    /**
     * Filled lazily by isLocalHostAddress; a null result leaves it null, so the next call retries
     * the lookup.
     */
    private static String[] localHostAddresses = null;
    private static String[] classPathCache = null;
    private static TimeZone cachedTimeZone = null;

    // Decodes a string from the scrambled byte table.
    private static String getString(int seed, int lengthOffset, int indexOffset) {
        // Builds 15 - lengthOffset bytes: the first is seed + 49, and each later byte is the
        // previous one plus srcByte[index] plus 1, with index starting at 57 - indexOffset.
        // String(byte[], 0) makes each char the byte's low 8 bits, so negative bytes become chars
        // 128 to 255.
        int length = 15 - lengthOffset;
        int index = 56 - indexOffset;
        byte[] srcByte = scrambledBytes;
        int pibot = seed + 49;
        byte[] dstByte = new byte[length];
        int pos;
        if (srcByte == null) {
            pos = 0;
            pibot = pibot + length + 1;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            dstByte[pos] = (byte) pibot;
            if (++pos == length) {
                return new String(dstByte, 0);
            }
            pibot = srcByte[index] + pibot + 1;
        }
    }

    static TimeZone getTimeZone() {
        if (cachedTimeZone != null)
            return cachedTimeZone;
        // All three arguments are read out of the table itself, so editing the table changes the
        // zone id; TimeZone gives GMT rather than an error for an id it does not know.
        String idsString = getString(-scrambledBytes[20],  scrambledBytes[5], scrambledBytes[33]+1);
        cachedTimeZone = TimeZone.getTimeZone(idsString);
        return cachedTimeZone;
    }

    private static String[] getLocalAddresses() {
        String[] addresses;
        try {
            ArrayList list = new ArrayList();
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface inter = (NetworkInterface) interfaces.nextElement();
                Enumeration addr = inter.getInetAddresses();
                while (addr.hasMoreElements()) {
                    InetAddress next = (InetAddress) addr.nextElement();
                    String address = next.getHostAddress();
                    // Only addresses equal to one table-built string are skipped; every other
                    // address of every interface is kept in enumeration order.
                    if (address.equals(getString( scrambledBytes[9],  scrambledBytes[5], scrambledBytes[8])))
                        continue;
                    list.add(address);
                }
            }
            addresses = new String[list.size()];
            list.toArray(addresses);
        } catch (Exception e) {
            e.printStackTrace();
            addresses = null;
        }
        return addresses;
    }

    public static synchronized String[] getClassPathList() {
        String cps;
        String cp_separator;
        String[] cpl;
        cps = System.getProperty(getString( scrambledBytes[45], scrambledBytes[52], scrambledBytes[9]));
        // A missing or blank class path falls back to one of two table-built values, chosen by
        // whether the upper-cased value of another property starts with a table-built prefix.
        if (cps == null || cps.trim().equals("")) {
            String os = System.getProperty(getString( scrambledBytes[45]-1, scrambledBytes[8], -scrambledBytes[46])).toUpperCase();
            if (os.startsWith(getString(62 & mask,  scrambledBytes[8], scrambledBytes[8] | 37)))
                cps = getString(scrambledBytes[15], -scrambledBytes[46], 45);
            else
                cps = getString(-scrambledBytes[48], -scrambledBytes[46], 45);
        }
        cp_separator = System.getProperty(getString(mask >>> 2,  scrambledBytes[9], scrambledBytes[9] | 28));
        StringTokenizer st = new StringTokenizer(cp_separator, cps);
        // The array is sized from countTokens before any token is read, so it holds exactly one
        // slot per token.
        cpl = new String[st.countTokens()];
        for (int index = 0; index < cpl.length; index++)
            cpl[index] = st.nextToken();
        return cpl;
    }

    public static float getJavaVersion() {
        if (javaVersion != -1)
            return javaVersion;
        try {
            String version =
                System.getProperty(getString(mask >>> 2,  scrambledBytes[43], scrambledBytes[43] | 36));
            // Only the first three characters are parsed: "1.8.0_292" gives 1.8 and "11.0.2" gives
            // 11.0, while a value shorter than three characters, such as "17", throws into the
            // catch and leaves the cache at -1.
            version = version.substring(0,3);
            javaVersion = Float.parseFloat(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return javaVersion;
    }

    public static String[] getLocalHostAddress() {
    	String[] addresses;
        try {
        	// A version that could not be read stays at -1 and so takes the older branch, which
        	// uses only the addresses that the local host name resolves to.
        	if (getJavaVersion() >= 1.4F) {
                addresses = getLocalAddresses();
            } else {
            	InetAddress[] inetAddresses =
                    InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                ArrayList list = new ArrayList();
                for (int i = 0; i < inetAddresses.length; i++) {
                    String address = inetAddresses[i].getHostAddress();
                    if (address.equals(getString( scrambledBytes[9],  scrambledBytes[5], scrambledBytes[8])))
                        continue;
                    list.add(address);
                }
                addresses = new String[list.size()];
                list.toArray(addresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
            addresses = null;
        }
        return addresses;
    }

    public static synchronized InputStream getLocalJarInputStream(String fileName) {
        // Without a leading slash, the name is resolved relative to the package of Resource; the
        // result is null when nothing matches.
        return (Resource.class).getResourceAsStream(fileName);
    }

    public static synchronized boolean isLocalHostAddress(String wip) {
        boolean isLocal = false;
        if (localHostAddresses == null) {
            localHostAddresses = getLocalHostAddress();
        }

        if (localHostAddresses == null)
            return isLocal;

        int localAddrSize = localHostAddresses.length;
        for (int i = 0; i < localAddrSize; i++) {
            // The cached addresses are checked in order, and the loop stops at the first one that
            // PatternUtil.isPatternMatch accepts together with wip.
            if (PatternUtil.isPatternMatch(wip, localHostAddresses[i])) {
                isLocal = true;
                break;
            }
        }
        return isLocal;
    }
}
