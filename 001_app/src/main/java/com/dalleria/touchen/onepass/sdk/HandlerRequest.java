/*
 * Pairs a Handler with the integer request code it is answered under. Both fields are
 * package-visible and mutable.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class HandlerRequest {
    Handler handler;
    int requestCode;

    public HandlerRequest(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }
}
