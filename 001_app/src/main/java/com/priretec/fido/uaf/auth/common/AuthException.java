package com.priretec.fido.uaf.auth.common;

public class AuthException extends Exception {
	public AuthException() {
	}

	public AuthException(String message) {
		super(message);
	}
}
