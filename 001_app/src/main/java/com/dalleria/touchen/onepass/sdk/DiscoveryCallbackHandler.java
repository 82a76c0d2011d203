package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** Receives the discovery screen's callbacks; it only logs what arrives. */
class DiscoveryCallbackHandler extends Handler {
    final OPDiscoveryActivity activity;

    DiscoveryCallbackHandler(OPDiscoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger2.logMessage(String.valueOf(msg.getData()));
    }
}
