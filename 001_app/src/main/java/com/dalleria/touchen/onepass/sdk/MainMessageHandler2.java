/*
 * Routes job results posted to the main activity; each message carries a JOBTYPE string and a
 * RESULT int, both logged, and 1200 is the success code.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

class MainMessageHandler2 extends Handler {
    final OPMainActivity activity;

    @Override
    public void handleMessage(Message result) {
        String jobType = result.getData().getString("JOBTYPE");
        int resultValue = result.getData().getInt("RESULT");
        Logger2.logMessage(new StringBuilder().insert(0, AuthAssertion.xorText("")).append(jobType).toString());
        Logger2.logMessage(new StringBuilder().insert(0, FidoContext.decodeString("")).append(String.valueOf(resultValue)).toString());

        if (resultValue == 1200) {
            // On success, Auth, Reg and Dereg report to handleJobResult with no payload, while
            // tokenSave and tokenSelect pass the whole bundle on; any other job type does nothing.
            switch (jobType) {
                case "Auth":
                case "Reg":
                case "Dereg":
                    OPMainActivity.handleJobResult(this.activity, 1200, null);
                    break;
                case "tokenSave":
                case "tokenSelect":
                    OPMainActivity.handleJobResult(this.activity, 1200, result.getData());
                    break;
            }
        } else {
            // Every non-1200 result, whatever the job type, goes to showError with the bundle's
            // MESSAGE text, which is null if that entry is absent.
            String message = result.getData().getString("MESSAGE");
            Logger2.logMessage(new StringBuilder().insert(0, AuthAssertion.xorText("")).append(message).toString());
            this.activity.showError(resultValue, message);
        }
    }

    MainMessageHandler2(OPMainActivity activity) {
        super();
        this.activity = activity;
    }
}
