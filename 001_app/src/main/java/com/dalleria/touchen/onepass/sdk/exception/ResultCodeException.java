/*
 * Exception type with string messages and two static helpers: describeCode maps a result code to
 * message text, and decodeString reverses a character-level XOR scramble.
 */
package com.dalleria.touchen.onepass.sdk.exception;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.util.Base64Helper;

public class ResultCodeException extends Exception 
{
	public final static short CODE_0 = 0;
	public final static short CODE_1 = 1;
	public final static short CODE_2 = 2;
	public final static short CODE_3 = 3;
	public final static short CODE_4 = 4;
	public final static short CODE_5 = 5;
	public final static short CODE_6 = 6;
	public final static short CODE_7 = 7;
	public final static short CODE_255 = 255;

	private static final long serialVersion = 1L;

	/**
	 * Codes 0 to 7 and 255 each select fixed text from one of two decoders. Any other value
	 * returns its decimal form, so 9 gives "9" and -1 gives "-1".
	 */
	public static String describeCode(short retCode) 
	{
		String strMsg = Base64Helper.unscramble("");
		switch (retCode) {
			case CODE_0:
				strMsg = AuthAssertion.xorText("");
				break;
			case CODE_1:
				strMsg = Base64Helper.unscramble("");
				break;
			case CODE_2:
				strMsg = AuthAssertion.xorText("");
				break;
			case CODE_3:
				strMsg = Base64Helper.unscramble("");
				break;
			case CODE_4:
				strMsg = AuthAssertion.xorText("");
				break;
			case CODE_5:
				strMsg = Base64Helper.unscramble("");
				break;
			case CODE_6:
				strMsg = AuthAssertion.xorText("");
				break;
			case CODE_7:
				strMsg = Base64Helper.unscramble("");
				break;
			case CODE_255:
				strMsg = AuthAssertion.xorText("");
				break;

			default:
				strMsg = String.valueOf(retCode);
				break;
		}

		return strMsg;
	}

	public ResultCodeException(String strMsg)
	{
		super(strMsg);

		messagePrefix = "";
	}
	
	
	final String messagePrefix;

	@Override
	public String getMessage() {
		return "" + super.getMessage();
	}

	// Decodes from the end, XOR-ing characters alternately with 0x2c and 0x28
	public static String decodeString(String s)
	{
		// The output has the input's length. For length 4, indices 3 and 1 are XOR-ed with 44 and
		// indices 2 and 0 with 40; for length 3, indices 2 and 0 get 44 and index 1 gets 40, so
		// the key depends on distance from the end. XOR is its own inverse, so applying this twice
		// returns the input.
		char[] buffer = new char[s.length()];

		int ci = s.length()-1;
		int li = ci;

		while(ci >= 0) {
			buffer[ci--] = (char)(s.charAt(li--) ^ 44);
			if(ci >= 0) {
				buffer[ci--] = (char)(s.charAt(li--) ^ 40);
			}
		}

		return new String(buffer);
	}

}
