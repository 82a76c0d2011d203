package com.brarelia.smartpay.web.jsbridge;

import org.json.JSONException;

/**
 * Answers one kind of message that a page sends through the bridge; the reply goes to the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function) throws JSONException;
}
