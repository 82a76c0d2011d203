package com.priretec.fido.uaf.exception;

public class UAFException extends Exception {
	private final int errorCode;

	public UAFException(int errorCode) {
		this.errorCode = errorCode;
	}

	public UAFException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
