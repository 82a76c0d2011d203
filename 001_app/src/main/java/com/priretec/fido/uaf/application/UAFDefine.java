/*
 * Shared string constants for the UAF and ASM layers. The first group names message fields such as
 * origin, message, errorCode, channelBindings and responseCode. The next group names request kinds
 * (DISCOVER, CHECK_POLICY, UAF_OPERATION), each paired with a matching _RESULT value. The last
 * group names the ASM request types Register, Authenticate, Deregister, GetInfo, GetRegistrations
 * and OpenSettings.
 */
package com.priretec.fido.uaf.application;

public class UAFDefine {
	public final static String UAFOrigin = "origin";
	public final static String UAFMessage = "message";
	public final static String UAFOperation = "UAF_OPERATION";
	public final static String UAFOperationCompletionStatus = "UAF_OPERATION_COMPLETION_STATUS";
	public final static String UAFErrorCode = "errorCode";
	public final static String UAFChannelBindings = "channelBindings";
	public final static String UAFCommoneName = "componentName";
	public final static String UAFResponseCode = "responseCode";
	public final static String UAFDiscoveryData = "discoveryData";
	public final static String UAFIntentType = "UAFIntentType";
	/**
	 * Each request value has a partner whose text is the same word followed by _RESULT, for
	 * example DISCOVER and DISCOVER_RESULT.
	 */
	public final static String UAFDiscover = "DISCOVER";
	public final static String UAFDiscoverRet = "DISCOVER_RESULT";
	public final static String UAFOperationRet = "UAF_OPERATION_RESULT";
	public final static String UAFCheckPolicy = "CHECK_POLICY";
	public final static String UAFCheckPolicyRet = "CHECK_POLICY_RESULT";
	/**
	 * This holds the same text as UAFMessage, "message", so the two constants can be used in place
	 * of each other.
	 */
	public final static String ASMMessage = "message";
	public final static String ASMRegister = "Register";
	public final static String ASMAuthenticate = "Authenticate";
	public final static String ASMDeregister = "Deregister";
	public final static String ASMGetInfo = "GetInfo";
	public final static String ASMGetRegister = "GetRegistrations";
	public final static String ASMOpenSettings = "OpenSettings";
}
