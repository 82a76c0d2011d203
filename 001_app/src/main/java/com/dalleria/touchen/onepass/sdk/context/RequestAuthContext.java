/*
 * Builds the service authentication request. Callers set the transaction, login, site, service,
 * transaction-data, app and device values, and toJSON combines them with the public COMMAND_AUTH
 * name into one JSON object.
 */
package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAuthContext implements SdkContext {

    public static final String COMMAND_AUTH = "requestServiceAuth";

    private String bizReqType;
    private String deviceId;
    private String svcTrId;
    private String loginId;
    private String siteId;
    private String svcId;
    /**
     * Passed through exactly as given; no encoding is applied in this class.
     */
    private String tranData;
    private String appId;


    public void setBizReqType(String bizReqType) {
        this.bizReqType = bizReqType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            obj.put("command",COMMAND_AUTH);
            obj.put("bizReqType", "app");
            obj.put("", svcTrId);
            obj.put("siteId", siteId);
            obj.put("", svcId);
            obj.put("loginId", loginId);
            obj.put("tranData", tranData);
            // appId is written under the lower-case key "appid", which a receiver must match
            // exactly. Null values drop their keys, and a JSONException returns an empty string.
            obj.put("appid", appId);
            obj.put("deviceId", deviceId);

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }
}
