/*
 * Holds the parameters of a token-status check, including the token serial number, and serializes
 * them with the shared Gson instance in toJSON. Unlike the save and select request classes,
 * command and bizReqType have setters, so the preset "checkTokenStatus" and "app" are only
 * defaults that a caller may replace before serializing.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

public class RequestTokenStatusContext implements SdkContext {
    public static final String COMMAND_TOKENSTATUS = "checkTokenStatus";
    private String command = COMMAND_TOKENSTATUS;
    private String bizReqType = "app";
    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String deviceMac;
    /**
     * The token serial number sent with the check; it stays unset until setTokenSN is called.
     */
    private String tokenSN;
    public String getDeviceMac() {
        return deviceMac;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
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

    public String getTokenSN() {
        return tokenSN;
    }

    public void setBizReqType(String bizReqType) {
        this.bizReqType = bizReqType;
    }

    public String getBizReqType() {
        return bizReqType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setCommand(String command) {
        this.command = command;
    }
    
    public String getCommand() {
        return command;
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

    /**
     * Reads the fields at call time, so a setter called after toJSON does not change a string
     * already produced.
     */
    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }
    
    public String getSvcTrId() {
        return svcTrId;
    }

}
