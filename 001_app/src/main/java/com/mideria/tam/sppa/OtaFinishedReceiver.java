/*
 * Turns the finished-provisioning broadcast into a ROOTPA_FINISHED_PROVISIONING progress event on
 * RootPa's listener. The intent's extras are not read, and with no listener only the debug line is
 * written.
 */
package com.mideria.tam.sppa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OtaFinishedReceiver extends BroadcastReceiver {

    final RootPa rootPa;

    OtaFinishedReceiver(RootPa rootPa) {
        super();
        this.rootPa = rootPa;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("Received finished provisioning intent from OTA.");
        if (rootPa.listener != null) {
            rootPa.listener.progress(RootPaState.ROOTPA_FINISHED_PROVISIONING);
        }
    }
}
