package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** Receives the client list screen's callbacks; it only logs what arrives. */
class OPClientListHandler extends Handler {
    final OPClientListActivity activity;

    OPClientListHandler(OPClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger2.logMessage(String.valueOf(msg.getData()));
    }
}
