/*
 * Shared constants that let the app's parts agree with each other: broadcast action names, message
 * paths exchanged with a paired device, JSON keys for RSA key parts, intent extra names, popup and
 * init markers, error code strings and PIN length bounds. Each action and path is built by
 * appending a suffix to one shared prefix, so changing ACTION_DEFAULT or PATH_DEFAULT renames its
 * whole family at once. The listener service compares incoming message paths with the PATH_*
 * values and answers with broadcasts named by the ACTION_* values.
 */
package com.brarelia.smartpay.common;

public final class Constants {

	/**
	 * The class is final and its only constructor is private, so it is never instantiated; every
	 * member is read statically.
	 */
	private Constants(){}
	
	/**
	 * Declared as a boxed Boolean rather than a primitive boolean, so reading it in a condition
	 * unboxes it.
	 */
	public static final Boolean USE_RSA 			= true;
	
	/**
	 * Prefix for every broadcast action below; for example ACTION_INTRO_ACTIVITY_EXIT resolves to
	 * "com.brarelia.smartpay.action.EXIT".
	 */
	public static final String ACTION_DEFAULT 		= "com.brarelia.smartpay.action";
	public static final String ACTION_INTRO_ACTIVITY_EXIT  	=  ACTION_DEFAULT + ".EXIT";
	public static final String ACTION_INTRO_ACTIVITY_FAIL  		=  ACTION_DEFAULT + ".FAIL";
	public static final String ACTION_INTRO_ACTIVITY_INPUT_PIN = ACTION_DEFAULT + ".INPUT_PIN";
	public static final String ACTION_PIN_INPUT_ACTIVITY_EXIT  	=  ACTION_DEFAULT + ".INPUT_PIN_EXIT";
	public static final String ACTION_PIN_INPUT_ACTIVITY_FAIL  	=  ACTION_DEFAULT + ".INPUT_PIN_FAIL";
	public static final String ACTION_PIN_INPUT_ACTIVITY_SUCCESS  	=  ACTION_DEFAULT + ".INPUT_PIN_SUCCESS";
	public static final String ACTION_PASS_PRIVATE_KEY  	=  ACTION_DEFAULT + ".PASS_PRIVATE_KEY";
	public static final String ACTION_PASS_PRIVATE_KEY_MOD  	=  ACTION_DEFAULT + ".PASS_PRIVATE_KEY_MOD";
	public static final String ACTION_PASS_PRIVATE_KEY_EXP  	=  ACTION_DEFAULT + ".PASS_PRIVATE_KEY_EXP";
	public static final String ACTION_PAYMENT_ACTIVITY_FAIL = ACTION_DEFAULT + ".PAYMENT_FAIL";
    
	/**
	 * Prefix for every message path below; for example PATH_INIT resolves to
	 * "/com/brarelia/smartpay/init". Paths are matched by exact string equality, so sender and
	 * receiver must use identical text.
	 */
	public static final String PATH_DEFAULT		  		= "/com/brarelia/smartpay";
	public static final String PATH_INIT		  		= PATH_DEFAULT + "/init";
	public static final String PATH_INIT_SUCCESS		= PATH_DEFAULT + "/init_success";
	public static final String PATH_INIT_FAIL			= PATH_DEFAULT + "/init_fail";
	public static final String PATH_PAYMENT_PASSWORD_SUCCESS		= PATH_DEFAULT + "/payment_password_success";
	public static final String PATH_PAYMENT_PASSWORD_FAIL			= PATH_DEFAULT + "/payment_password_fail";
	public static final String PATH_PAYMENT_PASSWORD			= PATH_DEFAULT + "/payment_password";
	public static final String PATH_PAYMENT_INFO_FAIL			= PATH_DEFAULT + "/payment_info_fail";
	public static final String PATH_PUBLICKEY			= PATH_DEFAULT + "/publickey";
	public static final String PATH_PRIVATEKEY			= PATH_DEFAULT + "/privatekey";
	public static final String PATH_PASS_PRIVATE_KEY			= PATH_DEFAULT + "/pass_private_key";
	public static final String PATH_PASS_PRIVATE_KEY_SUCCESS			= PATH_DEFAULT + "/pass_private_key_success";
	public static final String PATH_PASS_PRIVATE_KEY_MOD			= PATH_DEFAULT + "/pass_private_key_mod";
	public static final String PATH_PASS_PRIVATE_KEY_MOD_SUCCESS			= PATH_DEFAULT + "/pass_private_key_mod_success";
	public static final String PATH_PASS_PRIVATE_KEY_MOD_FAIL			= PATH_DEFAULT + "/pass_private_key_mod_fail";
	public static final String PATH_PASS_PRIVATE_KEY_EXP			= PATH_DEFAULT + "/pass_private_key_exp";
	public static final String PATH_PASS_PRIVATE_KEY_EXP_SUCCESS			= PATH_DEFAULT + "/pass_private_key_exp_success";
	public static final String PATH_PASS_PRIVATE_KEY_EXP_FAIL			= PATH_DEFAULT + "/pass_private_key_exp_fail";
	public static final String PATH_ACTION_LOGGING = PATH_DEFAULT + "/action_logging";
    public static final String PATH_GO_TO_MAIN          = PATH_DEFAULT + "/go_to_main";

	/**
	 * Key names for public and private key parts; the PRIVATEKEY_* pair are the JSON field names
	 * read from the PATH_PASS_PRIVATE_KEY payload.
	 */
	public static final String	PUBLICKEY_MOD_KEY		= "com.brarelia.smartpay.publickey.mod";
	public static final String	PUBLICKEY_EXP_KEY		= "com.brarelia.smartpay.publickey.exp";
	public static final String	PRIVATEKEY_MOD_KEY		= "com.brarelia.smartpay.privatekey.mod";
	public static final String	PRIVATEKEY_EXP_KEY		= "com.brarelia.smartpay.privatekey.exp";
	
	
	
	/**
	 * The two request codes differ (0 and 1), so a result handler can tell whether an error popup
	 * was closed or led to an exit.
	 */
	public static final int REQUEST_CODE_ERROR_POPUP_EXIT = 0;
	public static final int REQUEST_CODE_ERROR_POPUP_CLOSE = 1;
	
	
	public static final String	INIT_NEED_TO_JOIN			= "need_to_join";
	public static final String	INIT_CHANGE_PASSWORD		= "change_password";



	public static final String	POPUP_EXIT					= "exit";
	public static final String	POPUP_EXPIRE				= "expire";
	

    public static final String INTENT_INIT_ERROR_STRING = "init_error_string";
    public static final String INTENT_PAYMENT_ERROR_STRING = "payment_error_string";
    public static final String INTENT_OTC_NUMBER = "otc_number";
    
    /**
     * The stored value "DETAIL_TYPE" differs from the constant's name, so senders and readers must
     * both use the constant rather than retyping the text.
     */
    public static final String EXTRA_KEY_TYPE = "DETAIL_TYPE";
    public static final String EXTRA_KEY_DETAIL = "EXTRA_KEY_DETAIL";
    public static final String EXTRA_KEY_MESSAGE = "EXTRA_KEY_MESSAGE";
    
    /**
     * Values for the payment detail type carried in extras, with one per display mode.
     */
    public static final String PAYMENT_DETAIL_OTC = "otc";
    public static final String PAYMENT_DETAIL_QRCODE = "qrcode";
    public static final String PAYMENT_DETAIL_BARCODE = "barcode";
    public static final String PAYMENT_DETAIL_TIMEOUT = "timeout";
    
	
	/**
	 * Each error code's value equals its own name, so the text received over a message can be
	 * compared directly with these constants.
	 */
	public static final String ERROR_CODE_0000 = "ERROR_CODE_0000";
	public static final String ERROR_CODE_0001 = "ERROR_CODE_0001";
	public static final String ERROR_CODE_0002 = "ERROR_CODE_0002";
	public static final String ERROR_CODE_0003 = "ERROR_CODE_0003";
	public static final String ERROR_CODE_0004 = "ERROR_CODE_0004";
	public static final String ERROR_CODE_0005 = "ERROR_CODE_0005";
	public static final String ERROR_CODE_0006 = "ERROR_CODE_0006";
	public static final String ERROR_CODE_0007 = "ERROR_CODE_0007";
	public static final String ERROR_CODE_0008 = "ERROR_CODE_0008";
	public static final String ERROR_CODE_0009 = "ERROR_CODE_0009";
	public static final String ERROR_CODE_0010 = "ERROR_CODE_0010";
	public static final String ERROR_CODE_0011 = "ERROR_CODE_0011";
	
	public static final String ERROR_CODE_0012 = "ERROR_CODE_0012";
	public static final String ERROR_CODE_0013 = "ERROR_CODE_0013";
	public static final String ERROR_CODE_0014 = "ERROR_CODE_0014";
	public static final String ERROR_CODE_0015 = "ERROR_CODE_0015";
	public static final String ERROR_CODE_0016 = "ERROR_CODE_0016";
	public static final String ERROR_CODE_0017 = "ERROR_CODE_0017";
    public static final String ERROR_CODE_0018 = "ERROR_CODE_0018";
    public static final String ERROR_CODE_0019 = "ERROR_CODE_0019";
    public static final String ERROR_CODE_0020 = "ERROR_CODE_0020";
	
    public static final String ERROR_CODE_0100 = "ERROR_CODE_0100";
    /**
     * These two bounds are static but not final, so any code can change them at runtime and all
     * readers see the new value.
     */
    public static int MAX_INPUT_PW = 6;
    public static int MIN_INPUT_PW = 0;
	
}
