/*
 * Carries the token-save payload (token serial, secure token, secure channel version and
 * devicePuk) and serializes it with the shared Gson instance, either as one object through toJSON,
 * as a one-element array through toJSONArray, or as a Gson tree through getObject.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;

public class TokenSaveContext implements SdkContext {
    /**
     * Defaults to "tokenSave"; setCommand can replace it, and the new value is what gets
     * serialized.
     */
    private String command = "tokenSave";
    private String secureChannelVersion;
    private String secureToken;
    private String tokenSN;
    private String devicePuk;

    public String getDevicePuk() {
        return devicePuk;
    }
    
    public String getTokenSN() {
        return tokenSN;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }
    public String getSecureToken() {
        return secureToken;
    }

    public String getCommand() {
        return command;
    }

    public String toJSON() throws CodedException {
        return GsonHolder.gson.toJson(this);
    }

    /**
     * Wraps the same tree that getObject returns in a JsonArray, e.g.
     * [{"command":"tokenSave",...}].
     */
    public String toJSONArray() throws CodedException {
        JsonArray arr = new JsonArray();
        arr.add(GsonHolder.gson.toJsonTree(this));
        return arr.toString();
    }

    public String getSecureChannelVersion() {
        return secureChannelVersion;
    }

    public void setSecureChannelVersion(String secureChannelVersion) {
        this.secureChannelVersion = secureChannelVersion;
    }
    public void setDevicePuk(String puk) {
        this.devicePuk = puk;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public Object getObject() {
        return GsonHolder.gson.toJsonTree(this);
    }

}
