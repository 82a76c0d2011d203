/*
 * Builds the pending-job check request: a fixed command, the client ID from DeviceSession, the
 * device ID looked up through the stored Android Context, and the site and service IDs set by the
 * caller.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListContext implements SdkContext {
    public JobListContext(Context ctx) {
        context = ctx;
    }

    private Context context;

    private String siteId;
    private String svcId;
    private String deviceMac;
    private String tranID;

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            obj.put("command", "bizReqCheck");
            obj.put("", DeviceSession.getClientId());

            // Read at call time through the constructor's Context, which must still be valid when
            // toJSON runs. An unset siteId drops its key.
            obj.put("deviceMac", DeviceSession.getCachedDeviceId(context));
            obj.put("siteId", siteId);
            obj.put("", svcId);

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setTranID(String tranID) {
        this.tranID = tranID;
    }


}
