/*
 * Percent-encodes strings for URLs. Characters in the safe set pass through, with space turned
 * into '+'. Every other character is encoded in the given charset, and each resulting byte is
 * written as "%" plus two uppercase hex digits. When no character needed changing, the input
 * instance itself is returned. encode(String) uses the platform default charset; if that charset
 * is unsupported, it logs the error and returns null.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.BitSet;

public class URLEncoder {

	private static String cache = null;
	
	/**
	 * BitSet.get returns false for indexes past the set bits, so every char above 255 is encoded.
	 */
	private static BitSet safeChars = new BitSet( 256 );
	
	static {
		for ( int i = 'a'; i <= 'z'; i++ )
			safeChars.set( i );
		for ( int i = 'A'; i <= 'Z'; i++ )
			safeChars.set( i );
		for ( int i = '0'; i <= '9'; i++ )
			safeChars.set( i );
		safeChars.set( ' ' );
		safeChars.set( '-' );
		safeChars.set( '_' );
		safeChars.set( '.' );
		safeChars.set( '*' );
	}
	
	private URLEncoder() {
		
	}
	
	public static String encode( String s ) {
		String str = null;
		try {
			str = encode( s, Charset.defaultCharset().name() );
		} catch ( UnsupportedEncodingException e ) {
			LogUtil.writeStackTrace( INISAFECore.CoreLogger, e );
		}
		return str;
	}
	
	public static String encode( String s, String enc ) throws UnsupportedEncodingException {
		StringBuffer out = new StringBuffer( s.length() );
		ByteArrayOutputStream buf = new ByteArrayOutputStream( 10 );     
		// The writer is recreated over the same buffer after each run of safe characters;
		// consecutive unsafe characters share one writer.
		BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( buf, enc ) );
		boolean init = false;
		boolean change = false;
		for ( int i = 0; i < s.length(); i++ ) {
			int c = s.charAt( i );
			if ( safeChars.get( c ) ) {
				if ( c ==' ' ) {
					c = '+';
					change= true;
				}
				out.append( (char)c );
				init = true;
			} else {
				try {
					if ( init ) {
						writer = new BufferedWriter( new OutputStreamWriter( buf, enc ) );
						init = false;
					}
					writer.write( c );
					// A high surrogate followed by a low surrogate is written as one pair, so a
					// single code point becomes one byte sequence; a lone high surrogate is
					// written alone.
					if ( (c >= 0xD800) && (c <= 0xDBFF) ) {
	                    if ( (i+1) < s.length() ) {
	                        int d = s.charAt( i + 1 );
	                        if ( (d >= 0xDC00) && (d <= 0xDFFF) ) {
	                        	writer.write( d );
	                        	i++;
	            			}
	                    }
					}
					// flush moves the encoded bytes into buf. On IOException the buffer is cleared
					// and the character produces no output.
					writer.flush();
				} catch ( IOException e ) {
					buf.reset();
					continue;
				}
				byte[] ba = buf.toByteArray();
				for ( int j = 0; j < ba.length; j++ ) {
					out.append( '%' );
					// forDigit returns lowercase a-f, and subtracting 32 makes them uppercase;
					// byte 0xE3 gives 14 then 3, so "%E3".
					char ch = Character.forDigit( (ba[j] >> 4) & 0xF, 16 );
					if ( Character.isLetter( ch ) )
						ch -= 32;
					out.append( ch );
					ch = Character.forDigit( ba[j] & 0xF, 16 );
					if ( Character.isLetter( ch ) )
						ch -= 32;
					out.append( ch );
				}
				buf.reset();
				
				change = true;
			}
		}
		// change is set by a space or by any encoded character; otherwise the original reference
		// is returned.
		return change? out.toString() : s;
	}
}
