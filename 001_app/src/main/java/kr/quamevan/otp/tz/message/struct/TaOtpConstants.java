/*
 * Option bit flags; each non-zero value is a separate bit, so they combine with bitwise OR.
 */
package kr.quamevan.otp.tz.message.struct;

public class TaOtpConstants extends Object {
	
	// Option flag
	public static final int OPTION_FLAG_NONE = 0x00000000;
	public static final int OPTION_FLAG_ENCRYPTED_MSG = 0x00000001;
	public static final int OPTION_FLAG_ENCRYPT_OTP = 0x00000002;
	public static final int OPTION_FLAG_RETURN_OTP = 0x00000004;
}
