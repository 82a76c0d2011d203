package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** Receives the server's answer to the static device info update and hands it to the caller's handler. */
class ResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Logger2.logMessage(String.valueOf(msg.getData()));
        if (OnePassManager.externalHandler != null) {
            Message appMsg = OnePassManager.externalHandler.obtainMessage(msg.what);
            appMsg.setData(msg.getData());
            OnePassManager.externalHandler.sendMessage(appMsg);
        }
    }
}
