package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnClickListener that hands an error code and message to the main activity,
 * then dismisses the dialog.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final DialogHandler handler;
    final int errorCode;
    final String message;

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        handler.activity.handleError(errorCode, message);
        dialog.dismiss();
    }

    ErrorDialogClickListener(DialogHandler handler, int errorCode, String message) {
        this.handler = handler;
        this.errorCode = errorCode;
        this.message = message;
    }
}
