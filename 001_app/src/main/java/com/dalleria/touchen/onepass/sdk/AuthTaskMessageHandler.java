/*
 * Handles Messages posted for an AuthTask: when one bundle value equals a decoded marker, it logs
 * an error and shows an alert on the task's activity.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

class AuthTaskMessageHandler extends Handler {
    final AuthTask task;

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String value = bundle.getString(AuthAssertion.xorText(""));
        // Calling equals on the decoded constant means a missing bundle entry (null) fails the
        // check instead of throwing.
        if(AuthStrings.xorDecode("").equals(value)){
            Log.e(AuthAssertion.xorText(""), AuthStrings.xorDecode(""));
            // The title and message come from two more bundle entries and go to
            // DialogUtils.showAlert, whose button listener does nothing.
            DialogUtils.showAlert(task.activity, bundle.getString(AuthAssertion.xorText("")), bundle.getString(AuthStrings.xorDecode("")));
        }
    }

    AuthTaskMessageHandler(AuthTask task) {
        this.task = task;
    }
}
