/*
 * Passes each handled message's data bundle to OnePassManager.ResponseToApp under the activity's
 * response key, then finishes the activity, so a single message ends the discovery screen.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DiscoveryMessageHandler extends Handler {
    final OPDiscoveryActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        OnePassManager.ResponseToApp(this.activity.responseKey, data);
        this.activity.finish();
    }

    DiscoveryMessageHandler(OPDiscoveryActivity activity) {
        super();
        this.activity = activity;
    }
}
