package com.priretec.fido.uaf.exception;

public class InvalidException extends Exception {
	private final int errorCode;

	public InvalidException(int errorCode) {
		this.errorCode = errorCode;
	}

	public InvalidException(int errorCode, String className) {
		super(className);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
