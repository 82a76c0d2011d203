package com.lordara.xsafe.cert;

/**
 * An error of the exchange with the plug-in server (protocol, time server, key exchange), with
 * its numeric code (e.g. 5006) and message.
 */
public class INIXSAFEProtocolException extends Exception {

	private int errorCode;
	private String errorMessage;

	public INIXSAFEProtocolException() {
		super();
	}

	public INIXSAFEProtocolException(String message, int errorCode) {
		super(message);
		this.errorMessage = message;
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String getMessage() {
		return errorMessage != null ? errorMessage : super.getMessage();
	}
}
