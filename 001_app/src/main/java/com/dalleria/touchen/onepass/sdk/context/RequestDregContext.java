package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDregContext implements SdkContext {
	public static final String COMMAND_DREG = "requestServiceRelease";

	private String bizReqType;
	private String svcTrId;
	private String siteId;
	private String svcId;
	private String loginId;
	private String tranData;
	private String appId;
	private String deviceId;

	public String toJSON() {
		String returnJson = "";
		try {
			JSONObject dataObject = new JSONObject();
			dataObject.put("command", COMMAND_DREG);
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
	 * bizReqType setter	 *
	 * 
	 * @param bizReqType bizReqType
	 */
	public void setBizReqType(String bizReqType) {
		this.bizReqType = bizReqType;
	}

	/**
	 * tranData setter
	 * *
	 * @param tranData tranData
	 */
	public void setTranData(String tranData) {
		this.tranData = tranData;
	}

	/**
	 * loginId setter
	 * *
	 * @param loginId loginId
	 */
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * siteId setter
	 * *
	 * @param siteId Service SiteId
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * svcId setter	 *
	 * 
	 * @param svcId svcId
	 */
	public void setSvcId(String svcId) {
		this.svcId = svcId;
	}

	/**
	 * appId setter
	 * 
	 * @param appId appId
	 */
	public void setAppId(String appId) {
		this.appId = appId;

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
	 * svcTrId setter
	 * 
	 * @param svcTrId svcTrId
	 */
	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;

	}

}
