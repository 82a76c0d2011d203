/*
 * Holds the parameters of a token-select request and serializes them with the shared Gson
 * instance; the caller sets the site, service, transaction, login and device values and then calls
 * toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

public class RequestTokenSelectContext implements SdkContext {
    public static final String COMMAND_TOKENSELECT = "requestTokenSelect";
    /**
     * Serialized with the other instance fields; neither this nor bizReqType has a setter, so the
     * JSON always carries "requestTokenSelect" and "app".
     */
    private String command = COMMAND_TOKENSELECT;
    private String bizReqType = "app";
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String loginId;
    private String deviceMac;
    public String getDeviceMac() {
        return deviceMac;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }
    
    public String getSvcTrId() {
        return svcTrId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getBizReqType() {
        return bizReqType;
    }

    public String getSvcId() {
        return svcId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }

    /**
     * Returns the constant rather than the field; both hold the same value because the field is
     * never reassigned.
     */
    public String getCommand() {
        return COMMAND_TOKENSELECT;
    }

}
