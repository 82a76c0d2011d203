/*
 * Exception type that passes a throwable, with or without a message, to OtpException's matching
 * constructors.
 */
package app.payment;

public class TzWrapperException extends OtpException {
	private static final long serialVersionUID = 6109568656786035838L;

	public TzWrapperException(String message, Throwable error) {
		super(message, error);
	}

	public TzWrapperException(Throwable error) {
		super(error);
	}

}
