package com.brarelia.smartpay;

import android.provider.Settings;

import java.security.SecureRandom;

/**
 * The application as the Robolectric host runs it (robolectric.properties, "application"): the
 * host's device has no ANDROID_ID, which every phone has and the push library reads to name the
 * device, so it gets one as the platform makes it (64 random bits in hex) before the app starts.
 */
public class HostSHSmartPay extends SHSmartPay {

    @Override
    public void onCreate() {
        if (Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("%016x", new SecureRandom().nextLong()));
        }
        super.onCreate();
    }
}
