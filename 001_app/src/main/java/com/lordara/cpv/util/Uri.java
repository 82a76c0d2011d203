package com.lordara.cpv.util;

import java.net.MalformedURLException;

public class Uri {
	private static final byte[] keyBytes = { 85, 117, 115, -113, -44, -15, 14, -18, -4, -2, 61, -60, -4, 2, 8, 19, -7 };
	private static int seed = 27;

	protected String uri, scheme,
					 host = null, path;
	protected int port = -1;
	protected boolean hasAuthority;
	protected String query = null;
	
	/**
	 * Protected constructor that doesn't parse the URL.
	 */
	protected Uri() {}

	public Uri( String uriStr ) throws MalformedURLException
	{
		init( uriStr );
	}
	
	// keyBytes 로부터 문자열을 만든다.
	private static String decodeString( int lengthKey, int valueKey, int offsetKey )
	{
		// Builds 13 - lengthKey bytes. Each byte after the first subtracts keyBytes[pos] + 7,
		// starting at pos = 16 - offsetKey * 12.
		int pos = 16 - offsetKey * 12;
		int length = 13 - lengthKey;
		int value = valueKey + 47;
		byte[] bs = new byte[length];
		int lastIndex = length - 1;
		if ( keyBytes == null ) {
			value = pos - lastIndex - 7;
			pos++;
		}
		int i = 0;
		while ( true ) {
			bs[i] = (byte) value;
			if ( i == lastIndex ) break;
			i++;
			value = value - keyBytes[pos++] - 7;
		}
		return new String( bs, 0 );
	}
	
	public String getHost()
	{
		return host;
	}

	public String getPath()
	{
		return path;
	}

	public int getPort()
	{
		return port;
	}

	public String getQuery()
	{
		return query;
	}

	public String getScheme()
	{
		return scheme;
	}

	/**
	 * Splits the input into scheme, optional authority, path and query. Input without a ':' is
	 * rejected. port stays -1 and host stays null when they are absent.
	 */
	protected void init( String uriStr ) throws MalformedURLException
	{
		uri = uriStr;
		int idx = uriStr.indexOf( ':' );
		if ( idx < 0 ) throw new MalformedURLException( decodeString( 0, 26, seed & 5 ) + uriStr );
		scheme = uriStr.substring( 0, idx ); // scheme is case-insensitive, but all else is not
		idx++;  // after the colon
		// When the two characters after the colon match this prefix, the authority starts two
		// characters later and ends at the next '/', '?' or '#' or at the end of the string.
		hasAuthority = uriStr.startsWith( decodeString( seed & 47, 0, 0 ), idx );
		int aStart, aStop;
		if ( hasAuthority ) {
			aStart = idx + 2;
			aStop = uriStr.indexOf( '/', aStart );
			// if not aStop is found then it sets at the end of the string
			if ( aStop < 0 ) aStop = uriStr.length();
			for ( int e = aStart; e < aStop; e++ ) {
				char c = uriStr.charAt( e );
				if ( c == '?' || c == '#' ) { aStop = e; break; }
			}
			int argIdx;
			if ( uriStr.startsWith( decodeString( 12, -keyBytes[4], seed & 5 ), aStart ) ) {
				argIdx = uriStr.indexOf( ']', aStart+1 );
				// A bracketed host must close before the authority ends. The host keeps its
				// brackets.
				if ( argIdx < 0 || argIdx > aStop )
					throw new MalformedURLException( decodeString( 0, 26, seed & 5 ) + uriStr );
				host = uriStr.substring( aStart, argIdx + 1 );
				argIdx++;
			} else {
				argIdx = uriStr.indexOf( ':', aStart );
				// A ':' after the authority ends belongs to the path, not to a port.
				if ( argIdx < 0 || argIdx > aStop ) argIdx = aStop;
				if ( aStart < argIdx ) host = uriStr.substring( aStart, argIdx );
			}
			// The port is parsed only when at least one character follows the separator.
			// Non-digits throw NumberFormatException, not MalformedURLException.
			if ( argIdx + 1 < aStop && uriStr.startsWith( decodeString( 12, 11, 1 ), argIdx ) ) port = Integer.parseInt( uriStr.substring( argIdx + 1, aStop ) );
			idx = aStop;
		}
		aStop = uriStr.indexOf( '?' , idx);
		if ( aStop < 0 ) path = uriStr.substring( idx );
		else {
			path = uriStr.substring( idx, aStop );
			// The query keeps its leading '?'. The path may be an empty string.
			query = uriStr.substring( aStop );
		}
	}
	
	@Override
	public String toString()
	{
		return uri;
	}
}
