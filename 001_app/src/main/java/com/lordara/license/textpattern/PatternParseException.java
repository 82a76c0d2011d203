/*
 * Builds the error message for a pattern that could not be parsed: the reason, then the failing
 * index when one is given, then the pattern and a caret line under that index. The property name
 * and the index label come from decodeChunk.
 */
package com.lordara.license.textpattern;

final class PatternParseException extends IllegalArgumentException
{
    private static final byte[] encodedData = {
        (byte)0x30, (byte)0xDB, (byte)0x49, (byte)0xFE, (byte)0xF6,    
        (byte)0x04, (byte)0x32, (byte)0xB6, (byte)0x09, (byte)0xF0,    
        (byte)0x0A, (byte)0xEA, (byte)0x0C, (byte)0xE8, (byte)0x00,    
        (byte)0xF8, (byte)0xAD, (byte)0x04, (byte)0xFF, (byte)0xEA,    
        (byte)0x4D, (byte)0xB2, (byte)0xF6, (byte)0x05, (byte)0xFA,    
        (byte)0xE8, (byte)0x53
    };

	// decodes an obfuscated string from encodedData.
	private static String decodeChunk(int k, int l, int m)
    {
        // Output length is 12+2l bytes, the read offset starts at 16-13m and the first byte is
        // 108-76k. Each next byte adds the negated table entry minus 5, e.g. k=0,l=0,m=0 gives 12
        // bytes with increments read from index 16 on.
        byte[] b = new byte[12+l*2];
        int a = 16-m*13;
        int j = 108-k*76;

        int i=0, n = b.length-1;
        while(true) {
            b[i] = (byte) j;
            // The two-argument byte constructor with hibyte 0 maps each byte to one char with a
            // zero high byte, so no charset is involved.
            if(i == n) return new String(b, 0);
            i++;
            j += -encodedData[a++]-5;
        }
    }

    private final String reason;
    private final String pattern;
    private final int index;

    public PatternParseException(String description, String pattern, int index)
    {
        this.reason = description;
        this.pattern = pattern;
        this.index = index;
    }

    @Override
    public final String getMessage()
    {
        // The system property's value is used as the line break between the reason, the pattern
        // and the caret line.
        String separator = System.getProperty( decodeChunk(encodedData[14],(-encodedData[18]),(-encodedData[18])) );
        StringBuffer msg = new StringBuffer();
        msg.append(reason);
        // A negative index leaves out both the position text and the caret line, so only the
        // reason and the pattern are printed.
        if(index >= 0) { msg.append(decodeChunk((-encodedData[18]),encodedData[14],encodedData[14]));  msg.append(index); }
        msg.append(separator);
        msg.append(pattern);
        if(index >= 0) {
            msg.append(separator);
            // Pads with index spaces so the caret sits under the character at that index, one
            // column per character.
            for(int i=0; i<index; i++) msg.append(' ');
            msg.append('^');
        }
        return msg.toString();
    }
}
