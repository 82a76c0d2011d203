package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.StatusCode;

/** The result codes that the SDK reports to the app, and their messages. */
public class ErrorCodes {

    /** UAF client error codes (below 256) are reported in the SDK's 6000 range; others stand as they are. */
    public static int toExtendedCode(int code) {
        if (code > 0 && code < 256 && code != 3) {
            return 6000 + code;
        }
        return code;
    }

    public static String getMessage(int code, Context context) {
        return StatusCode.getStatusMessage(code);
    }
}
