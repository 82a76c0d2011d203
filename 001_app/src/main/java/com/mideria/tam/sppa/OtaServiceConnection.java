/*
 * Receives the bind callbacks for the connection that OtaBindTask opens, and fills in the state
 * RootPa shares. On connect it builds provisioningService from the binder and queries the SUID. It
 * then logs version details, flags a version below the configured minimum, and reports
 * ROOTPA_CONNECTED. If the interface or the SUID cannot be obtained, it clears the references and
 * returns without notifying the listener. On disconnect it clears binder and provisioningService
 * and reports ROOTPA_DISCONNECTED.
 */
package com.mideria.tam.sppa;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

class OtaServiceConnection implements ServiceConnection {
    final OtaBindTask task;
    OtaServiceConnection(OtaBindTask task) {
        this.task = task;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Service connected, save the interface reference.
        task.rootPa.binder = service;

        // A null binder ends the callback with no progress event, so the listener never hears
        // ROOTPA_CONNECTED.
        if (task.rootPa.binder != null) {
            task.rootPa.provisioningService = com.a.a.a.a.k.a_2.a(task.rootPa.binder);

            // Clearing binder here leaves both references null.
            if (task.rootPa.provisioningService == null) {
                // Failed to create interface
                task.rootPa.binder = null;
            } else {
                task.rootPa.suid = task.rootPa.querySuid();
                // A failed SUID query clears both references. suid stays null and no event is
                // sent.
                if (task.rootPa.suid == null) {
                    // Failed to query SUID
                    task.rootPa.binder = null;
                    task.rootPa.provisioningService = null;
                } else {

                    Logger2.info("Connected to OTA provisioning service.");
                    Logger2.info("SUID: " + Utils.byteArrayToHex(task.rootPa.suid.a()));

                    // Query the version information
                    task.rootPa.versionInfo = task.rootPa.queryVersionInfo();
                    // With no version info, the logging and the TLAPI minimum check are skipped,
                    // so tbaseVersionTooLow keeps whatever value it already had.
                    if (task.rootPa.versionInfo != null) {
                        // Log the T-base product details
                        Logger2.info("Product Id: " + task.rootPa.versionInfo.a());

                        // Get the version bundle
                        Bundle b = task.rootPa.versionInfo.b();

                        // Get the relevant version fields
                        int tag = b.getInt("TAG");
                        // Bundle.getInt returns 0 for a missing key. A missing TLAPI therefore
                        // compares as 0 and is below any positive minimum.
                        int tag1all = b.getInt("TAG1ALL");
                        int mci = b.getInt("MCI");
                        int so = b.getInt("SO");
                        int mclf = b.getInt("MCLF");
                        int cont = b.getInt("CONT");
                        int mcconf = b.getInt("MCCONF");
                        int tlapi = b.getInt("TLAPI");
                        int drapi = b.getInt("DRAPI");
                        int cmp = b.getInt("CMP");

                        // Log the values
                        Logger2.info("VERSION_FIELD_TAG    : " + RootPa.formatVersion(tag));
                        Logger2.info("VERSION_FIELD_TAG1ALL: " + RootPa.formatVersion(tag1all));
                        Logger2.info("VERSION_FIELD_MCI    : " + RootPa.formatVersion(mci));
                        Logger2.info("VERSION_FIELD_SO     : " + RootPa.formatVersion(so));
                        Logger2.info("VERSION_FIELD_MCLF   : " + RootPa.formatVersion(mclf));
                        Logger2.info("VERSION_FIELD_CONT   : " + RootPa.formatVersion(cont));
                        Logger2.info("VERSION_FIELD_MCCONF : " + RootPa.formatVersion(mcconf));
                        Logger2.info("VERSION_FIELD_TLAPI  : " + RootPa.formatVersion(tlapi));
                        Logger2.info("VERSION_FIELD_DRAPI  : " + RootPa.formatVersion(drapi));
                        Logger2.info("VERSION_FIELD_CMP    : " + RootPa.formatVersion(cmp));

                        // Check we meet the minimum version requirement
                        int minimumTbaseVersion = Config.getMinimumTbaseVersion();
                        Logger2.info("t-base version: " + tlapi);
                        // Only the TLAPI field is compared. For example, tlapi 5 against a minimum
                        // of 6 sets the flag, while 6 against 6 passes. This class only ever sets
                        // the flag to true.
                        if (tlapi < minimumTbaseVersion) {
                            task.rootPa.tbaseVersionTooLow = true;
                            Logger2.info("Minimum t-base version not met");
                            Logger2.info("Minimum: ", minimumTbaseVersion);
                        }
                    }

                    // Get the RootPA version
                    String version = task.rootPa.queryRootPaVersion();
                    // A null RootPA version skips the minimum check, leaving rootPaVersionTooLow
                    // unchanged.
                    if (version != null) {
                        Logger2.info("RootPA version: " + version);

                        // Check we meet the minimum version requirement
                        String minimum = Config.getMinimumRootPaVersion();
                        // Compared part by part as integers, so "2.10" is above "2.9" and "2.0"
                        // equals "2". A non-numeric part throws NumberFormatException out of this
                        // callback.
                        // Only a strictly smaller version sets the flag; an equal version passes.
                        if (compareVersions(version, minimum) == -1) {
                            task.rootPa.rootPaVersionTooLow = true;
                            Logger2.info("Minimum RootPA version not met");
                            Logger2.info("Minimum: ", minimum);
                        }
                    }

                    // Inform the client.
                    if (task.rootPa.listener != null) {
                        // ROOTPA_CONNECTED is sent even when a version flag was set. The event
                        // does not carry the flags, which remain on rootPa.
                        task.rootPa.listener.progress(RootPaState.ROOTPA_CONNECTED);
                    }
                }
            }
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing dot-separated parts left to right, and stops at the first
     * difference. Tracing "1.4.2" against "1.5": the first parts are equal (1 = 1), then 4 < 5
     * gives -1 before the third part is read.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // The shorter version is padded with 0, so "3.1.0" and "3.1" compare equal.
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Service disconnected. Clear the interface reference.
        task.rootPa.binder = null;
        // suid and the two version flags keep their values after a disconnect; only the service
        // references are cleared.
        task.rootPa.provisioningService = null;

        Logger2.info("Disconnected to OTA provisioning service.");
        if (task.rootPa.listener != null) {
            task.rootPa.listener.progress(RootPaState.ROOTPA_DISCONNECTED);
        }
    }
}
