/*
 * Reply callback for requests that carry no callbackId; its onCallBack does nothing, so handler
 * replies are dropped.
 */
package com.brarelia.smartpay.web.jsbridge;

class EmptyReplyCallback implements CallBackFunction {
    private final MessageReceiver receiver;

    EmptyReplyCallback(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCallBack(String data) {
    }
}
