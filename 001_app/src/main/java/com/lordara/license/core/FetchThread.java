/*
 * Background thread that finds where license data lives and loads licenses from there into
 * LicenseLoader's static fields. run opens a resource through LocalSystem.getLocalJarInputStream
 * and, if it exists, takes the lines between a begin marker and an end marker as the new
 * LicenseLoader.remoteData. It then opens remoteData as a URL and stores the parsed list in
 * LicenseLoader.licenses. Every failure is swallowed, so callers can only tell success by later
 * finding licenses non-null.
 */
package com.lordara.license.core;

import com.lordara.license.LocalSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 *  <p><code>FetchThread</code> 설명: License 데이터를 background에서 수집하는 thread</p>
 */
final class FetchThread extends Thread
{
    //~ Static fields/initializers -------------------------------------------------------------------------------------
    private static final byte[] encoded =
    {
        5, -1, -59, 28, 51, 1, -4, -12, 16, -19, 16, -2, -71, 71, -4, -7,
        -47, 1, -14, -2, 0, 0, 2, 4, -10, -14, 64, 1, -4, -12, 16, -19,
        16, -2, -71, 71, -4, -7, -47
    };
    /**
     * With seed 168, seed & 0x1e is 8, so the resource name in run is read from table indices 17
     * to 24 and has nine characters.
     */
    private static int seed = 168;

    /**
     *  encoded 배열에서 문자열을 복원한다.
     */
    private static String decode(int count, int base, int offset)
    {
        byte[] data;
        int idx;
        int a;
        byte[] buf;
        int i;
        int len;
        int last;

        // Each later byte is the previous one plus the next entry plus 1; reading starts at index
        // 25 - offset, so a larger offset starts earlier in the table.
        a = base * 2 + 10;
        len = count + 1;
        data = encoded;
        idx = 25 - offset;
        buf = new byte[len];
        last = len - 1;
        i = 0;
        if (data == null)
        {
            a = a + idx + 1;
            idx++;
        }
        for (;;)
        {
            buf[i] = (byte) a;
            if (i == last)
            {
                break;
            }
            a = data[idx] + a + 1;
            idx++;
            i++;
        }
        // String(byte[], int) with hibyte 0 turns each byte into a char in the range 0 to 255.
        return new String(buf, 0);
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /*
     *  Creates a new FetchThread object.
     */
    FetchThread()
        throws IOException
    { }

    //~ Methods --------------------------------------------------------------------------------------------------------

    private static StringBuffer readSection(BufferedReader r, String beginMarker, String endMarker, String padding)
        throws IOException
    {
        // null is returned when the begin marker or the end marker is never found before the end
        // of the stream.
        StringBuffer buffer = null;
        StringBuffer section = new StringBuffer();
        String line = null;

        // read to begin marker first.
        do
        {
            line = r.readLine();
            if (line == null)
            {
                return buffer;
            }
        }
        while ( !line.equals(beginMarker) );

        // 실제 필요한 섹션
        while ( ( line = r.readLine() ) != null )
        {
            if (line.equals(endMarker))
            {
                // A section holding a single empty line equals the padding in length, so that
                // padding is kept; a section with no lines is returned empty, not null.
                if (section.length() > padding.length())
                {
                    section.delete(section.length() - padding.length(), section.length());
                }

                return section;
            }
            // Lines are joined with padding after each one, and the trailing padding is cut off at
            // the end marker; lines A and B become A, padding, B.
            section.append(line + padding);
        }

        return buffer;
    }

    /**
     *  <p></p><code>run</code> <p></p><i>Runnable 인터페이스
     *  구현: Jar 파일 내의 resource에서 remote license data 위치를 읽고,
     *  그 위치에서 License 데이터를 수집한다.</i><p></p>
     */
    public final void run()
    {
        try
        {
            InputStream in = LocalSystem.getLocalJarInputStream(decode(seed & 0x1e, encoded[4], seed & 0x1e));

            if (in != null)
            {
                BufferedReader r = new BufferedReader(new InputStreamReader(in));

                try
                {
                    // encoded[20] is 0, so the padding call has count 0 and yields a one-character
                    // string built from its base alone.
                    byte padBase = encoded[20];
                    // The begin marker is 14 characters from table indices 4 to 16; the end
                    // marker, with count 14 and offset 0, is 15 characters from indices 25 to 38.
                    StringBuffer licenseData =
                        readSection(r, decode(13, 25, 21),
                                    decode( -encoded[18], 25, encoded[20]),
                                    decode(padBase, padBase, padBase | 0x15));

                    // If the markers are missing, remoteData keeps its current value.
                    if (licenseData != null)
                    {
                        LicenseLoader.remoteData = licenseData.toString();
                    }
                }
                catch ( Exception e )
                { }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch ( Exception e )
                        { }
                    }
                }
            }
            // fetch data
            URL updateSite = new URL(LicenseLoader.remoteData);

            // parseLicenses returns null on a read or parse error, so licenses can be left null
            // here, which lets a later startFetch start again.
            LicenseLoader.licenses = LicenseLoader.parseLicenses(updateSite.openStream());
        }
        catch ( Exception e )
        { } // 실패에 대한 메시지 표시 안함
    }
}
