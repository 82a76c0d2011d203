package app.payment;

/**
 * Base of the errors raised while a message is encoded for, or decoded from, the OTP issuing
 * service.
 */
public class OtpException extends Exception {
	private static final long serialVersionUID = 1L;

	public OtpException(String message, Throwable cause) {
		super(message, cause);
	}

	public OtpException(Throwable cause) {
		super(cause);
	}
}
