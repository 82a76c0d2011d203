package com.brarelia.smartpay.vcp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import app.text.StringDecoder;

public class VCPService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Cancel the pending restart alarm while the service is running
        unregisterRestartAlarm();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Schedule repeated restarts once the service is destroyed
        registerRestartAlarm();

        super.onDestroy();
    }

    public void registerRestartAlarm() {
        Intent intent = new Intent(VCPService.this, VCPRestartService.class);
        intent.setAction(StringDecoder.decodeString("", '\u00d3', '\0'));
        PendingIntent sender = PendingIntent.getBroadcast(VCPService.this, 0, intent,
                0);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) VCPService.this
                .getSystemService(StringDecoder.decodeString("", '\u00dd', '\u0005'));

        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime + 10000, 10000, sender);
    }

    public void unregisterRestartAlarm() {
        Intent intent = new Intent(VCPService.this, VCPRestartService.class);
        intent.setAction(StringDecoder.decodeString("", '\u00ed', '\0'));
        PendingIntent sender = PendingIntent.getBroadcast(VCPService.this, 0, intent,
                0);

        AlarmManager am = (AlarmManager) VCPService.this
                .getSystemService(StringDecoder.decodeString("", '\u00ca', '\u0004'));

        am.cancel(sender);
    }
}
