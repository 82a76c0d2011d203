/*
 * Builds the JSON for a "versionCheck" request from the OS kind and the installed version that the
 * caller sets.
 */
package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionContext implements SdkContext {
    private String oskind;
    private String version;
    /**
     * An unset field is left out, since org.json drops a key put with null; a JSONException yields
     * "".
     */
    public String toJSON() {
        String returnJson = "";
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("command", "versionCheck");
            dataObject.put("osKind", oskind);
            dataObject.put("installVersion", version);
            returnJson = dataObject.toString();
        } catch (JSONException e) {
        }
        return returnJson;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
    public void setOskind(String oskind) {
        this.oskind = oskind;
    }
    

}
