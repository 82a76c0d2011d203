package com.lordara.core.util;

import com.lordara.core.INISAFECore;

/**
 * Splits a string on a (possibly multi-character) delimiter string.
 */
public class SimpleStringTokenizer {
	private static final short[] encodedData = {5, -1, -59, 28, 1164, 1170, 1183, 1170, 1260, 1097, 1170, 1177, 1260, 1097, 1185,
			1246, 1110, 1163, 1170, 1183, 1186, 1175, 1169, 1183, 1168, 1183, 1171, 1195, 17312, -260, -13524, 1164,
			1176, 1173, 1170, 1197, 1105, 1173, 1188, 1177, 1163, 1179, 1218, 1141, 1167, 1180, 1171, 1250, 1162, 1178,
			1176, 1172, 1180, 1171, 1179, 1176, 1176, 1178, 1175, 1175, 1178, 1169, 1195, 1164, 1176, 1176, 1176, 1173,
			1173, 1194, 1176, 1155, 1176, 1177, 1196, 16108, 4732, -17312, 1163, 1177, 1175, 1173, 1171, 1181, 1173,
			1179, 1192, 1159, 1181, 1169, 1183, 1167, 1183, 1170, 1177, 1183, 1167, 1183, 1177, 1175, 1172, 1181, 1173,
			1180, 1173, 1178};
	private String            delimiter      = null;
	private int               delimiterLen   = 0;
	private String            source         = null;
	private int               sourceLen      = 0;
	/**
	 * Index where the next token starts. It equals sourceLen once the last token has been
	 * returned.
	 */
	private int               position       = 0;
	private boolean           sourceFinished = false;
	
	/**
	 * Creates a tokenizer over the given string with the specified delimiter.
	 * 
	 * @param source The string to be tokenized.
	 * @param delimiter The delimiter string.
	 */
	public SimpleStringTokenizer(String source, String delimiter) {
		// Source and delimiter must be non-null. The delimiter should be non-empty: an empty one
		// matches at the current position, so nextToken would not advance.
		this.source = source;
		sourceLen = this.source.length();

		this.delimiter = delimiter;
		delimiterLen = this.delimiter.length();
	}


	/**
	 * Decodes an embedded string from the encoded table.
	 */
	private static String decodeString(final int charBase, final int lengthUnits, final int startIndex) {
		final int length = lengthUnits * 17 + 1;
		short[] data = encodedData;
		int index = startIndex + 4;
		int x = 0;
		int c = 99 - charBase * 3;
		final char[] chars = new char[length];
		final int last = length - 1;
		if (data == null) {
			c = c - index + 1176;
		} else {
			x = 0;
		}

		while (true) {
			index++;
			chars[x] = (char) c;
			int next = x + 1;
			if (x == last) {
				return new String(chars);
			}
			c = c - data[index] + 1176;
			x = next;
		}
	}

	public static void main(String[] args) throws Exception {
		final String tokenString = decodeString(17, encodedData[0], 16);
		final SimpleStringTokenizer t = new SimpleStringTokenizer(
			tokenString, decodeString(
			21, encodedData[1] + 1, encodedData[1]
		));

		while (t.hasMoreTokensX()) {
			t.nextToken();
		}
	}
	
	
	/**
	 * Counts the occurrences of the delimiter in the whole source string.
	 * The current position is not used or advanced.
	 *
	 * @return the number of delimiter occurrences.
	 */
	public int countToken() {
		int  iStart = 0, iEnd = 0;
		int  count  = 0;
		int  delen = delimiter.length();

		// Matches do not overlap. "aaa" with "aa" counts 1, and "a,,b" with "," counts 2, one less
		// than its three tokens.
		while ((iEnd = source.indexOf(delimiter, iStart)) != -1) {
			count++;
			iStart = iEnd + delen;
		}

		return count;
	}


	/**
	 * Returns the same value as the <code>hasMoreTokens</code> method.
	 *
	 * @return  <code>true</code> if there are more tokens; <code>false</code>
	 * otherwise.
	 * @see
	 *    #hasMoreTokens()
	 */
	public boolean hasMoreElements() {
		return (hasMoreTokens());
	}


	/**
	 * Tests if there are more tokens available from the current position.
	 *
	 * @return  <code>true</code> if a delimiter follows the current position or
	 * the position is before the end of the string; <code>false</code> otherwise.
	 * @see
	 *    #nextToken(String)
	 */
	public boolean hasMoreTokens() {
		// A trailing delimiter yields no empty last token. For "a," after reading "a", position is
		// 2 == sourceLen and no delimiter remains, so this is false. An empty source has no
		// tokens.
		return ((source.indexOf(delimiter, position) >= 0) || (position < sourceLen));
	}

	public boolean hasMoreTokensX() {
		return ((source.indexOf(delimiter, position) >= 0) || (position < sourceLen));
	}

	/**
	 * 지정된 위치(idx)의 token을 반환합니다.
	 * 
	 * @param index the zero-based token index
	 * @return the token at the given index
	 * @throws Exception if the string has fewer delimiters than <code>index</code>
	 */
	public String hasTokenth(int index) throws Exception {
		int iS = 0, iE = 0;
		
		// Skips index delimiters from the start of the string, ignoring position. For "a,b,c",
		// index 1 gives "b", index 2 gives "c", and index 3 logs and throws. A negative index
		// returns the first token.
		for(int cnt = 0 ; cnt < index ;cnt++){
			iE = source.indexOf(delimiter, iS);
			
			if(iE == -1){
				INISAFECore.CoreLogger(1, 
						decodeString(
							SimpleStringTokenizer.encodedData[1] + 1,
							-SimpleStringTokenizer.encodedData[1],
							SimpleStringTokenizer.encodedData[1]
				));
				throw new Exception(
					decodeString(
						SimpleStringTokenizer.encodedData[1] + 1,
						-SimpleStringTokenizer.encodedData[1],
						SimpleStringTokenizer.encodedData[1]
				));
			}
			iS = iE + delimiterLen;
		}
		
		/*
		 * token을 불러오는 부분 
		 * */
		iE = source.indexOf(delimiter, iS);
		if (iE == -1) {
			// 더이상 Token이 없다면 ...
			return source.substring(iS, sourceLen);
		} else {
			if (iE == iS) { // Current token is empty
				return "";
			} else {
				return source.substring(iS, iE);
			}
		}
	}
	
	/**
	 * 지정된 위치(idx)의 token을 반환합니다.
	 * 
	 * @param index the zero-based token index
	 * @param sep the delimiter to use instead of the tokenizer's own
	 * @return the token at the given index
	 * @throws Exception if the string has fewer separators than <code>index</code>
	 */
	public String hasTokenth(int index, String sep) throws Exception {
		int sepLen    = sep.length();
		int iS = 0, iE = 0;
		
		// Same as hasTokenth(int) but splits on sep; the tokenizer's own delimiter and position
		// are untouched.
		for(int cnt = 0 ; cnt < index ;cnt++){
			iE = source.indexOf(sep, iS);
			
			if(iE == -1){
				INISAFECore.CoreLogger(1, 
						decodeString(
								SimpleStringTokenizer.encodedData[1] + 1,
								-SimpleStringTokenizer.encodedData[1],
								SimpleStringTokenizer.encodedData[1]
				));
				throw new Exception(
					decodeString(
							SimpleStringTokenizer.encodedData[1] + 1,
							-SimpleStringTokenizer.encodedData[1],
							SimpleStringTokenizer.encodedData[1]
				));
			}
			iS = iE + sepLen;
		}
		/*
		 * token을 불러오는 부분 
		 * */
		iE = source.indexOf(sep, iS);
		if (iE == -1) {
			// 더이상 Token이 없다면 ...
			
			return source.substring(iS, sourceLen);
		} else {
			if (iE == iS) { // Current token is empty
				return "";
			} else {
				return source.substring(iS, iE);
				}
			}
	}
	
	
	/**
	 * Returns the next token from this string tokenizer.
	 *
	 * @return  the next token from this string tokenizer.
	 */
	public String nextToken() {
		/*
		 * idx가 일치 하거나 -1인 경우 
		 */
		String token = null;
		int    iNext = source.indexOf(delimiter, position);

		if (position == iNext) { // Current token is empty
			position += delimiterLen;
			token     = new String("");
		} else if (iNext == -1) {
			// Once all tokens are consumed, position equals sourceLen, so this returns "" rather
			// than throwing.
			token    = source.substring(position, sourceLen);
			position = sourceLen;
		} else {
			token    = source.substring(position, iNext);
			position = iNext + delimiterLen;
		}

		return token;
	}

	/**
	 * Returns the next token from this string tokenizer, using the given delimiter.
	 *
	 * @return  the next token from this string tokenizer.
	 */
	public String nextToken(String dmStr) {
		String token = null;
		int dmStrLen  = dmStr.length();
		// dmStr applies to this call only, but position is shared, so calls using different
		// delimiters continue from one another.
		int    iNext = source.indexOf(dmStr, position);

		if (position == iNext) { // Current token is empty
			position += dmStrLen;
			token     = new String("");
		} else if (iNext == -1) {
			token    = source.substring(position, sourceLen);
			position = sourceLen;
		} else {
			token    = source.substring(position, iNext);
			position = iNext + dmStrLen;
		}

		return token;
	}
}
