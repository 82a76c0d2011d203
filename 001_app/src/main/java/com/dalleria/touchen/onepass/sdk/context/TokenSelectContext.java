/*
 * Carries the token-select payload and serializes it with the shared Gson instance, as one object,
 * as a one-element array or as a Gson tree. Compared with the token-save payload it adds a nonce,
 * and command and secureChannelVersion stay fixed at "tokenSelect" and "1" because their setters
 * discard the argument.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;

public class TokenSelectContext implements SdkContext {
    private String command = "tokenSelect";
    private String secureChannelVersion = "1";
    private String secureToken;
    private String tokenSN;
    private String devicePuk;
    /**
     * Set only through setNonce; it is serialized like the other fields.
     */
    private String nonce;

    public String getCommand() {
        return command;
    }
    /**
     * Returns the JsonElement tree typed as Object, so callers must cast it to use Gson's tree
     * methods.
     */
    public Object getObject() {
        return GsonHolder.gson.toJsonTree(this);
    }
    public String getTokenSN() {
        return tokenSN;
    }
    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }
    /**
     * Produces a single-element array such as
     * [{"command":"tokenSelect","secureChannelVersion":"1",...}].
     */
    public String toJSONArray() throws CodedException {
        JsonArray arr = new JsonArray();
        arr.add(GsonHolder.gson.toJsonTree(this));
        return arr.toString();
    }
    public String getDevicePuk() {
        return devicePuk;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }
    public void setCommand(String command) {
        // command is fixed; the value is ignored
    }
    public void setDevicePuk(String puk) {
        this.devicePuk = puk;
    }
    public void setSecureChannelVersion(String secureChannelVersion) {
        // secure channel version is fixed; the value is ignored
    }
    public String getSecureChannelVersion() {
        return secureChannelVersion;
    }
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
    public String getNonce() {
        return nonce;
    }
    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }
    public String getSecureToken() {
        return secureToken;
    }

}
