package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;

/** The authentication job (also the token save / token select jobs, which authenticate first). */
public class AuthTask extends UafTask {
    CustomChallengeContext customChallenge;
    final Handler messageHandler = new AuthTaskMessageHandler(this);

    AuthTask(OPMainActivity activity, String clientId, String deviceId, Handler resultHandler) {
        super(activity, clientId, deviceId, resultHandler, "Auth");
    }

    void start(String operation) {
        this.operation = operation;
        requestUafMessage(new AuthResponseHandler(this));
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data, new ServerResponseCallback(this));
    }

    static String buildResultText(AuthTask task, String uafRequest, byte[] customChallenge) {
        return withChallenge(uafRequest, customChallenge);
    }

    static void notifyResult(AuthTask task, int result, String message) {
        task.report(result, message);
    }

    static void handleError(AuthTask task, int result, String message) {
        task.report(result, message);
    }

    /** Token jobs hand the server's custom challenge (the sealed token) on to the main screen. */
    static void handleResult(AuthTask task, int result, String message, CustomChallengeContext custom) {
        if (task.finished) {
            return;
        }
        task.finished = true;
        Message msg = task.resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("JOBTYPE", task.operation);
        bundle.putInt("RESULT", result);
        bundle.putString("MESSAGE", message);
        if (custom != null) {
            bundle.putString("securetoken", custom.getCustomData());
        }
        msg.setData(bundle);
        task.resultHandler.sendMessage(msg);
    }

    static void showMessage(AuthTask task, String title, String message) {
        Logger2.logMessage(title + ": " + message);
    }
}
