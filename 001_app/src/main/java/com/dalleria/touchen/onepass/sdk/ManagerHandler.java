package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** Receives the server's answer to OnePassManager's device info update and hands it to the app's handler. */
class ManagerHandler extends Handler {
    final OnePassManager manager;

    ManagerHandler(OnePassManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.logMessage(String.valueOf(msg.getData()));
        if (manager.responseHandler != null) {
            Message appMsg = manager.responseHandler.obtainMessage(msg.what);
            appMsg.setData(msg.getData());
            manager.responseHandler.sendMessage(appMsg);
        }
    }
}
