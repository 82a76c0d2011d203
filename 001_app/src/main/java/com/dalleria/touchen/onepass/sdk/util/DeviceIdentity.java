package com.dalleria.touchen.onepass.sdk.util;

import android.content.Context;
import android.provider.Settings;

/** The identity of this device that is stored beside a token. */
public class DeviceIdentity {
    public static String collect(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
