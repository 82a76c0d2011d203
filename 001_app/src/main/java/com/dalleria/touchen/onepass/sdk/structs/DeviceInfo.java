/*
 * Mutable holder for a device's id, model and name strings, which each start empty.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class DeviceInfo {

    public String deviceId = "";
    public String deviceModel = "";
    public String deviceName = "";

    public DeviceInfo(){

    }
}
