/*
 * Turns a simple wildcard pattern into a regular expression and hands it to PatternMatcher, either
 * to match a string or only to compile it. toRegex rewrites each bare '*' into a fixed decoded
 * expression and leaves a '*' that follows '.' alone. Both public checks go through toRegex and
 * are static synchronized, so they share one lock on the class and never run at the same time.
 * main prints sample matches and conversions built from decoded strings.
 */
package com.lordara.license.textpattern;

public class PatternUtil
{
    private static final byte[] encodedData = {
        (byte)0x44, (byte)0xB5, (byte)0x75, (byte)0xEE, (byte)0xFF, 
        (byte)0xFB, (byte)0x09, (byte)0x04, (byte)0xFC, (byte)0xFE, 
        (byte)0x02, (byte)0xFD, (byte)0xFF, (byte)0xFB, (byte)0x09, 
        (byte)0xFE, (byte)0x02, (byte)0xFE, (byte)0x02, (byte)0xFD, 
        (byte)0x03, (byte)0x04, (byte)0xF5, (byte)0x00, (byte)0x3E, 
        (byte)0xFD, (byte)0xFF, (byte)0xFB, (byte)0x09, (byte)0xFE, 
        (byte)0x02, (byte)0xFE, (byte)0x02, (byte)0xFD, (byte)0x04, 
        (byte)0xFF, (byte)0xFB, (byte)0x09, (byte)0xFE, (byte)0x02, 
        (byte)0xFE, (byte)0x02, (byte)0xFD, (byte)0xF4, (byte)0x02, 
        (byte)0x3F, (byte)0xC5, (byte)0xFB, (byte)0x05, (byte)0xF5, 
        (byte)0x0F, (byte)0x02, (byte)0xFB, (byte)0x3A, (byte)0xBC, 
        (byte)0x11, (byte)0x33, (byte)0xDC, (byte)0x11, (byte)0xEE, 
        (byte)0x0E, (byte)0xF3, (byte)0xFC, (byte)0x11, (byte)0xF3, 
        (byte)0x24, (byte)0x04, (byte)0xF4, (byte)0x02, (byte)0x3F, 
        (byte)0xC5, (byte)0xFB, (byte)0x05, (byte)0xF5, (byte)0x0F, 
        (byte)0x02, (byte)0xFB, (byte)0x3A, (byte)0xBC, (byte)0x11, 
        (byte)0x33, (byte)0xDC, (byte)0x11, (byte)0xEE, (byte)0x0E, 
        (byte)0xF3, (byte)0xFC, (byte)0x11, (byte)0xF3, (byte)0xFE, 
        (byte)0xE1, (byte)0xFF, (byte)0xFB, (byte)0x0D, (byte)0xFC, 
        (byte)0xFE, (byte)0x02, (byte)0xFE, (byte)0x02, (byte)0xFD, 
        (byte)0x03, (byte)0x04, (byte)0xB6, (byte)0x00, (byte)0x00, 
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x4A, (byte)0xC4, 
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x38, (byte)0x04, 
        (byte)0xFF, (byte)0xFB, (byte)0x09, (byte)0xFE, (byte)0x02, 
        (byte)0xFE, (byte)0x02, (byte)0xFD, (byte)0x07
    };

	// decodes an obfuscated string from encodedData.
	private static String decodeChunk(int k, int l, int m)
    {
        // Output length is 25-m chars, increments are read from index l+4 and the first value is
        // 46+k; each step subtracts the table entry. With m=23 the result is two chars long.
        byte[] b = new byte[25-m];
        int a = l+4;
        int j = 46+k;
        int i=0, n = b.length-1;
        while(true) {
            b[i] = (byte) j;
            if(i == n) return new String(b, 0);
            i++;
            j += -encodedData[a++];
        }
    }

    // replaces every '*' that is not preceded by '.' with a decoded expression
    private static String toRegex(String aPtrn)
    {
        // Because idx is pre-incremented before the first search, index 0 is never examined: a '*'
        // at the very start is copied unchanged, and charAt(idx-1) can never go below zero.
        int idx = 0;
        StringBuffer d = null;
        int last = 0;
        // Example "a*b": the search from 1 finds '*' at 1, the preceding 'a' is not '.', so "a"
        // plus the decoded expression is appended and last becomes 2. The next search from 2 finds
        // nothing, and the tail "b" is added at return.
        while( (idx = aPtrn.indexOf('*', ++idx)) != -1 ) {
            if(d == null) d = new StringBuffer();
            // A '*' after '.' is already a regex wildcard, so the text up to and including it is
            // copied verbatim.
            if(aPtrn.charAt(idx-1) == '.' ) {
                if(d == null) d = new StringBuffer();
                d.append( aPtrn.substring(last, 1 + idx) );
                last = idx + 1;
            }
            else {
                d.append( aPtrn.substring(last, idx) );
                d.append( decodeChunk(encodedData[23] ,30, 23) );
                last = idx + 1;
            }
        }
        // If no '*' was found past index 0, d stays null and the pattern is returned as given.
        return d != null ? d.append(aPtrn.substring(last, aPtrn.length())).toString() : aPtrn;
    }

    public synchronized static boolean isPatternMatch(String aPattern, String aS)
    {
        return PatternMatcher.matches(toRegex(aPattern), aS);
    }

    public synchronized static boolean isRightPattern(String aPattern)
    {
        boolean flag = false;
        // Any exception from compiling, such as a PatternParseException, is printed and reported
        // as false rather than thrown.
        try { PatternMatcher.compile(toRegex(aPattern));  flag = true; } catch(Exception e) { e.printStackTrace(); }
        return flag;
    }

    public static void main(String[] args)
    {
        System.out.println( isPatternMatch( decodeChunk(encodedData[20],encodedData[20]|0x6c,encodedData[50]), decodeChunk(encodedData[20],(-encodedData[90]),((-encodedData[90])&0x70))) );
        System.out.println( isPatternMatch( decodeChunk(encodedData[20],encodedData[23],encodedData[23]+0x10), decodeChunk(encodedData[20],(-encodedData[90]),((-encodedData[90])&0x70))) );
        System.out.println( isPatternMatch( decodeChunk(encodedData[23],30,23), decodeChunk(encodedData[56],(-encodedData[3]), (-encodedData[43]))) );
        System.out.println( isPatternMatch( decodeChunk(53,39,encodedData[23]), decodeChunk(53,encodedData[45],encodedData[23])) );
        System.out.println( toRegex( decodeChunk(encodedData[20],encodedData[20]|0x6c,encodedData[50])) ); 
        System.out.println( toRegex( decodeChunk(encodedData[20],encodedData[20]+5,encodedData[60]))); 
        System.out.println( toRegex( decodeChunk(encodedData[20],encodedData[20]|0x54,encodedData[23]))); 
    }
}
