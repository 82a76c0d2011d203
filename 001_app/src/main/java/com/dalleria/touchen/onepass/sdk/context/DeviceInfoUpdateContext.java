/*
 * Gathers device details for a device-information registration request and serializes the whole
 * object through the shared Gson instance, including its fixed command name and OS kind. The
 * constructor sets osKind to "1". init then reads the phone, carrier and device IDs from
 * DeviceInfo and DeviceSession, while the site ID and push ID come from the caller. Call init
 * before the setters for any fields it overwrites.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.common.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;

public class DeviceInfoUpdateContext implements SdkContext {
    private String command = "deviceInfoReg";
    /**
     * This field has no setter; only init assigns it, from DeviceSession.
     */
    private String deviceMac;
    private String siteId;
    private String pushId;
    private String hpNum;
    private String teleType;
    private String packageNm;
    private String deviceImei;
    private String osKind;


    public DeviceInfoUpdateContext () {
        osKind = "1";
    }

    public void init (Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);

        String teletype = deviceInfo.getCarrierStatus();
        // Keeps only the first character of a non-empty carrier value, so "ABC" becomes "A"; a
        // null or empty value passes through unchanged.
        if(teletype != null && !teletype.isEmpty()){
            teletype = teletype.substring(0, 1);
        }

        // init information
        deviceMac = DeviceSession.getCachedDeviceId(context);
        hpNum = deviceInfo.getPhoneNumber();
        deviceImei = DeviceSession.readTelephonyDeviceId(context);

        // init always clears pushId, so a push ID set before init is lost; set it afterwards.
        pushId = null;
        teleType = teletype;

        // packageNm is filled from DeviceSession.getUserId().
        packageNm = DeviceSession.getUserId();
    }


    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }

    public String toJSONTmp() {
        return "";
    }

    /**
     * Returns the Gson JsonElement tree of the same fields that toJSON writes, typed as Object.
     */
    public Object getObject() {
        return GsonHolder.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getHpNum() {
        return hpNum;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public String getTeleType() {
        return teleType;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getOsKind() {
        return osKind;
    }

    public void setOsKind(String osKind) {
        this.osKind = osKind;
    }
}
