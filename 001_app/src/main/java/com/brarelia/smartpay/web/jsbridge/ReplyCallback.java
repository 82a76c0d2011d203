/*
 * Turns a handler's reply into a response Message, using the request's callbackId as its
 * responseId. It then sends that message through the receiver's web view.
 */
package com.brarelia.smartpay.web.jsbridge;

class ReplyCallback implements CallBackFunction {
    private final MessageReceiver receiver;
    private final String callbackId;

    ReplyCallback(MessageReceiver receiver, String callbackId) {
        this.receiver = receiver;
        this.callbackId = callbackId;
    }

    @Override
    public void onCallBack(String data) {
        Message m = new Message();
        m.setResponseId(callbackId);
        m.setResponseData(data);
        CommonBridgeWebView.sendMessage(receiver.webView, m);
    }
}
