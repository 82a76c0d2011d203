/*
 * Dispatches a batch of bridge messages parsed from one string. A message with a responseId is a
 * reply: it goes to the pending callback stored under that id in the web view's responseCallbacks.
 * Any other message is a request, passed to its named handler or the default handler along with a
 * reply callback.
 */
package com.brarelia.smartpay.web.jsbridge;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;

class MessageReceiver implements CallBackFunction {
    final CommonBridgeWebView webView;

    MessageReceiver(CommonBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCallBack(String data) {
        List<Message> list = null;
        // If parsing throws or yields null, the whole batch is dropped and nothing is dispatched.
        try {
            list = Message.toArrayList(data);
            if (list == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Message m = list.get(i);
            String responseId = m.getResponseId();
            // 是否是response，有 responseId 说明这个是个响应
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = webView.responseCallbacks.get(responseId);
                String responseData = m.getResponseData();
                if (function != null) {
                    function.onCallBack(responseData);
                }
                // The entry is removed whether or not a callback was found.
                webView.responseCallbacks.remove(responseId);
            } else {
                CallBackFunction responseFunction;
                // if had callbackId
                final String callbackId = m.getCallbackId();
                // With a callbackId, the handler's reply is sent back as a response tagged with
                // that id; without one, the reply goes nowhere.
                if (!TextUtils.isEmpty(callbackId)) {
                    responseFunction = new ReplyCallback(this, callbackId);
                } else {
                    responseFunction = new EmptyReplyCallback(this);
                }
                BridgeHandler handler;
                if (!TextUtils.isEmpty(m.getHandlerName())) {
                    handler = webView.messageHandlers.get(m.getHandlerName());
                } else {
                    handler = webView.defaultHandler;
                }

                // A request whose handler name has no entry is skipped. A JSONException from one
                // handler is printed, and the loop goes on to the next message.
                if (handler != null) {
                    try {
                        handler.handler(m.getData(), responseFunction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
