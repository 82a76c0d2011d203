package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestRegContext implements SdkContext {
	public static final String COMMAND_REG = "requestServiceRegist";

	private String bizReqType;
	private String svcTrId;
	private String siteId;
	private String svcId;
	private String tranData;
	private String appId;
	private String deviceId;
	private String loginId;

	public String toJSON() {
		String returnJson = "";
		try {
			JSONObject dataObject = new JSONObject();
			dataObject.put("command", COMMAND_REG);
			dataObject.put("bizReqType", "app");
			dataObject.put("", svcTrId);
			dataObject.put("siteId", siteId);
			dataObject.put("", svcId);
			dataObject.put("loginId", loginId);
			dataObject.put("tranData", tranData);
			dataObject.put("appid", appId);
			dataObject.put("deviceId", deviceId);

			returnJson = dataObject.toString();

		} catch (JSONException e) {

		}
		return returnJson;
	}

	
	/**
	 * loginId Setter
	 * 
	 * @param loginId loginId
	 */
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	
	/**
	 * svcId Setter
	 * 
	 * @param svcId svcId
	 */
	public void setSvcId(String svcId) {
		this.svcId = svcId;
	}
	
	
	/**
	 * deviceId Setter
	 * 
	 * @param deviceId deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * tranData Setter
	 * 
	 * @param tranData tranData
	 */
	public void setTranData(String tranData) {
		this.tranData = tranData;
	}
	
	/**
	 * bizReqType Setter
	 * 
	 * @param bizReqType bizReqType
	 */
	public void setBizReqType(String bizReqType) {
		this.bizReqType = bizReqType;
	}
	
	/**
	 * svcTrId Setter
	 * 
	 * @param svcTrId svcTrId
	 */
	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;
	}
	
	/**
	 * siteId Setter
	 * 
	 * @param siteId siteId
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	
	/**
	 * appId Setter
	 * 
	 * @param appId appId
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}
}
