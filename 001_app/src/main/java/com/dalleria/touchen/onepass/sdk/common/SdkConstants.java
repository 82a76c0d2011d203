/*
 * Holds shared SDK constants: JSON field names, job type names, numeric result codes, digit
 * strings and boolean flags. They are compile-time constants, so Java copies their values into the
 * classes that use them, and changing one means recompiling those classes.
 */
package com.dalleria.touchen.onepass.sdk.common;

public class SdkConstants {

	/**
	 * Field names must match the JSON exactly, because a key read under a different spelling is
	 * simply not found.
	 */
	public static final String bizRegPushKey 		= "bizRegPush";
	public static final String resultKey 			= "RESULT";
	public static final String resultDataKey 		= "resultData";
	/**
	 * siteIdKeyAlt, resultMsgKeyAlt, resultCodeKeyAlt, tranDataKeyAlt, bizReqTypeKeyAlt and
	 * loginIdKeyAlt hold the same text as their partners without the suffix, so either name
	 * reaches the same field.
	 */
	public static final String siteIdKeyAlt 		= "siteId";
	public static final String resultMsgKeyAlt 		= "resultMsg";
	public static final String resultCodeKeyAlt 	= "resultCode";
	public static final String typeDataKey 			= "type_data";
	public static final String taskIdKey 			= "taskid";
	public static final String deviceIdKey 			= "deviceId";
	public static final String jobKey 				= "job";
	public static final String deviceInfoRegKey 	= "deviceInfoReg";
	public static final String topsUrlKey 			= "topsUrl";
	public static final String typeTranIdKey 		= "type_tranid";
	public static final String modelKey 			= "model";
	public static final String hpNumKey 			= "hpNum";
	public static final String pushIdKey 			= "pushId";
	public static final String tokenSaveKey 		= "tokenSave";
	public static final String secureTokenKey 		= "securetoken";
	public static final String secureTokenKeyName 	= "securetokenkey";
	public static final String tranDataKey 			= "tranData";
	public static final String tranDataKeyAlt 		= "tranData";
	public static final String bizReqTypeKeyAlt 	= "bizReqType";
	public static final String tokenSelectKey 		= "tokenSelect";
	public static final String tokenStatusKey		= "tokenStatus";
	public static final String loginIdKeyAlt		= "loginId";
	public static final String bizReqCheckKey		= "bizReqCheck";
	public static final String appKey 				= "app";
	public static final String bizReqTypeKey 		= "bizReqType";
	public static final String bizReqTypeCodeKey 	= "bizReqType_code";
	public static final String loginIdKey 			= "loginId";
	public static final String versionCheckKey 		= "versionCheck";
	public static final String appIdKey 			= "appid";
	public static final String siteIdKey 			= "siteId";
	public static final String updateKey 			= "";
	public static final String responseKey 			= "response_key";
	public static final String fidoUrlTypeKey 		= "type_fidourl";
	/**
	 * Job names are capitalized, unlike the camel-case field keys above, and they are compared as
	 * written.
	 */
	public static final String discoveryKey 		= "Discovery";
	public static final String regKey 				= "Reg";
	public static final String authKey 				= "Auth";
	public static final String usimRegKey 			= "UsimReg";
	public static final String usimAuthKey 			= "UsimAuth";
	public static final String simpleCertKey 		= "SimpleCert";
	public static final String smsCertKey 			= "SmsCert";
	public static final String qrCodeKey 			= "QRCode";
	public static final String deregKey 			= "Dereg";
	public static final String reportLocalAuthFailKey 			= "reportLocalAuthFail";

	public static final String tokenSelKey 		= "";
	public static final String headVerKey 		= "";
	
	
	public static final String commandKey 			= "command";
	public static final String SMSVerifyKey 		= "";
	
	public static final String tokenListKey 		= "";
	public static final String aaidListKey 			= "aaidlist";
	/**
	 * The value is spelled "type_degicemac" and has to be matched exactly as it stands.
	 */
	public static final String deviceMacTypeKey 	= "type_degicemac";
	public static final String deviceMacKey 		= "deviceMac";
	public static final String deviceImeiKey 		= "deviceImei";
	public static final String installVersionKey 	= "installVersion";
	public static final String typeLoadingKey 		= "type_loading";
	public static final String packageNameKey 		= "packageNm";
	public static final String typeDeviceIdKey 		= "type_deviceid";
	public static final String secureTokenServerKey = "securetoken_server";
	/**
	 * JOBTYPE, RESULT and MESSAGE are upper case, so a lookup with a lower-case name will not find
	 * them.
	 */
	public static final String jobTypeKey 			= "JOBTYPE";
	public static final String teleTypeKey 			= "teleType";
	public static final String osKindKey 			= "osKind";
	public static final String simpleAuthKey 		= "simpleAuth";
	public static final String uiccIdKey 			= "uiccid";
	public static final String issupportedDeviceKey = "issupporteddevice";
	public static final String certPasswordKey 		= "certpassword";
	public static final String appUserCertKey 		= "usercert";
	public static final String aaidKey 				= "aaid";
	public static final String allowedAaidCountKey 	= "allowedaaidcount";
	public static final String progLayoutResIdKey = "proglayoutresid";
	
	
	
	public static final String resultMsgKey 		= "resultMsg";
	public static final String messageKey 			= "MESSAGE";
	public static final String initialCheckKey 		= "initialCheck";
    public static final String resultCodeKey = "resultCode";

    public static final String popupNotiListKey = "popupNotiList";
	
	
	
	/**
	 * Result codes are ints, while the digit values below are strings. For example, "5" is not
	 * equal to fiveCode unless it is parsed first.
	 */
	public static final int code4001 				= 4001;
	public static final String tenValue 			= "10";
	public static final int code4002 				= 4002;
	public static final String twoValue 			= "2";
	public static final int minusOneCode 			= (-1);
	public static final int code4003 				= 4003;
	public static final String eightValue 			= "8";
	public static final String fourValue 			= "4";
	public static final String sevenValue 			= "7";
	public static final String sixValue 			= "6";
	public static final String fiveValue 			= "5";
	public static final String oneValue 			= "1";
	/**
	 * Three-character text, so it does not equal "0" or the number 0.
	 */
	public static final String zeroCodeText 		= "000";

	public static final int fiveCode = 5;
	public static final int oneCode = 1;
	public static final int twoCode = 2;
	public static final int threeCode = 3;
	public static final int fourCode = 4;
	public static final int sixCode = 6;
	public static final int minusTwoCode = (-2);

	/**
	 * All four flags are false.
	 */
	public static final boolean falseValue 			= false;
	public static final boolean falseValueAlt 		= false;
	public static final boolean falseValueAlt2 		= false;
	public static final boolean falseValueAlt3 		= false;

	public static final String nineValue 			= "9";
	public static final String usimRegUiccKey 		= "";
	public static final String usimRegRuimKey 		= "";

	
	public static final String threeValue           = "3";
	public static final int code4100                = 4100;
	/**
	 * The string form of -1, distinct from the int minusOneCode.
	 */
	public static final String minusOneCode2        = "-1";
	public static final String covered              = "";
	public static final String emptyValue           = "";
	public static final String emptyText            = "";


}
