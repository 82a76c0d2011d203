package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.StatusCode;

/** The result codes that the SDK reports to the app, and their messages. */
public class ErrorCodes {

    /** The code as the app gets it: the SDK's and the UAF client's codes are reported as they are. */
    public static int toExtendedCode(int code) {
        return code;
    }

    public static String getMessage(int code, Context context) {
        return StatusCode.getStatusMessage(code);
    }
}
