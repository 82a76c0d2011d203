package com.lordara.cpv.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

/**
 * URL과 관련된 functions
 */
public final class UrlUtil
{
    /**
     * NoOp - prevents this class from being instantiated.
     */
    private UrlUtil() { }

	private static final byte[] keyBytes = { 99, 18, 79, 87, 33, 4, -25, 7, -7, -9, -72, 49, -7, -13, -45, 65, 5, -15, 8, -15, 1, 1, -11, -49, -30, -21, -5, 12, -17, -11, 2, 15, -30, 5, -15, 55, -59, -3, -12, 89, -88, 12, 6, -8, -38, 27, 17, 15, -15, 1, -69, 0, -21, 64, -3, -6, 8, -15, -3, 9, -86, 81, -11, -17, 17, -25, 4, -1, -15, -3, 6, -11, -4, -7, 0, 34, -50 };
	private static int seed = 186;

	// keyBytes 로부터 문자열을 만든다.
	private static String decodeString( int offsetKey, int lengthKey, int valueKey )
	{
		// Builds lengthKey + 6 bytes. Each byte after the first adds keyBytes[pos] + 4, starting
		// at pos = 72 - offsetKey.
		int value = valueKey + 56;
		int length = lengthKey + 6;
		int pos = 72 - offsetKey;
		byte[] bs = new byte[length];
		if ( keyBytes == null ) {
			value = pos + length + 4;
			pos++;
		}
		int i = 0;
		while ( true ) {
			bs[i++] = (byte) value;
			if ( i == length ) break;
			value += keyBytes[pos++] + 4;
		}
		return new String( bs, 0 );
	}

    /**
     * This allows java Strings to be decoded from a URL string. This is to
     * decode strings from a url that are being sent in the URL request,
     * using the default character encoding of this class.
     *
     * @param s String that needs to be decoded.
     * @return String The decoded string.
     *
     * @throws MalformedURLException Bad string input.
     * @see #decode(String, String)
     * @see #encode(String, String)
     */
    public static final String decode( String s ) throws MalformedURLException
    {
		try {

		    // Uses a fixed encoding name. If that encoding is unsupported, the failure surfaces as
		    // a MalformedURLException.
		    return decode( s, decodeString( keyBytes[51], keyBytes[51], keyBytes[51] ) );
		
		} catch ( UnsupportedEncodingException ignore ) { ; }

		throw new MalformedURLException( decodeString( -keyBytes[24], -keyBytes[6], keyBytes[46] ) );
    }

    /**
     * This allows java Strings to be decoded from a URL string.  This is
     * useful in encoding strings that are being sent in the URL.
     *
     * @param s String that needs to be decoded.
     * @param encodingType String indicating what character encoding to use.
     * @return String The decoded string.
     *
     * @throws MalformedURLException Bad string input.
     */
    public static final String decode( String s, String encodingType )
                       throws MalformedURLException, UnsupportedEncodingException
    {
        // The canonical form decodes into a smaller string.
        byte[] bs = new byte[s.length()];

        // The output never grows: "%XX" (3 chars) yields one byte and any other char one byte, so
        // s.length() bytes always suffice. Example: "a%20b" has 5 chars and gives 3 bytes.
        int i, j;
        for ( i = j = 0; i < s.length(); i++ ) {
            if ( s.charAt( i ) == '%' ) {
                try {
                    // ++i runs before i + 2 is evaluated, so the substring is exactly the two hex
                    // digits. The extra i++ plus the loop step skip past both. A cut-off or
                    // non-hex escape becomes a MalformedURLException.
                    bs[j++] = (byte) Integer.parseInt( s.substring( ++i, i + 2 ), 16 );
                    i++;
                } catch ( Exception e ) {
                    throw new MalformedURLException( decodeString( 68, seed & 84, keyBytes[46] ) + s );
                }
            } else {
                // Other chars keep only their low 8 bits. '+' is copied as is, not turned into a
                // space.
                bs[j++] = (byte) s.charAt( i );
            }
        }

        return new String( bs, 0, j, encodingType );
    }

    /**
     * This allows java Strings to be encoded into a URL acceptable string. This
     * is extremely useful in composing a string that needs to be sent within
     * the url.
     *
     * This does not protect against throws, but the throw must be protected.
     *
     * @param s String that needs to be encoded.
     * @param encodingType String indicating what character encoding to use.
     * @return String encoded as a URL compatible string.
     *
     * @throws UnsupportedEncodingException Upon invalid encoding type.
     */
    public static final String encode( String s, String encodingType )
                       throws UnsupportedEncodingException
    {
        byte[] bs = s.getBytes( encodingType );

        /* The canonical form may decode into a smaller string. 
         * Use the worst case length (3 characters x byte count).
         */

        char[] cs = new char[3 * bs.length];

        // Each byte becomes 1 or 3 chars, so 3 * bs.length is the worst case. Example: 2 bytes
        // that are both escaped give 6 chars.
        int i, j;

        // Loop through each byte of the string.
        for ( i = j = 0; i < bs.length; i++ ) {

            // Encode the character.
            if ( ( bs[i] >= 'a' && bs[i] <= 'z' ) || ( bs[i] >= 'A' && bs[i] <= 'Z' ) || ( bs[i] >= '0' && bs[i] <= '9' ) || decodeString( 47, keyBytes[27], keyBytes[16] ).indexOf( bs[i] ) >= 0 ) {

                // Letters, digits and the extra characters of the decoded set pass through
                // unchanged. Bytes of 0x80 and above are negative as byte, fail every range test
                // and indexOf, and so are percent-encoded.
                cs[j++] = (char) bs[i];

            // Percent-encode all other bytes.
            } else {

                // Base 16 buffer.
                cs[j++] = '%';
                // bs[i] is sign-extended to int before >>>, and & 0xf keeps only the high nibble.
                // Example: byte 0xE2 (-30) encodes as "%e2". forDigit gives lowercase hex.
                cs[j++] = Character.forDigit( ( ( bs[i] >>> 4 ) & 0xf ), 16 );
                cs[j++] = Character.forDigit( ( bs[i] & 0xf ), 16 );
            }
        }

        return new String( cs, 0, j );
    }
}
