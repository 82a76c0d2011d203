/*
 * Carries a string error code and a separate message alongside the standard exception message. The
 * code constants are plain strings grouped by their leading digit, so callers compare them with
 * equals rather than numerically.
 */
package com.lordara.xsafe.cert;

/**
 * Cert Mobile XSafe Exception 정의
 */
public class INIXSAFEException extends Exception {

	private static final long serialVersionUID = -6297933331308984190L;

	public static final String NULL_PARAMETER = "3000";
	public static final String INVALID_PARAMETER = "3003";
	public static final String FAIL_TO_FIND_VALUE = "3005";
	public static final String FAIL_TO_ENC_ENVELOPED_DATA = "3006";
	public static final String FAIL_TO_NFILTER_DECRYPT = "3007";
	public static final String FAIL_TO_HASH = "3001";
	public static final String DUPLICATED_SESSIONKEY_ID = "3002";
	public static final String FAIL_TO_GET_RANDOM = "3004";
	public static final String FAIL_TO_ENCRYPT = "1000";
	public static final String FAIL_TO_DECRYPT = "1001";
	public static final String FAIL_TO_CERT_ENCODE = "1002";
	public static final String FAIL_TO_R_ENCODE = "1003";
	public static final String FAIL_TO_GET_VID_RANDOM = "1004";
	public static final String FAIL_TO_SAVE_CERT = "2001";
	public static final String FAIL_TO_GET_CERT = "2002";
	public static final String FILE_NOT_FOUND = "2003";
	public static final String FAIL_TO_READ_ENCINFO = "2004";
	public static final String FAIL_TO_IO = "2005";
	public static final String NO_FILE_PATH = "2006";
	public static final String NOT_MATCHED_PASSWORD = "4000";
	public static final String NO_ALGORITHM = "4001";
	public static final String NO_PROVIDER = "4002";
	public static final String INVALID_PKCS12_FORMAT = "4003";
	public static final String INVALID_ASN1_FORMAT = "4004";
	public static final String FAIL_TO_BASE64_ENCODE = "4005";
	public static final String FAIL_TO_BASE64_DECODE = "4006";
	public static final String FAIL_TO_SIGNCERT_CHANGE_PASSWORD = "4007";
	public static final String FAIL_TO_KMCERT_CHANGE_PASSWORD = "4008";
	public static final String FAIL_TO_GPKI_ENCCERT_CHANGE_PASSWORD = "4009";
	public static final String SPECIAL_CHARACTER_INVALID_ARGUMENT_ERROR = "5000";

	private static final byte[] encodedTable = {26, -55, -127, 77, 3, 2, 2, 3, 2, -2, 
		3, 2, -1, 3, 2, 0, 3, 2, 1, 4, 
		2, 1, 4, 2, -4, 4, 2, -3, 4, 2, -2, 4, 2, -1, 4, 2, 0, 5, 2, 0, 
		5, 2, 1, 5, 2, 2, 5, 2, -5, 5, 2, -4, 5, 2, -3, 5, 2, -2, 5, 2, 
		-1, 6, 2, 2, 6, 2, 1, 6, 2, 0, 6, 2, -1, 6, 2, -2, 6, 2, -3, 6, 
		2, -4, 6, 2, -5, 6, 2, -6, 6, 2, -7, 7, 2, 2};
	
	private String errorCode;
	private String errorMessage;

	/**
	 * Every constructor except the two-argument one leaves errorCode as "" and errorMessage as
	 * null. getErrorMessage therefore returns null even when getMessage has text.
	 */
	public INIXSAFEException() {
		super();
		errorCode = "";
		errorMessage = null;
	}
	
	public INIXSAFEException(Exception ex) {
		super(ex);
		errorCode = "";
		errorMessage = null;
	}

	public INIXSAFEException(String message) {
		super(message);
		errorCode = "";
		errorMessage = null;
	}
	
	/**
	 * The only constructor that fills errorMessage. It stores the same text it passes to super, so
	 * getMessage and getErrorMessage agree until setErrorMessage is called.
	 */
	public INIXSAFEException(String message, String errorCode) {
		super(message);
		this.errorCode = "";
		this.errorMessage = null;
		this.errorMessage = message;
		this.errorCode = errorCode;
	}

	public void INIXSAFEException(String code) {
		errorCode = code;
	}

	/**
	 * Returns "" rather than null when no code was given, unless null was passed to the
	 * two-argument constructor or setErrorCode.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorCode(String code) {
		errorCode = code;
	}
	
	public void setErrorMessage(String message) {
		errorMessage = message;
	}
}
