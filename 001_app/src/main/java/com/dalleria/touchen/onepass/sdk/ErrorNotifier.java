package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.widget.Toast;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

/** Shows an error of a background job to the user. */
class ErrorNotifier {
    static void notifyError(Context context, String message, String detail) {
        Logger2.logMessage(message + ": " + detail);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
