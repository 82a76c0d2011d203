package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;
import android.os.Handler;

import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;

/** The registration job. */
public class RegTask extends UafTask {
    CustomChallengeContext authRequest;

    RegTask(OPMainActivity activity, String clientId, String deviceId, Handler resultHandler) {
        super(activity, clientId, deviceId, resultHandler, "Reg");
    }

    void start() {
        requestUafMessage(new UafResponseListener(this));
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data, new ServerResponseHandler(this));
    }

    CustomChallengeContext parseAuthRequest(String uafRequest) {
        return parseCustomChallenge(uafRequest);
    }

    static String buildUafMessage(RegTask task, String uafRequest, byte[] customChallenge) {
        return withChallenge(uafRequest, customChallenge);
    }

    static void notifyResult(RegTask task, int result, String message) {
        task.report(result, message);
    }

    static void notifyStatus(RegTask task, String title, String message) {
        Logger2.logMessage(title + ": " + message);
    }

    static void showMessage(RegTask task, String title, String message) {
        Logger2.logMessage(title + ": " + message);
    }
}
