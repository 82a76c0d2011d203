/*
 * Builds and shows one-button alert dialogs on an activity through ThemedAlertBuilder. Both
 * methods set the title and message the same way and differ only in the positive button: showAlert
 * attaches a NoOpClickListener, while showFinishAlert attaches a FinishDialogListener given the
 * activity.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.FidoContext;
import android.app.Activity;

import com.priretec.fido.uaf.application.UAFMessage;
import com.dalleria.touchen.onepass.sdk.common.ThemedAlertBuilder;

public class DialogUtils {

    public static void showAlert(Activity act, String title,
                                                String message) {
        ThemedAlertBuilder b = new ThemedAlertBuilder(act);
        b.setTitle(title);
        b.setMessage(message);
        // The button label comes from a decoded constant, and its listener adds no action of its
        // own.
        b.setPositiveButton(FidoContext.decodeString(""), new NoOpClickListener());
        b.create().show();
    }

    public static void showFinishAlert(Activity act, String title,
                                                     String message) {
        ThemedAlertBuilder b = new ThemedAlertBuilder(act);
        b.setTitle(title);
        b.setMessage(message);
        b.setPositiveButton(UAFMessage.xorText(""), new FinishDialogListener(act));
        b.create().show();
    }
}
