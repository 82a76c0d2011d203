package com.mideria.tam.sppa;

import android.content.Context;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Client of the device's OTA provisioning service (RootPA). connect() registers the OTA
 * receivers and binds the service (OtaBindTask, OtaServiceConnection); progress and failures reach
 * the listener through those receivers.
 */
final class RootPa {
    static final String ACTION_PROGRESS = "com.gd.mobicore.pa.service.PROVISIONING_PROGRESS_UPDATE";
    static final String ACTION_ERROR = "com.gd.mobicore.pa.service.PROVISIONING_ERROR";
    static final String ACTION_FINISHED = "com.gd.mobicore.pa.service.FINISHED_ROOT_PROVISIONING";

    final Context context;
    RootPaListener listener;
    /** SE data handed to the service on bind (and with each provisioning request). */
    String seData;

    OtaServiceConnection serviceConnection;
    IBinder binder;
    com.a.a.a.a.k provisioningService;
    com.a.a.a.a.m suid;
    com.a.a.a.a.n versionInfo;
    boolean tbaseVersionTooLow = false;
    boolean rootPaVersionTooLow = false;

    private OtaProgressReceiver progressReceiver;
    private OtaErrorReceiver errorReceiver;
    private OtaFinishedReceiver finishedReceiver;

    RootPa(Context context, String seData, RootPaListener listener) {
        this.context = context.getApplicationContext();
        this.seData = seData;
        this.listener = listener;
    }

    /** Registers the OTA receivers and starts binding the service. */
    void connect() {
        if (progressReceiver == null) {
            progressReceiver = new OtaProgressReceiver(this);
            errorReceiver = new OtaErrorReceiver(this);
            finishedReceiver = new OtaFinishedReceiver(this);
            context.registerReceiver(progressReceiver, new IntentFilter(ACTION_PROGRESS));
            context.registerReceiver(errorReceiver, new IntentFilter(ACTION_ERROR));
            context.registerReceiver(finishedReceiver, new IntentFilter(ACTION_FINISHED));
        }
        new OtaBindTask(this).execute();
    }

    /** Unbinds the service and unregisters the OTA receivers. */
    void disconnect() {
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger2.warn("Service was not bound: " + e.getMessage());
            }
            serviceConnection = null;
        }
        binder = null;
        provisioningService = null;
        if (progressReceiver != null) {
            context.unregisterReceiver(progressReceiver);
            context.unregisterReceiver(errorReceiver);
            context.unregisterReceiver(finishedReceiver);
            progressReceiver = null;
            errorReceiver = null;
            finishedReceiver = null;
        }
    }

    /**
     * Asks the service to provision the root and SP containers for spid. Returns false when the
     * service is not connected or refuses at once; otherwise the outcome arrives through the OTA
     * receivers.
     */
    boolean provisionTamContainers(int spid) {
        if (provisioningService == null) {
            return false;
        }
        try {
            return provisioningService.d(android.os.Process.myUid(), spid, seData.getBytes()) == 0;
        } catch (RemoteException e) {
            Logger2.error("Provisioning request failed: " + e.getMessage());
            return false;
        }
    }

    com.a.a.a.a.m querySuid() {
        try {
            return provisioningService.a();
        } catch (RemoteException e) {
            Logger2.error("SUID query failed: " + e.getMessage());
            return null;
        }
    }

    com.a.a.a.a.n queryVersionInfo() {
        try {
            return provisioningService.b();
        } catch (RemoteException e) {
            Logger2.error("Version query failed: " + e.getMessage());
            return null;
        }
    }

    String queryRootPaVersion() {
        try {
            return provisioningService.c();
        } catch (RemoteException e) {
            Logger2.error("RootPA version query failed: " + e.getMessage());
            return null;
        }
    }

    /** A version field as major.minor (high and low 16 bits). */
    static String formatVersion(int version) {
        return (version >>> 16) + "." + (version & 0xFFFF);
    }
}
