/*
 * Maps progress broadcasts onto RootPaState values for RootPa's listener: code 100 becomes
 * ROOTPA_CONNECTING_SE, 300 becomes ROOTPA_CREATING_ROOT_CONTAINER, and 500 becomes
 * ROOTPA_CREATING_SP_CONTAINER.
 */
package com.mideria.tam.sppa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OtaProgressReceiver extends BroadcastReceiver {

    final RootPa rootPa;

    OtaProgressReceiver(RootPa rootPa) {
        super();
        this.rootPa = rootPa;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("Received progress update intent from OTA.");

        // Progress update notification
        int progressId = intent.getIntExtra("com.gd.mobicore.pa.ifc.State", 0);
        // Only these three codes are forwarded. A state of 200, or 0 when the extra is absent,
        // falls to default and is ignored without a log line.
        switch (progressId) {
            case 100:
                Logger2.debug("Connecting to service enabler.");
                if (rootPa.listener != null) {
                    rootPa.listener.progress(RootPaState.ROOTPA_CONNECTING_SE);
                }
                break;
            case 300:
                Logger2.debug("Creating Root container.");
                if (rootPa.listener != null) {
                    rootPa.listener.progress(RootPaState.ROOTPA_CREATING_ROOT_CONTAINER);
                }
                break;
            case 500:
                Logger2.debug("Creating SP container.");
                if (rootPa.listener != null) {
                    rootPa.listener.progress(RootPaState.ROOTPA_CREATING_SP_CONTAINER);
                }
                break;
            default:
                break;
        }
    }
}
