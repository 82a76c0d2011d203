package com.dalleria.touchen.onepass.sdk.error;

import com.priretec.fido.uaf.application.StatusCode;

/** Messages of the error codes that the UAF client returns. */
public class UafErrorCodes {
    public static String describe(short code) {
        return StatusCode.getStatusMessage(code);
    }
}
