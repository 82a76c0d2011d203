/*
 * Holds the integer and string constants that identify certificate and signing operations: purpose
 * codes for an intent, completion codes, an error code, and key names for account, payment and
 * certificate fields.
 */
package com.brarelia.smartpay.activity;

public class IniSafeNetConstant {
	/**
	 * Purpose codes run from 0 to 6, one for each operation: login, sign, certificate manage,
	 * issue, reissue, update and revoke.
	 */
	public static final int PURPOSE_OF_INTENT_LOGIN = 0;
	public static final int PURPOSE_OF_INTENT_SIGN = 1;
	public static final int PURPOSE_OF_INTENT_CERT_MANAGE = 2;
	public static final int PURPOSE_OF_INTENT_CERT_ISSUE = 3;
	public static final int PURPOSE_OF_INTENT_CERT_REISSUE = 4;
	public static final int PURPOSE_OF_INTENT_CERT_UPDATE = 5;
	public static final int PURPOSE_OF_INTENT_CERT_REVOKE = 6;
	
	public static final String PURPOSE_OF_INTENT = "";

	public static final int DONE_LOGIN = 0;
	public static final int DONE_SIGN = 1;
	public static final int DONE_UPDATE = 4;
	public static final int DONE_REVOKE = 5;
	
	/**
	 * ERROR is -1, so it never equals any DONE_ value, all of which are 0 or greater.
	 */
	public static final int ERROR = -1;

	public static final String ACCOUNT_NUMBER = "";
	public static final String TO_BE_SIGNED_INFO = "";
	
	public static final String AMOUNT_OF_MONEY = "";
	public static final String PRODUCT = "";
	
	public static final String CERTIFICATE_SUBJECT_DN = "";
	public static final String CERTIFICATE_SERIAL_NUMBER = "";
	public static final String CERTIFICATE_ISSUER_DN = "";
	public static final String CERTIFICATE_INDEX = "";
	public static final String ISSUE_RES_MESSAGE = "";
	public static final String ISSUE_RES_CODE = "";
	public static final String ISSUE_AUTH_CODE = "";
	public static final String ISSUE_REISSUANCE = "";
	public static final String ISSUE_REF_NUM = "";
	public static final String ISSUE_CA_NUM = "";
	
	/**
	 * Every member is static, so an instance of this class holds no state of its own.
	 */
	public IniSafeNetConstant() {}
}
