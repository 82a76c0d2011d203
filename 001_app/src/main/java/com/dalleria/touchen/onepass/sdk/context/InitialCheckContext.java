/*
 * Builds the initial-check request: a fixed command, the device ID read from DeviceSession through
 * the stored Android Context, and the OS kind and install version when they are set.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;

import org.json.JSONException;
import org.json.JSONObject;

public class InitialCheckContext implements  SdkContext {
    public InitialCheckContext(Context ctx) {
        mContext = ctx;
    }

    private Context mContext;

    private String hpNum;

    private String deviceImei;

    private String oskind;

    private String pushId;

    private String installversion;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public void setInstallversion(String installversion) {
        this.installversion = installversion;
    }

    public void setOskind(String oskind) {
        this.oskind = oskind;
    }

    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            obj.put("command", "initialCheck");
            // The device ID is looked up on every toJSON call, so the Context passed to the
            // constructor must still be usable then.
            obj.put("deviceMac", DeviceSession.getCachedDeviceId(mContext));
            // Optional keys are added only when set, so an unset oskind leaves no osKind key at
            // all.
            if (null != oskind) {
                obj.put("osKind", oskind);
            }

            if (null != installversion) {
                obj.put("installVersion", installversion);
            }

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }
}
