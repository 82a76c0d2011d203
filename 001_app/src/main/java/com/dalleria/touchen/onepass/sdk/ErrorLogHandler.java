/*
 * Handles messages posted back by a DeregTask: when the bundle's type entry matches a fixed
 * marker, it logs an error and passes a message string and a detail string from the bundle to
 * ErrorNotifier, using the task's context; other types are ignored.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;

class ErrorLogHandler extends Handler {
    final DeregTask owner;

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String logType = data.getString(AuthAssertion.xorText(""));
        // equals is called on the constant, so a missing type entry (null) simply fails to match.
        if (GetUAFRequest.decodeString("").equals(logType)) {
            Log.e(AuthAssertion.xorText(""), GetUAFRequest.decodeString(""));
            String errorMessage = data.getString(AuthAssertion.xorText(""));
            String detailMessage = data.getString(GetUAFRequest.decodeString(""));
            ErrorNotifier.notifyError(this.owner.context, errorMessage, detailMessage);
        }
    }

    ErrorLogHandler(DeregTask owner) {
        super();
        this.owner = owner;
    }
}
