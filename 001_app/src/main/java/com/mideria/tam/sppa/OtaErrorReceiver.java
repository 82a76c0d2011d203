/*
 * Forwards error broadcasts to RootPa's listener. It reads the integer error code from the intent,
 * which is 0 when the extra is missing, and logs it. It then reports ROOTPA_PROVISIONING_ERROR
 * with the text from RootPaProvisionErrors, followed by the ROOTPA_PROVISION_ERROR progress state.
 * Without a listener, only the logging happens.
 */
package com.mideria.tam.sppa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OtaErrorReceiver extends BroadcastReceiver {

    final RootPa rootPa;

    OtaErrorReceiver(RootPa rootPa) {
        super();
        this.rootPa = rootPa;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("Received error intent from OTA.");

        // Error notification
        int error = intent.getIntExtra("com.gd.mobicore.pa.ifc.Error", 0);
        Logger2.error("Error: " + "OTA returned error " + error + ".");

        if (rootPa.listener != null) {
            rootPa.listener.result(RootPaError.ROOTPA_PROVISIONING_ERROR, RootPaProvisionErrors.GetRootPaProvisioningErrorText(error));
            rootPa.listener.progress(RootPaState.ROOTPA_PROVISION_ERROR);
        }
    }
}
