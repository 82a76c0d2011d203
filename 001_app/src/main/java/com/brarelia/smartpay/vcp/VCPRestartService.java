package com.brarelia.smartpay.vcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The alarm that VCPService sets when it is destroyed: each time it fires, the service is started
 * again (its onCreate then cancels the alarm).
 */
public class VCPRestartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, VCPService.class));
    }
}
