package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

class DiscoveryMessageHandler extends Handler {
    final OPDiscoveryActivity activity;

    DiscoveryMessageHandler(OPDiscoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }

}
