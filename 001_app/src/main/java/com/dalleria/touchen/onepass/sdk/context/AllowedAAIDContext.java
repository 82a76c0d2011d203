/*
 * Serializes an allowed-authenticator query as JSON text: a fixed command name plus the site and
 * service IDs set beforehand.
 */
package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class AllowedAAIDContext  implements  SdkContext {

    private String siteId;
    private final String COMMAND_ALLOWEDAAID = "allowedAuthnr";
    private String svcId;

    public String getSvcId() {
        return svcId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();
            obj.put("command", COMMAND_ALLOWEDAAID);
            // org.json removes a key whose value is null, so an unset siteId is simply absent from
            // the output. A JSONException makes the method return an empty string.
            obj.put("siteId", siteId);
            obj.put("", svcId);
            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
