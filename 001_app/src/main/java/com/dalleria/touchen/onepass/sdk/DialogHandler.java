/*
 * Shows a non-cancelable alert on the activity, built from a message bundle. The bundle supplies
 * the title, the text and an integer code. The label of the single positive button is a string
 * resource that is looked up by name at runtime. Its ErrorDialogClickListener receives this
 * handler, the code and the message.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.util.Base64Helper;
import com.dalleria.touchen.onepass.sdk.common.DeviceUtils;
import com.dalleria.touchen.onepass.sdk.common.ThemedAlertBuilder;

class DialogHandler extends Handler {
    final OPMainActivity activity;

    DialogHandler(OPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String type = bundle.getString(Base64Helper.unscramble(""));
        String message = bundle.getString("");
        int code = bundle.getInt("");
        int identifier = DeviceUtils.getResourceId(UAFMessage.xorText(""), Base64Helper.unscramble(""), activity);
        ThemedAlertBuilder builder = new ThemedAlertBuilder(activity);
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // it closes through the positive button's listener.
        builder.setTitle(bundle.getString(UAFMessage.xorText(""))).setMessage(message).setCancelable(false).setPositiveButton(activity.getString(identifier), new ErrorDialogClickListener(this, code, message));
        builder.show();
    }
}
