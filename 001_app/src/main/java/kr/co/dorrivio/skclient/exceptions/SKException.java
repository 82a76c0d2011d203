/*
 * Checked exception that carries an optional message and cause, adding nothing beyond Exception's
 * own constructors.
 */
package kr.co.dorrivio.skclient.exceptions;

public class SKException extends Exception {
	private static final long serialVersionUID = 2895730737310040663L;

	public SKException() { super(); }
	public SKException(String detailMessage, Throwable throwable) { super(detailMessage, throwable); }
	public SKException(String detailMessage) { super(detailMessage); }
}
