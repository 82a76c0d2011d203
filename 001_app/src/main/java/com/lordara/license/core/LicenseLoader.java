/*
 * Holds the license list for the whole process and where it comes from. getLicenses loads the list
 * once, preferring a local file and falling back to a bundled resource with the same decoded name.
 * startFetch launches a low-priority FetchThread, which may replace remoteData and licenses from a
 * remote URL from its own thread. Both paths go through parseLicenses, which reads a whole stream
 * into a String and hands it to LicenseParser.
 */
package com.lordara.license.core;

import com.lordara.license.LocalSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 *  Console UI에서 사용하는 License loader class
 */
final class LicenseLoader
{
    //~ Static fields/initializers -------------------------------------------------------------------------------------
    private static final byte[] encoded =
    {
        89, -3, -61, -68, 2, -3, -11, 17, -18, 17, -1, 5, -5, 7, 34, -3,
        -11, 17, -18, 17, -1, -42, 37, -8, 9, -65, 53, -2, 2, 5, -3, 12,
        0, -4, -54, -11, 0, 53, 1, 8, 2, -65, 59, 5, -5, 11, -15, -2,
        5, -58, 53, 12, -2, -62, 58, 5, -5, 11, -15, -2, 5, -57, 61, -3,
        -6, 2, 9, 5, -14, -54, 65, 2, -3, -11, 17, -18, 17, -1
    };
    /**
     * OR with 6 turns seed 33 into 39, the base used when naming the fetch thread.
     */
    private static int seed = 33;

    /**
     *  encoded 배열에서 문자열을 복원한다.
     */
    private static String decode(int count, int offset, int base)
    {
        byte[] data;
        int idx;
        byte[] buf;
        int i;
        int a;
        int len;

        // remoteData is initialized by calling this method, and static fields initialize in
        // textual order, so encoded must stay declared above remoteData.
        data = encoded;
        idx = 30 - offset;
        // The result has 48 - count bytes; the first comes from 112 - base, and each later one
        // adds the entry after idx. With count 0 and offset 0, as for remoteData, that is 48 bytes
        // reading indices 31 to 77, the table's end.
        len = 48 - count;
        a = 112 - base;
        buf = new byte[len];
        i = 0;
        if (data == null)
        {
            a += idx;
        }
        for (;;)
        {
            buf[i++] = (byte) a;
            if (i == len)
            {
                break;
            }
            idx++;
            a += data[idx];
        }
        return new String(buf, 0);
    }

    /**
     *  remote license data 위치
     */
    static String remoteData = decode( encoded[32], encoded[32], encoded[39]);
    private static FetchThread fetcher = null;

    /** 로드된 license 목록 */
    static ArrayList licenses = null;

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     *  <p></p><code>startFetch</code><p></p>
     */
    static void startFetch()
        throws IOException
    {
        // start fetch thread
        if (( licenses == null ) && ( LicenseLoader.licenses == null ))
        {
            // A new thread starts only when none exists or the last one has finished, so calls
            // made during a fetch do nothing.
            if (( fetcher == null ) || ( !fetcher.isAlive() ))
            {
                fetcher = new FetchThread();
                fetcher.setName(decode(27, 20, seed | 6));
                // Priority 1 is Thread.MIN_PRIORITY.
                fetcher.setPriority(1);
                fetcher.start();
            }
        }
    }

    /**
     *  <p></p><code>getLicenses</code><p></p>
     */
    static ArrayList getLicenses()
    {
        // A non-null list is returned as cached; a null result from parseLicenses leaves it null,
        // so the next call tries again.
        if (licenses == null)
        {
            // With count 40 and offset 27 the name is 8 bytes, read from indices 4 to 10.
            File license = new File(decode(40, 27, encoded[32]));

            if (license.exists())
            {
                try
                {
                    // Only a failure to open the file falls back to the bundled resource; parse
                    // errors return null instead of throwing.
                    licenses = parseLicenses(new FileInputStream(license));
                }
                catch ( Exception e )
                {
                    // File을 열 수 없으면 jar 내의 데이터를 사용한다.
                    licenses = parseLicenses(LocalSystem.getLocalJarInputStream(decode(40, 27, encoded[32])));
                }
            }
            else
            {
                // A null stream from getLocalJarInputStream makes parseLicenses print a stack
                // trace and return null.
                licenses = parseLicenses(LocalSystem.getLocalJarInputStream(decode(40, 27, encoded[32])));
            }
        }

        return licenses;
    }

    /**
     *  <p></p><code>parseLicenses</code><p></p>
     */
    static ArrayList parseLicenses(InputStream in)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];

            // The whole stream is read in 2048-byte chunks until read returns -1.
            while (true)
            {
                int readCount = in.read(buffer);

                if (readCount != -1)
                {
                    out.write(buffer, 0, readCount);
                    out.flush();
                }
                else
                {
                    break;
                }
            }
            // The bytes are decoded with the platform default charset.
            String licenseString = new String(out.toByteArray());
            LicenseParser parser = new LicenseParser();

            ArrayList licenses = parser.parseLicenses(licenseString);

            return licenses;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The finally block runs on success too, so the input stream is closed in every
                // case.
                in.close();
            }
            catch ( Exception e )
            { }
        }

        // Reached only after an exception, which has already been printed.
        return null;
    }
}
