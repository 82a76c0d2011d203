/*
 * Builds the transaction-result confirmation request from a fixed command, a fixed "app" business
 * request type, and the transaction, site, service and login IDs the caller sets. The two public
 * constants give callers the result-code key and the "000" value.
 */
package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassContext implements SdkContext {
    private String loginId;
    private String svcId;
    private String siteId;
    private String svcTrId;
    final String command = "trResultConfirm";
    final String bizReqType = "app";

    public String toJson() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            // The fixed fields go first. A null ID removes its key, and a JSONException yields an
            // empty string.
            obj.put("command",command);
            obj.put("bizReqType", bizReqType);
            obj.put("", svcTrId);
            obj.put("siteId", siteId);
            obj.put("", svcId);
            obj.put("loginId", loginId);

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public final static  String param_resultcode = "resultCode";
    public final static  String result_ok = "000";
}
