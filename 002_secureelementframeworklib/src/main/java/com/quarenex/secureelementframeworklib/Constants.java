/*
 * Defines the shared vocabulary for messages exchanged with the secure element service: integer
 * operation codes, integer result codes, string keys for message parameters, and small
 * enumerations for network operators, modes, secure element types and server types. Every constant
 * is static, so callers use them without creating an instance. Codes fall into numeric blocks that
 * tell their group apart: operations in the thousands, success and pending at zero or above, and
 * errors below zero. Two lookup methods turn a result code or an interface type back into its
 * constant name, or into the decimal number when no constant matches.
 */
package com.quarenex.secureelementframeworklib;

/**
 * Holds only static constants and two static lookup methods, so nothing here keeps state between
 * calls. Being final, it cannot be subclassed, and every value is a compile-time constant that can
 * be used as a switch case label.
 */
public final class Constants {
    /** SecureElementService message operations */
	/** Common */
	public final static int MSG_OP_GET_HANDSET_INFO = 1001;
	/**
	 * The common operations run upward from 1001. The other operation blocks sit at 1101, 2001 and
	 * 3001 to 3003, so the thousands and hundreds digits of any operation code show which group it
	 * belongs to.
	 */
	public final static int MSG_OP_GET_CARD_LIST = 1002;
	public final static int MSG_OP_GET_CARD_INFO = 1003;
	public final static int MSG_OP_EXCLUSIVE_MODE_START = 1004;
	public final static int MSG_OP_EXCLUSIVE_MODE_STOP = 1005;
	public final static int MSG_OP_TRANSMIT_APDU_COMMAND = 1006;
	public final static int MSG_OP_PRIMARY_ISSUE = 1007;
	public final static int MSG_OP_SKP_SEIO_INSTALL = 1008;
    public final static int MSG_OP_REQUEST_NOTICE = 1009;
    public final static int MSG_OP_REQUEST_NOTICE_DETAIL = 1010;
    public final static int MSG_OP_REQUEST_DOWNLOAD_POSSIBLE_CARD_LIST = 1011;
    public final static int MSG_OP_REQUEST_ALREADY_DOWNLOADED_CARD_LIST = 1012;
    public final static int MSG_OP_REQUEST_AUTH_USER = 1013;
    public final static int MSG_OP_REQUEST_AUTH_CARD = 1014;
    public final static int MSG_OP_REQUEST_SECOND_ISSUE = 1015;
    public final static int MSG_OP_REQUEST_REGISTER_ISSUED_CARD = 1016;
    public final static int MSG_OP_REQUEST_REPORT_INTEGRITY_RANDOM_KEY = 1017;
    public final static int MSG_OP_REQUEST_REPORT_INTEGRITY_HMAC = 1018;
    public final static int MSG_OP_REQUEST_REPORT_ROOTING_DEVICE = 1019;
    public final static int MSG_OP_REQUEST_CERT_IMPORT = 1020;
    public final static int MSG_OP_REQUEST_CERT_MANAGE = 1021;
    public final static int MSG_OP_REQUEST_CERT_AUTH = 1022;
    public final static int MSG_OP_REQUEST_AUTH_CARD_PASSWORD = 1023;
    public final static int MSG_OP_REQUEST_AUTH_NUM = 1024;
    public final static int MSG_OP_REQUEST_REG_PUSH = 1025;
    public final static int MSG_OP_REQUEST_UNREG_PUSH = 1026;   
    public final static int MSG_OP_REQUEST_CHECK_PUSH_ALLOW = 1027;
    public final static int MSG_OP_GET_MAJOR_CARD = 1028;
    public final static int MSG_OP_SET_MAJOR_CARD = 1029;
    public final static int MSG_OP_REQUEST_CHECK_ISSUE_STATE = 1030;
    public final static int MSG_OP_GET_HIGHPASS_PLOG_INFOS = 1031;
    public final static int MSG_OP_REQUEST_SET_PPSE = 1032;
    public final static int MSG_OP_GET_HIGHPASS_CARD_NUMBER = 1033;
    public final static int MSG_OP_REQUEST_REGISTER_PRIMARY_ISSUE_RESULT = 1034;
    public final static int MSG_OP_CHECK_TRANSPORTATION_STATUS = 1035;
    public final static int MSG_OP_TRANSPORTATION_PRIMARY_ISSUE = 1036;
    public final static int MSG_OP_REQUEST_SET_CONFIG_DF = 1038;
    public final static int MSG_OP_GET_MAIN_TRANS_CARD = 1039;
    public final static int MSG_OP_SET_MAIN_TRANS_CARD = 1040;
    public final static int MSG_OP_REQUEST_CHECK_HIPASS_ISSUE_STATE = 1041;
    
	/** SE Interface Initialize */
	public final static int MSG_OP_SE_INTERFACE_INITIALIZE = 1101;
	
	/** MNO-Specific */
	public final static int MSG_OP_KT_USIM_MANAGER_INSTALL = 2001;
	
	/** Micro SD */
	public final static int MSG_OP_MICRO_SD_DAEMON_INSTALL = 3001;
	/**
	 * The micro SD operations take the 3000 block, from 3001 to 3003, apart from the common,
	 * initialize and operator-specific blocks above.
	 */
	public final static int MSG_OP_MICRO_SD_DAEMON_START = 3002;
	public final static int MSG_OP_MICRO_SD_ANTENNA_SWITCHING = 3003;
	
	/** Result */
	public final static int RESULT_SUCCESS = 0;
	/**
	 * Non-error results are zero or positive. Success is 0, and pending and need-to-register
	 * follow at 1 and 2. getResultMessage returns each one's name.
	 */
	public final static int RESULT_PENDING = 1;
	public final static int RESULT_NEED_TO_REGISTER_USE = 2;
	
	/** Result - KT Specific */
	public final static int RESULT_KT_USIM_MANAGER_NOT_INSTALL = 7000;
	/**
	 * Both KT-specific results are positive (7000 and 7004), so they fall outside the negative
	 * error block below even though they report states other than success. getResultMessage names
	 * them like the others.
	 */
	public final static int RESULT_KT_USIM_MANAGER_NEED_UPDATE = 7004;
	
	/** Error */
	public final static int RESULT_WRONG_PARAMETER = -1;
	/**
	 * Error results count down from -1 to -41, skip to -50 and -51, and use -301, -302 and -9999
	 * for the later groups. Each value must stay distinct, because getResultMessage uses them all
	 * as case labels in one switch and a repeated value would not compile.
	 */
	public final static int RESULT_INVALID_KEY = -2;
	public final static int RESULT_OUTDATED_KEY = -3;
	public final static int RESULT_ALREADY_BOUND = -4;
	public final static int RESULT_NOT_SUPPORTED = -5;
	public final static int RESULT_NO_USIM = -6;
	public final static int RESULT_NOT_CONNECTED = -7;
	public final static int RESULT_COMMAND_BUFFER = -8;
	public final static int RESULT_RESPONSE_BUFFER = -9;
	public final static int RESULT_NOT_BOUND = -10;
	public final static int RESULT_NO_PERMISSION = -11;
	public final static int RESULT_TIMEOUT = -12;
	public final static int RESULT_BAD_COMMAND = -13;
	public final static int RESULT_USIM_BLOCK = -14;
	public final static int RESULT_ALREADY_CONNECTED = -15;
    public final static int RESULT_NO_EXCLUSIVE_MODE = -16;
    public final static int RESULT_EXCLUSIVE_SERVICE_MODE = -17;
    public final static int RESULT_PRIMARY_ISSUE_FAIL = -18;
    /**
     * The modifier order changes from this line onward ("public static final" against "public
     * final static"). Java treats both orders the same, so these constants behave exactly like the
     * ones above.
     */
    public static final int RESULT_ALREADY_CONNECTED_SERVER = -19;
    public static final int RESULT_UNKNOWN = -20;
    public static final int RESULT_ERROR_PPSE_UPDATE = -21;
    public static final int RESULT_CANCEL_CERT_AUTH = -22;
    public static final int RESULT_ERROR_LOCK_TRANSPORTATION = -23;
    public static final int RESULT_ERROR_SET_CONFIG_DF = -24;
    public static final int RESULT_NO_INSTALL_SKP_SEIO = -25;
    public static final int RESULT_NOT_INSTALL = -26;
    public static final int RESULT_ERROR_CHECK_TRANS_STATUS = -27;
    public static final int RESULT_ERROR_PPSE_PARAM_NULL = -28;
    public static final int RESULT_ERROR_PPSE_SELECT_APDU = -29;
    public static final int RESULT_ERROR_PPSE_VERIFY_ADMIN_PWD_APDU = -30;
    public static final int RESULT_ERROR_PPSE_STORE_DATA_APDU = -31;
    public static final int RESULT_RESPONSE_FAIL = -32;
    public static final int RESULT_JSON_FAIL = -33;
    /**
     * The config DF errors take consecutive values from -34 to -41. Their names follow the step
     * that failed, such as getting a handle, selecting, verifying the first or second PIN, and
     * updating the list or config.
     */
    public final static int RESULT_ERROR_CONFIGDF_GET_HANDLE = -34;
    public final static int RESULT_ERROR_CONFIGDF_ADD_POSTPAY_TRANS = -35;
    public final static int RESULT_ERROR_CONFIGDF_SELECT_APDU = -36;
    public final static int RESULT_ERROR_CONFIGDF_GET_DATA_APDU = -37;
    public final static int RESULT_ERROR_CONFIGDF_VERIFY_PIN1_APDU = -38;
    public final static int RESULT_ERROR_CONFIGDF_UPDATE_LIST_APDU = -39;
    public final static int RESULT_ERROR_CONFIGDF_VERIFY_PIN2_APDU = -40;
    public final static int RESULT_ERROR_CONFIGDF_UPDATE_CONFIG_APDU = -41;
    /**
     * These two errors start a new run at -50 and -51, after the config DF run ends at -41.
     */
    public final static int RESULT_ERROR_ENABLE_TRANSPORTATION = -50;
    public final static int RESULT_ERROR_SET_MAIN_TRANS_CARD = -51;
    
	/** Micro SD Error */
	public final static int RESULT_ERROR_MICRO_SD_DEAMON_NOT_INSTALL = -301;
	/**
	 * The micro SD errors use the -300 range, well apart from the general errors that run from -1
	 * to -51. getResultMessage names both of them.
	 */
	public final static int RESULT_ERROR_MICRO_SD_DEAMON_NOT_RUNNING = -302;

	/** SE Error */
	public final static int RESULT_ERROR = -9999;
	
	/** 스마트카드 interface */
	public final static int SMARTCARD_IO_ERROR_OPEN_CHANNEL = -1;
	/**
	 * These smart card interface codes reuse values that the result block already holds: -1 is
	 * RESULT_WRONG_PARAMETER, -2 is RESULT_INVALID_KEY and -7 is RESULT_NOT_CONNECTED. Passing one
	 * of them to getResultMessage therefore returns the RESULT_ name, not the SMARTCARD_IO_ name.
	 */
	public final static int SMARTCARD_IO_ALREADY_CONNECTED = -2;
	public final static int SMARTCARD_IO_CARD_NOT_EXIST = -7;
	/** Message parameter tag */
	/** Common */
	public final static String MSG_TAG_RESULT_CODE = "MSG_TAG_RESULT_CODE";
	/**
	 * The parameter tags are string keys, and for most of them the value spells the constant's own
	 * name. Because they are compile-time String constants, they can also serve as case labels in
	 * a switch on a String.
	 */
	public final static String MSG_TAG_DETAIL_RESULT_CODE = "MSG_TAG_DETAIL_RESULT_CODE";
	public final static String MSG_TAG_KEY = "MSG_TAG_KEY";
	public final static String MSG_TAG_MNO = "MSG_TAG_MNO";
	public final static String MSG_TAG_SUPPORTED_MNO_MODULES = "MSG_TAG_SUPPORTED_MNO_MODULES";
	public final static String MSG_TAG_PHONE_NUMBER = "MSG_TAG_PHONE_NUMBER";
	public final static String MSG_TAG_IMEI = "MSG_TAG_IMEI";
	public final static String MSG_TAG_IMSI = "MSG_TAG_IMSI";
	public final static String MSG_TAG_USIM_SERIAL = "MSG_TAG_USIM_SERIAL";
	public final static String MSG_TAG_USIM_PRESENT = "MSG_TAG_USIM_PRESENT";
	public final static String MSG_TAG_AIDS = "MSG_TAG_AIDS";
	public final static String MSG_TAG_AID = "MSG_TAG_AID";
	public final static String MSG_TAG_CARD_NO = "MSG_TAG_CARD_NO";
	public final static String MSG_TAG_CARD_VALID_YEAR = "MSG_TAG_CARD_VALID_YEAR";
	public final static String MSG_TAG_CARD_CVV = "MSG_TAG_CARD_CVV";
	public final static String MSG_TAG_CARD_NAME = "MSG_TAG_CARD_NAME";
	public final static String MSG_TAG_CARD_IMG = "MSG_TAG_CARD_IMG";
	public final static String MSG_TAG_SEND_APDU_COMMAND = "MSG_TAG_SEND_APDU_COMMAND";
	/**
	 * The APDU command and response travel under two separate keys, so a reply can carry the
	 * response alongside the original command without one overwriting the other.
	 */
	public final static String MSG_TAG_RECEIVE_APDU_RESPONSE = "MSG_TAG_RECEIVE_APDU_RESPONSE";
	public final static String MSG_TAG_PACKAGE_NAME = "MSG_TAG_PACKAGE_NAME";
	public final static String MSG_TAG_PRIMARY_ISSUE_SERVER_TYPE = "MSG_TAG_PRIMARY_ISSUE_SERVER_TYPE";
	public final static String MSG_TAG_PRIMARY_ISSUE_PROGRESS_MESSAGE = "MSG_TAG_PRIMARY_ISSUE_PROGRESS_MESSAGE";
	public final static String MSG_TAG_TRANSPORTATION_PRIMARY_ISSUE_PROGRESS_MESSAGE = "MSG_TAG_TRANSPORTATION_PRIMARY_ISSUE_PROGRESS_MESSAGE";
	public final static String MSG_TAG_EXCLUSIVE_KEY = "MSG_TAG_EXCLUSIVE_KEY";
	public final static String MSG_TAG_NFC_SUPPORT = "MSG_TAG_NFC_SUPPORT";
	public final static String MSG_TAG_NFC_ENABLED = "MSG_TAG_NFC_ENABLED";
	public final static String MSG_TAG_INTERFACE_TYPE = "MSG_TAG_INTERFACE_TYPE";
	public final static String MSG_TAG_NFC_INTERFACE = "MSG_TAG_NFC_INTERFACE";
	public final static String MSG_TAG_HIGHPASS_PLOG_INFO = "MSG_TAG_HIGHPASS_PLOG_INFO";
	public final static String MSG_TAG_HIGHPASS_CARD_NUMBER = "MSG_TAG_HIGHPASS_CARD_NUMBER";
	public final static String MSG_TAG_TRANS_AID = "MSG_TAG_TRANS_AID";
    public final static String MSG_TAG_TRANS_STATUS = "MSG_TAG_TRANS_STATUS";
    public final static String MSG_TAG_RESULT_SET_MAIN_TRANS_CARD = "MSG_TAG_RESULT_SET_MAIN_TRANS_CARD";
    public final static String MSG_TAG_HIPASS_STATE = "MSG_TAG_HIPASS_STATE";
    public final static String MSG_TAG_ERROR_MSG = "MSG_TAG_ERROR_MSG";
	
	/** Micro SD */
	public final static String MSG_TAG_MICRO_SD_SERIAL = "MSG_TAG_MICRO_SD_SERIAL";
	/**
	 * The micro SD tags follow the common tags' pattern, with a value equal to the constant name.
	 */
	public final static String MSG_TAG_MICRO_SD_IS_SWITCH_ON = "MSG_TAG_MICRO_SD_IS_SWITCH_ON";

	public final static String MSG_TAG_APP_VERSION = "MSG_TAG_APP_VERSION";
	public final static String MSG_TAG_SERVER_TYPE = "MSG_TAG_SERVER_TYPE";
	
	/** MSG_OP_REQUEST_NOTICE */
	public static final String MSG_TAG_TR_TYPE = "MSG_TAG_TR_TYPE";
	/**
	 * These keys belong to the notice request, as the heading above says. The title and
	 * registration-date keys end in _LIST, which marks them apart from the single-value keys
	 * before them.
	 */
	public static final String MSG_TAG_TR_PARAM_DATA = "MSG_TAG_TR_PARAM_DATA";
	public static final String MSG_TAG_TR_ERROR_MESSAGE = "MSG_TAG_TR_ERROR_MESSAGE";
	public final static String MSG_TAG_TR_NOTICE_TITLE_LIST = "MSG_TAG_TR_NOTICE_TITLE_LIST";
	public final static String MSG_TAG_TR_NOTICE_REG_DATE_LIST = "MSG_TAG_TR_NOTICE_REG_DATE_LIST";
	
	/** MSG_OP_REQUEST_NOTICE_DETAIL */
	public final static String MSG_TAG_TR_NOTICE_DETAIL_INDEX = "MSG_TAG_TR_NOTICE_DETAIL_INDEX";
	/**
	 * The notice detail keys carry the index, title, HTML content and an is-HTML flag for one
	 * notice, separate from the list keys used for the notice request.
	 */
	public final static String MSG_TAG_TR_NOTICE_DETAIL_TITLE = "MSG_TAG_TR_NOTICE_DETAIL_TITLE";
	public final static String MSG_TAG_TR_NOTICE_DETAIL_HTML_CONTENT = "MSG_TAG_TR_NOTICE_DETAIL_HTML_CONTENT";
	public final static String MSG_TAG_TR_NOTICE_DETAIL_IS_HTML = "MSG_TAG_TR_NOTICE_DETAIL_IS_HTML";
	
    public final static String MSG_TAG_TR_APP_CODE = "MSG_TAG_TR_APP_CODE";
    public final static String MSG_TAG_TR_PHONE_NUMBER = "MSG_TAG_TR_PHONE_NUMBER";
    public final static String MSG_TAG_TR_GCM_REGISTRATION_ID = "MSG_TAG_TR_GCM_REGISTRATION_ID";
    public final static String MSG_TAG_TR_CLIENT_NUMBER = "MSG_TAG_TR_CLIENT_NUMBER";
    public final static String MSG_TAG_TR_OS_TYPE = "MSG_TAG_TR_OS_TYPE";
    public final static String MSG_TAG_TR_OS_VERSION = "MSG_TAG_TR_OS_VERSION";
    public final static String MSG_TAG_TR_VERSION_NAME = "MSG_TAG_TR_VERSION_NAME";
    public final static String MSG_TAG_TR_PUSH_AGREEMENT = "MSG_TAG_TR_PUSH_AGREEMENT";
    public final static String MSG_TAG_TR_APP_INSTALLED = "MSG_TAG_TR_APP_INSTALLED";
    public final static String MSG_TAG_TR_BRANCH_NAME = "MSG_TAG_TR_BRANCH_NAME";
    public final static String MSG_TAG_TR_AUTH_NUM_ID = "MSG_TAG_TR_AUTH_NUM_ID";
	
	/** MSG_OP_REQUEST_DOWNLOAD_POSSIBLE_CARD_LIST / MSG_OP_REQUEST_ALREADY_DOWNLOADED_CARD_LIST */
	public final static String MSG_TAG_TR_CARD_COUNT = "MSG_TAG_TR_CARD_COUNT";
	/**
	 * The card list keys sit alongside MSG_TAG_TR_CARD_COUNT. Each list key is a distinct string,
	 * so the lists for AIDs, names, numbers, CVCs, expiry dates and images can sit side by side in
	 * one message.
	 */
	public final static String MSG_TAG_TR_CARD_AID_LIST = "MSG_TAG_TR_CARD_AID_LIST";
	public final static String MSG_TAG_TR_CARD_NAME_LIST = "MSG_TAG_TR_CARD_NAME_LIST";
	public final static String MSG_TAG_TR_CARD_NUMBER_LIST = "MSG_TAG_TR_CARD_NUMBER_LIST";
	public final static String MSG_TAG_TR_CARD_CVC_LIST = "MSG_TAG_TR_CARD_CVC_LIST";
	public final static String MSG_TAG_TR_ENC_CARD_NUMBER_LIST = "MSG_TAG_TR_ENC_CARD_NUMBER_LIST";
	public final static String MSG_TAG_TR_CARD_EXP_DATE_LIST = "MSG_TAG_TR_CARD_EXP_DATE_LIST";
	public final static String MSG_TAG_TR_CARD_SMART_PAY_LIST = "MSG_TAG_TR_CARD_SMART_PAY_LIST";
	public final static String MSG_TAG_TR_TRANS_AID_LIST = "MSG_TAG_TR_TRANS_AID_LIST";
	public final static String MSG_TAG_TR_HIGHPASS_LIST = "MSG_TAG_TR_HIGHPASS_LIST";
	public final static String MSG_TAG_TR_CARD_IMAGE_LIST = "MSG_TAG_TR_CARD_IMAGE_LIST";
	public final static String MSG_TAG_TR_CARD_AID = "MSG_TAG_TR_CARD_AID";
	
	public final static String MSG_TAG_TR_ENC_SSN = "MSG_TAG_TR_ENC_SSN";
	public final static String MSG_TAG_TR_SSN1 = "MSG_TAG_TR_SSN1";
	public final static String MSG_TAG_TR_ENC_SSN2 = "MSG_TAG_TR_ENC_SSN2";
	/**
	 * The key string here is "MSG_TAG_TR_CARD_NUMBER", without the ENC_ in the constant name. That
	 * is the same string MSG_TAG_TR_CARD_NUMBER holds further down, so both constants address one
	 * entry. The next two constants likewise drop ENC_ from their values.
	 */
	public final static String MSG_TAG_TR_ENC_CARD_NUMBER = "MSG_TAG_TR_CARD_NUMBER";
	public final static String MSG_TAG_TR_ENC_CARD_CVC = "MSG_TAG_TR_CARD_CVC";
	public final static String MSG_TAG_TR_ENC_CARD_PASSWORD = "MSG_TAG_TR_CARD_PASSWORD";
	public final static String MSG_TAG_TR_CARD_EXPIRATION_DATE = "MSG_TAG_TR_CARD_EXPIRATION_DATE";
	public final static String MSG_TAG_TR_CID = "MSG_TAG_TR_CID";
	public final static String MSG_TAG_TR_APP_UNIQUE_KEY = "MSG_TAG_TR_APP_UNIQUE_KEY";
	/**
	 * The value is "MSG_TAG_TR_RANDOM_KEY", without the _RESULT suffix, so this constant and
	 * MSG_TAG_TR_RANDOM_KEY below read and write the same entry.
	 */
	public final static String MSG_TAG_TR_RANDOM_KEY_RESULT = "MSG_TAG_TR_RANDOM_KEY";
	public final static String MSG_TAG_TR_CARD_NUMBER = "MSG_TAG_TR_CARD_NUMBER";
	
	public final static String MSG_TAG_TR_PERSON_TYPE = "MSG_TAG_TR_PERSON_TYPE";
    public final static String MSG_TAG_TR_SEX_TYPE = "MSG_TAG_TR_SEX_TYPE";
    public final static String MSG_TAG_TR_GUBUN = "MSG_TAG_TR_GUBUN";
    
    /** MSG_OP_REQUEST_REPORT_INTEGRITY_HMAC */
    public final static String MSG_TAG_TR_RANDOM_KEY = "MSG_TAG_TR_RANDOM_KEY";
    /**
     * This is the HMAC key for the integrity HMAC report, used together with the random key
     * constant just above.
     */
    public final static String MSG_TAG_TR_HMAC = "MSG_TAG_TR_HMAC";
    
    public final static String MSG_TAG_TR_RESPONSE_UNIQUE_NUMBER = "MSG_TAG_TR_RESPONSE_UNIQUE_NUMBER";
    public final static String MSG_TAG_TR_RESULT_CODE_01 = "MSG_TAG_TR_RESULT_CODE_01";
    public final static String MSG_TAG_TR_RESULT_CODE_02 = "MSG_TAG_TR_RESULT_CODE_02";
    public final static String MSG_TAG_TR_AUTH_NUM = "MSG_TAG_TR_AUTH_NUM";

    public final static String MSG_TAG_TR_USER_PHONE_NUMBER = "MSG_TAG_TR_USER_PHONE_NUMBER";
    
    /**
     * The key string ends in an underscore that the constant name lacks. Code that writes the key
     * as a literal instead of using this constant must include that underscore to match.
     */
    public final static String MSG_TAG_TR_RESULT_CHECK_PUSH_ALLOW = "MSG_TAG_TR_RESULT_CHECK_PUSH_ALLOW_";

    public final static String MSG_TAG_TR_CHANNEL = "MSG_TAG_TR_CHANNEL";
    public final static String MSG_TAG_TR_DEVICE = "MSG_TAG_TR_DEVICE";
    
    public final static String MSG_TAG_TR_TID = "MSG_TAG_TR_TID";
    public final static String MSG_TAG_TR_ISS_RST = "MSG_TAG_TR_ISS_RST";
    public final static String MSG_TAG_TR_TEL_COMPANY_CODE = "MSG_TAG_TR_TEL_COMPANY_CODE";
    public final static String MSG_TAG_TR_FOREIGNER_NAME = "MSG_TAG_TR_FOREIGNER_NAME";
    public final static String MSG_TAG_TR_CUSTOMER_NAME = "MSG_TAG_TR_CUSTOMER_NAME";
    /**
     * These four keys keep the double underscore in both name and value, and differ only in their
     * final digit from 1 to 4.
     */
    public final static String MSG_TAG_TR__ENC_CARD_NUMBER1 = "MSG_TAG_TR__ENC_CARD_NUMBER1";
    public final static String MSG_TAG_TR__ENC_CARD_NUMBER2 = "MSG_TAG_TR__ENC_CARD_NUMBER2";
    public final static String MSG_TAG_TR__ENC_CARD_NUMBER3 = "MSG_TAG_TR__ENC_CARD_NUMBER3";
    public final static String MSG_TAG_TR__ENC_CARD_NUMBER4 = "MSG_TAG_TR__ENC_CARD_NUMBER4";
	
    /** MNO Constants */
    public final static int MNO_UNKNOWN = 0;
    /**
     * Apart from MNO_UNKNOWN at 0, each operator value is a single distinct bit (1, 2, 4, 8). No
     * two of them overlap when combined with bitwise OR.
     */
    public final static int MNO_SKT = 1;
    public final static int MNO_KT = 2;
    public final static int MNO_UPLUS = 4;
    public final static int MNO_NFC = 8;

    public final static String UNKNOWN = "UNKNOWN";
    
    /** Mode Constants */
    public final static int MODE_NORMAL = 0;
   	/**
   	 * There are two modes, normal at 0 and exclusive at 1. The exclusive mode start and stop
   	 * operations and RESULT_NO_EXCLUSIVE_MODE refer to this state by name.
   	 */
   	public final static int MODE_EXCLUSIVE = 1;
   	
    /** Secure Element Interface Constants */
   	public final static int SE_TYPE_USIM = 1;
   	/**
   	 * The secure element types run from 1 to 3, and getStrInterfaceType maps exactly these three
   	 * values to their names.
   	 */
   	public final static int SE_TYPE_NFC = 2;
   	public final static int SE_TYPE_MICRO_SD = 3;
   	
	/** SecureElementService 연동 관련 상수 */
	/** SecureElementService 패키지 명 */
	protected final static String PACKAGE_NAME_SE_SERVICE = "com.quarenex.usimcard";
	/**
	 * In a final class, the protected modifier on these constants means only code in the same
	 * package can reach them, since no subclass can exist.
	 */
	protected final static int VERSION_CODE_SE_SERVICE = 1090;

	/** SecureElementService apk file name */
	protected final static String APK_NAME_SE_SERVICE = "SecureElementFramework.apk";
	
    public final static String EXTRA_PID = "EXTRA_PID";

    /**
     * The server types take 1 to 3, with no zero value among them.
     */
    public final static int SERVER_REAL = 1;
    public final static int SERVER_TEST = 2;
    public final static int SERVER_JUKJEON = 3;
   	
	/** 기타 상수 */
	public final static String TR_TYPE_2001 = "TR_TYPE_2001";
	
   	/** Exception Result Code */
   	public final static int MSG_RESULT_DETAIL = -1000;
   	/**
   	 * These detail codes are not among getResultMessage's cases, so that method returns the plain
   	 * numbers, "-1000" and "-1001". That holds even though both lie in the negative range the
   	 * error codes use.
   	 */
   	public final static int MSG_RESULT_DETAIL_PARAM_NULL = -1001;
   	
   	/**
   	 * Maps a result code to its constant's name through one switch. For example, -16 returns
   	 * "RESULT_NO_EXCLUSIVE_MODE" and 7004 returns "RESULT_KT_USIM_MANAGER_NEED_UPDATE". Any code
   	 * without a case, such as 5, returns its decimal text "5". The result is never null, so
   	 * callers can log it directly.
   	 */
   	public static String getResultMessage(int resultCode) {
       	// The empty string is never returned, because the default branch assigns a value for every
       	// code that no case matches.
       	String resultMsg = "";
    	switch (resultCode) {
    	case RESULT_SUCCESS: resultMsg = "RESULT_SUCCESS"; break;
    	case RESULT_PENDING: resultMsg = "RESULT_PENDING"; break;
    	case RESULT_NEED_TO_REGISTER_USE: resultMsg = "RESULT_NEED_TO_REGISTER_USE"; break;
    	case RESULT_KT_USIM_MANAGER_NOT_INSTALL: resultMsg = "RESULT_KT_USIM_MANAGER_NOT_INSTALL"; break;
    	case RESULT_KT_USIM_MANAGER_NEED_UPDATE: resultMsg = "RESULT_KT_USIM_MANAGER_NEED_UPDATE"; break;
    	case RESULT_WRONG_PARAMETER: resultMsg = "RESULT_WRONG_PARAMETER"; break;
    	case RESULT_INVALID_KEY: resultMsg = "RESULT_INVALID_KEY"; break;
    	case RESULT_OUTDATED_KEY: resultMsg = "RESULT_OUTDATED_KEY"; break;
    	case RESULT_ALREADY_BOUND: resultMsg = "RESULT_ALREADY_BOUND"; break;
    	case RESULT_NOT_SUPPORTED: resultMsg = "RESULT_NOT_SUPPORTED"; break;
    	case RESULT_NO_USIM: resultMsg = "RESULT_NO_USIM"; break;
    	case RESULT_NOT_CONNECTED: resultMsg = "RESULT_NOT_CONNECTED"; break;
    	case RESULT_COMMAND_BUFFER: resultMsg = "RESULT_COMMAND_BUFFER"; break;
    	case RESULT_RESPONSE_BUFFER: resultMsg = "RESULT_RESPONSE_BUFFER"; break;
    	case RESULT_NOT_BOUND: resultMsg = "RESULT_NOT_BOUND"; break;
    	case RESULT_NO_PERMISSION: resultMsg = "RESULT_NO_PERMISSION"; break;
    	case RESULT_TIMEOUT: resultMsg = "RESULT_TIMEOUT"; break;
    	case RESULT_BAD_COMMAND: resultMsg = "RESULT_BAD_COMMAND"; break;
    	case RESULT_USIM_BLOCK: resultMsg = "RESULT_USIM_BLOCK"; break;
    	case RESULT_ALREADY_CONNECTED: resultMsg = "RESULT_ALREADY_CONNECTED"; break;
        case RESULT_NO_EXCLUSIVE_MODE: resultMsg = "RESULT_NO_EXCLUSIVE_MODE"; break;
        case RESULT_EXCLUSIVE_SERVICE_MODE: resultMsg = "RESULT_EXCLUSIVE_SERVICE_MODE"; break;
        case RESULT_PRIMARY_ISSUE_FAIL: resultMsg = "RESULT_PRIMARY_ISSUE_FAIL"; break;
        case RESULT_ALREADY_CONNECTED_SERVER: resultMsg = "RESULT_ALREADY_CONNECTED_SERVER"; break;
        case RESULT_UNKNOWN: resultMsg = "RESULT_UNKNOWN"; break;
        case RESULT_ERROR_PPSE_UPDATE: resultMsg = "RESULT_ERROR_PPSE_UPDATE"; break;
        case RESULT_CANCEL_CERT_AUTH: resultMsg = "RESULT_CANCEL_CERT_AUTH"; break;
        case RESULT_ERROR_LOCK_TRANSPORTATION: resultMsg = "RESULT_ERROR_LOCK_TRANSPORTATION"; break;
        case RESULT_ERROR_SET_CONFIG_DF: resultMsg = "RESULT_ERROR_SET_CONFIG_DF"; break;
        case RESULT_NO_INSTALL_SKP_SEIO: resultMsg = "RESULT_NO_INSTALL_SKP_SEIO"; break;
        case RESULT_NOT_INSTALL: resultMsg = "RESULT_NOT_INSTALL"; break;
        case RESULT_ERROR_CHECK_TRANS_STATUS: resultMsg = "RESULT_ERROR_CHECK_TRANS_STATUS"; break;
        case RESULT_ERROR_PPSE_PARAM_NULL: resultMsg = "RESULT_ERROR_PPSE_PARAM_NULL"; break;
        case RESULT_ERROR_PPSE_SELECT_APDU: resultMsg = "RESULT_ERROR_PPSE_SELECT_APDU"; break;
        case RESULT_ERROR_PPSE_VERIFY_ADMIN_PWD_APDU: resultMsg = "RESULT_ERROR_PPSE_VERIFY_ADMIN_PWD_APDU"; break;
        case RESULT_ERROR_PPSE_STORE_DATA_APDU: resultMsg = "RESULT_ERROR_PPSE_STORE_DATA_APDU"; break;
        case RESULT_RESPONSE_FAIL: resultMsg = "RESULT_RESPONSE_FAIL"; break;
        case RESULT_JSON_FAIL: resultMsg = "RESULT_JSON_FAIL"; break;
        case RESULT_ERROR_CONFIGDF_GET_HANDLE: resultMsg = "RESULT_ERROR_CONFIGDF_GET_HANDLE"; break;
        case RESULT_ERROR_CONFIGDF_ADD_POSTPAY_TRANS: resultMsg = "RESULT_ERROR_CONFIGDF_ADD_POSTPAY_TRANS"; break;
        case RESULT_ERROR_CONFIGDF_SELECT_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_SELECT_APDU"; break;
        case RESULT_ERROR_CONFIGDF_GET_DATA_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_GET_DATA_APDU"; break;
        case RESULT_ERROR_CONFIGDF_VERIFY_PIN1_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_VERIFY_PIN1_APDU"; break;
        case RESULT_ERROR_CONFIGDF_UPDATE_LIST_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_UPDATE_LIST_APDU"; break;
        case RESULT_ERROR_CONFIGDF_VERIFY_PIN2_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_VERIFY_PIN2_APDU"; break;
        case RESULT_ERROR_CONFIGDF_UPDATE_CONFIG_APDU: resultMsg = "RESULT_ERROR_CONFIGDF_UPDATE_CONFIG_APDU"; break;
        case RESULT_ERROR_ENABLE_TRANSPORTATION: resultMsg = "RESULT_ERROR_ENABLE_TRANSPORTATION"; break;
        case RESULT_ERROR_SET_MAIN_TRANS_CARD: resultMsg = "RESULT_ERROR_SET_MAIN_TRANS_CARD"; break;
    	case RESULT_ERROR_MICRO_SD_DEAMON_NOT_INSTALL: resultMsg = "RESULT_ERROR_MICRO_SD_DEAMON_NOT_INSTALL"; break;
    	case RESULT_ERROR_MICRO_SD_DEAMON_NOT_RUNNING: resultMsg = "RESULT_ERROR_MICRO_SD_DEAMON_NOT_RUNNING"; break;
    	case RESULT_ERROR: resultMsg = "RESULT_ERROR"; break;
    	// An unmatched code, such as -42 in the unused stretch between -41 and -50, falls through
    	// to here and comes back as "-42".
    	default: resultMsg = String.valueOf(resultCode);
    	}
    	
    	return resultMsg;
   	}
   	
   	/**
   	 * Maps a secure element type to its constant's name. Values 1, 2 and 3 give "SE_TYPE_USIM",
   	 * "SE_TYPE_NFC" and "SE_TYPE_MICRO_SD". Any other value, for example 0, returns its decimal
   	 * text "0".
   	 */
   	public static String getStrInterfaceType(int interfaceType) {
   		// Starting from the decimal text lets the switch leave out a default branch, because only
   		// the three known types overwrite it.
   		String strInterfaceType = String.valueOf(interfaceType);
   		switch (interfaceType) {
   		case SE_TYPE_USIM: strInterfaceType = "SE_TYPE_USIM"; break;
   		case SE_TYPE_NFC: strInterfaceType = "SE_TYPE_NFC"; break;
   		case SE_TYPE_MICRO_SD: strInterfaceType = "SE_TYPE_MICRO_SD"; break;
   		}
   		
   		return strInterfaceType;
   	}
}
