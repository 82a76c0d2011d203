/*
 * Collects arbitrary command objects into one Gson array in insertion order, and emits the holder
 * as JSON text or as standard Base64 of that text.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.priretec.fido.uaf.util.Base64Helper;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

/**
 * custom command list
 */

public class CustomCmdsContext implements SdkContext {
    private JsonArray customCmds = null;

    public CustomCmdsContext() {
        customCmds = new JsonArray();
    }

    /**
     * Each call appends one converted element, so adding the same command twice keeps both copies.
     * After setCustomCmds(null), this call throws NullPointerException.
     */
    public void addCommand(Object command) {
        JsonElement ele = GsonHolder.gson.toJsonTree(command);
        customCmds.add(ele);
    }

    public void setCustomCmds(JsonArray customCmds) {
        this.customCmds = customCmds;
    }

    public JsonArray getCustomCmds() {
        return customCmds;
    }

    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }

    /**
     * Encodes the default-charset bytes of toJSON with Base64Helper rather than the URL-safe
     * helper used by other contexts.
     */
    public String toJSONB64() {
        String sTmp = this.toJSON();

        String sRet = Base64Helper.encodeToString(sTmp.getBytes());
        return sRet;
    }
}
