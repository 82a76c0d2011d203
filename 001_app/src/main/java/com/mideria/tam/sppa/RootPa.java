package com.mideria.tam.sppa;

import android.content.Context;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;

import com.rootpa.provisioning.service.cmp.CmpCommand;
import com.rootpa.provisioning.service.cmp.CmpResponse;
import com.rootpa.provisioning.service.cmp.CommandResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the device's OTA provisioning service (RootPA). connect() registers the OTA
 * receivers and binds the service (OtaBindTask, OtaServiceConnection); progress and failures reach
 * the listener through those receivers. The rest is what the provisioning state machine asks of
 * the service (IRootPa).
 */
final class RootPa implements IRootPa {
    static final String ACTION_PROGRESS = "com.gd.mobicore.pa.service.PROVISIONING_PROGRESS_UPDATE";
    static final String ACTION_ERROR = "com.gd.mobicore.pa.service.PROVISIONING_ERROR";
    static final String ACTION_FINISHED = "com.gd.mobicore.pa.service.FINISHED_ROOT_PROVISIONING";

    final Context context;
    RootPaListener listener;
    /** SE data handed to the service on bind (and with each provisioning request). */
    String seData;
    /** The service enabler's enrollment URL, for factory reset detection. */
    String seUrl;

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
    @Override
    public boolean connect() {
        if (progressReceiver == null) {
            progressReceiver = new OtaProgressReceiver(this);
            errorReceiver = new OtaErrorReceiver(this);
            finishedReceiver = new OtaFinishedReceiver(this);
            context.registerReceiver(progressReceiver, new IntentFilter(ACTION_PROGRESS));
            context.registerReceiver(errorReceiver, new IntentFilter(ACTION_ERROR));
            context.registerReceiver(finishedReceiver, new IntentFilter(ACTION_FINISHED));
        }
        new OtaBindTask(this).execute();
        return true;
    }

    /** Unbinds the service and unregisters the OTA receivers. */
    @Override
    public boolean disconnect() {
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
        return true;
    }

    /** No more reports go to the listener. */
    @Override
    public void exit() {
        listener = null;
    }

    @Override
    public byte[] getSuid(StringBuilder errorMessage) {
        if (suid == null) {
            errorMessage.append("SUID not available: OTA provisioning service not connected");
            return null;
        }
        return suid.a();
    }

    @Override
    public boolean minimumTbaseVersionFail() {
        return tbaseVersionTooLow;
    }

    @Override
    public boolean minimumRootPaVersionFail() {
        return rootPaVersionTooLow;
    }

    @Override
    public void checkFactoryReset() throws Exception {
        new FactoryResetDetector(seUrl, Utils.byteArrayToHex(suid.a()), provisioningService).detectFactoryReset();
    }

    @Override
    public boolean tamLock() {
        try {
            return provisioningService != null && provisioningService.g(android.os.Process.myUid());
        } catch (RemoteException e) {
            Logger2.error("OTA lock failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean tamUnlock() {
        try {
            return provisioningService != null && provisioningService.h(android.os.Process.myUid());
        } catch (RemoteException e) {
            Logger2.error("OTA unlock failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    public String executeTamCmpCommands(List<com.a.a.a.a.d> commands, List<com.a.a.a.a.g> responses) {
        if (provisioningService == null) {
            return "OTA provisioning service not connected";
        }
        List<CmpResponse> answers = new ArrayList<CmpResponse>();
        try {
            CommandResult result = provisioningService.executeCmpCommands(android.os.Process.myUid(),
                    new ArrayList<CmpCommand>(commands), answers);
            for (CmpResponse answer : answers) {
                responses.add(new com.a.a.a.a.g(answer.getData()));
            }
            return result.isSuccess() ? null : "CMP command failed with error " + result.getErrorCode();
        } catch (RemoteException e) {
            return "CMP commands failed: " + e.getMessage();
        }
    }

    @Override
    public boolean isSpContainerRegistered(int spid) {
        try {
            return provisioningService != null && provisioningService.e(spid);
        } catch (RemoteException e) {
            Logger2.error("SP container query failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    public com.a.a.a.a.o getSPContainerStructure(int spid) {
        try {
            return provisioningService == null ? null : provisioningService.f(spid);
        } catch (RemoteException e) {
            Logger2.error("SP container structure query failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Asks the service to provision the root and SP containers for spid. Returns false when the
     * service is not connected or refuses at once; otherwise the outcome arrives through the OTA
     * receivers.
     */
    @Override
    public boolean provisionTamContainers(int spid) {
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
