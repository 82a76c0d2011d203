/*
 * Serializes a device-initialization request. It writes a fixed command name, the site ID, a
 * business request type produced by AAIDList.unscramble and the login ID, alongside the service
 * transaction and service IDs.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.protocol.AAIDList;

import org.json.JSONException;
import org.json.JSONObject;

public class InitDeviceContext implements SdkContext {
    private final String COMMAND_INITDEVICE = "requestServiceInitDevice";

    private String svcTrId;
    private String svcId;
    private String siteId;
    private String loginId;

    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            // Values are put in order. A null string field removes its key, so an unset loginId is
            // absent, and a JSONException yields an empty string.
            obj.put("command",COMMAND_INITDEVICE);
            obj.put("", svcTrId);
            obj.put("siteId", siteId);
            obj.put("", svcId);
            obj.put("bizReqType", (AAIDList.unscramble("")));
            obj.put("loginId", loginId);

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public String getSvcId() {
        return svcId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
