package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;
import android.os.Handler;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** The deregistration job. */
public class DeregTask extends UafTask {
    final Handler logHandler = new ErrorLogHandler(this);

    DeregTask(OPMainActivity activity, String clientId, String deviceId, Handler resultHandler) {
        super(activity, clientId, deviceId, resultHandler, "Dereg");
    }

    void start() {
        requestUafMessage(new UafRequestCallback(this));
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data, new ResultCodeCallback(this));
    }

    static void handleError(DeregTask task, int result, String message) {
        task.report(result, message);
    }

    static void showMessage(DeregTask task, String title, String message) {
        Logger2.logMessage(title + ": " + message);
    }
}
