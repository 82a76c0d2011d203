/*
 * OtpException subtype whose constructors pass a message and cause, or only a cause, to the
 * superclass.
 */
package app.payment;

public class TzServiceException extends OtpException {

	private static final long serialVersionUID = -5686859740111737257L;
	
	public TzServiceException(String msg, Throwable e) {
		super(msg, e);
	}

	public TzServiceException(Throwable cause) {
		super(cause);
	}

}
