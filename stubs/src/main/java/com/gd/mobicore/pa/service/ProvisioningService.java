// Stand-in for the device's OTA provisioning service (RootPA, action
// "com.gd.mobicore.pa.service.PROVISIONING_SERVICE"). There is no secure world here: the SUID is
// derived from the device's ANDROID_ID, the version fields come from the platform, and a
// provisioning request walks through the service's broadcasts (progress 100 connecting to the
// service enabler, 300 root container, 500 SP container, then finished); an SP id of 0 or less is
// refused with error 4.
package com.gd.mobicore.pa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.a.a.a.a.k;
import com.a.a.a.a.m;
import com.a.a.a.a.n;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class ProvisioningService extends Service {

    public static final String ACTION = "com.gd.mobicore.pa.service.PROVISIONING_SERVICE";
    public static final String ACTION_PROGRESS = "com.gd.mobicore.pa.service.PROVISIONING_PROGRESS_UPDATE";
    public static final String ACTION_ERROR = "com.gd.mobicore.pa.service.PROVISIONING_ERROR";
    public static final String ACTION_FINISHED = "com.gd.mobicore.pa.service.FINISHED_ROOT_PROVISIONING";
    public static final String EXTRA_STATE = "com.gd.mobicore.pa.ifc.State";
    public static final String EXTRA_ERROR = "com.gd.mobicore.pa.ifc.Error";
    /** Version this stand-in reports for itself. */
    public static final String VERSION = "1.0";

    private final k.a_2 binder = new k.a_2() {
        @Override
        public m a() {
            String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest(String.valueOf(id).getBytes(StandardCharsets.UTF_8));
                return new m(Arrays.copyOf(digest, 17));
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }

        @Override
        public n b() {
            Bundle b = new Bundle();
            b.putInt("TAG", Build.VERSION.SDK_INT);
            b.putInt("TLAPI", Build.VERSION.SDK_INT);
            return new n(Build.MODEL, b);
        }

        @Override
        public String c() {
            return VERSION;
        }

        @Override
        public int d(int uid, int spid, byte[] seData) {
            if (spid <= 0) {
                sendBroadcast(new Intent(ACTION_ERROR).putExtra(EXTRA_ERROR, 4));
                return 4;
            }
            for (int state : new int[]{100, 300, 500}) {
                sendBroadcast(new Intent(ACTION_PROGRESS).putExtra(EXTRA_STATE, state));
            }
            sendBroadcast(new Intent(ACTION_FINISHED));
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
