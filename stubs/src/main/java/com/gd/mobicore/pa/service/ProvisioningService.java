// Stand-in for the device's OTA provisioning service (RootPA, action
// "com.gd.mobicore.pa.service.PROVISIONING_SERVICE"). There is no secure world here: the SUID is
// derived from the device's ANDROID_ID, the version fields come from the platform, and a
// provisioning request walks through the service's broadcasts (progress 100 connecting to the
// service enabler, 300 root container, 500 SP container, then finished) and leaves the SP container
// registered and activated; an SP id of 0 or less is refused with error 4. The root container is
// present (the device was root-provisioned at the factory). CMP commands are answered one by one
// (4 bytes command id | 0x80000000, 4 bytes return code, little-endian); command 13
// (register and activate a trusted application: SP id, 16 bytes UUID) adds an activated trustlet
// container to a registered SP container, and fails with return code 5 when there is none.
// The OTA lock is held by one uid at a time.
package com.gd.mobicore.pa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.a.a.a.a.k;
import com.a.a.a.a.l;
import com.a.a.a.a.m;
import com.a.a.a.a.n;
import com.a.a.a.a.o;
import com.a.a.a.a.u;
import com.a.a.a.a.v;
import com.a.a.a.a.w;
import com.rootpa.provisioning.service.cmp.CmpCommand;
import com.rootpa.provisioning.service.cmp.CmpResponse;
import com.rootpa.provisioning.service.cmp.CommandResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProvisioningService extends Service {

    public static final String ACTION = "com.gd.mobicore.pa.service.PROVISIONING_SERVICE";
    public static final String ACTION_PROGRESS = "com.gd.mobicore.pa.service.PROVISIONING_PROGRESS_UPDATE";
    public static final String ACTION_ERROR = "com.gd.mobicore.pa.service.PROVISIONING_ERROR";
    public static final String ACTION_FINISHED = "com.gd.mobicore.pa.service.FINISHED_ROOT_PROVISIONING";
    public static final String EXTRA_STATE = "com.gd.mobicore.pa.ifc.State";
    public static final String EXTRA_ERROR = "com.gd.mobicore.pa.ifc.Error";
    /** Version this stand-in reports for itself. */
    public static final String VERSION = "1.0";
    public static final int CMD_REGISTER_ACTIVATE_TA = 13;

    /** The secure world's SP containers (SP id to trustlet containers); kept for the process. */
    static final Map<Integer, List<u>> spContainers = new LinkedHashMap<Integer, List<u>>();
    private static int lockOwner = 0;

    /** Forgets every SP container and the lock (a fresh device). */
    public static synchronized void reset() {
        spContainers.clear();
        lockOwner = 0;
    }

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
            synchronized (ProvisioningService.class) {
                if (!spContainers.containsKey(spid)) {
                    spContainers.put(spid, new ArrayList<u>());
                }
            }
            for (int state : new int[]{100, 300, 500}) {
                sendBroadcast(new Intent(ACTION_PROGRESS).putExtra(EXTRA_STATE, state));
            }
            sendBroadcast(new Intent(ACTION_FINISHED));
            return 0;
        }

        @Override
        public boolean e(int spid) {
            synchronized (ProvisioningService.class) {
                return spContainers.containsKey(spid);
            }
        }

        @Override
        public o f(int spid) {
            synchronized (ProvisioningService.class) {
                List<u> containers = spContainers.get(spid);
                return containers == null ? null : new o(l.ACTIVATED, new ArrayList<u>(containers));
            }
        }

        @Override
        public boolean g(int uid) {
            synchronized (ProvisioningService.class) {
                if (lockOwner != 0 && lockOwner != uid) {
                    return false;
                }
                lockOwner = uid;
                return true;
            }
        }

        @Override
        public boolean h(int uid) {
            synchronized (ProvisioningService.class) {
                if (lockOwner == uid) {
                    lockOwner = 0;
                }
                return lockOwner == 0;
            }
        }

        @Override
        public CommandResult executeCmpCommands(int uid, List<CmpCommand> commands, List<CmpResponse> responses) {
            int result = CommandResult.OK;
            for (CmpCommand command : commands) {
                ByteBuffer in = ByteBuffer.wrap(command.getData()).order(ByteOrder.LITTLE_ENDIAN);
                int id = in.getInt();
                int rc = 0;
                if (id == CMD_REGISTER_ACTIVATE_TA) {
                    int spid = in.getInt();
                    UUID uuid = new UUID(in.order(ByteOrder.BIG_ENDIAN).getLong(), in.getLong());
                    synchronized (ProvisioningService.class) {
                        List<u> containers = spContainers.get(spid);
                        if (containers == null) {
                            rc = 5;
                        } else {
                            containers.add(new u(uuid, new v(w.ACTIVATED)));
                        }
                    }
                }
                responses.add(new CmpResponse(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(id | 0x80000000).putInt(rc).array()));
                if (rc != 0 && !command.ignoreError()) {
                    result = rc;
                    break;
                }
            }
            return new CommandResult(result);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
