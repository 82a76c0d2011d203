package com.brarelia.smartpay.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of the app's web screens, with the bridge between a page's script and the app: the
 * page passes a queue of messages (a JSON array) to {@code window.SmartPayBridge.send(...)}; each
 * request goes to the handler registered under its name (or the default handler) and the handler's
 * answer goes back to the page's {@code WebViewJavascriptBridge._handleMessageFromNative}; the app
 * calls the page's handlers the same way with {@link #callHandler}.
 */
public class CommonBridgeWebView extends WebView {

    public static final String JS_INTERFACE = "SmartPayBridge";
    private static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    BridgeHandler defaultHandler;
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonBridgeWebView(Context context) {
        super(context);
        init();
    }

    public CommonBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_INTERFACE);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls a handler of the page; its answer goes to the function. */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        Message m = new Message();
        m.setHandlerName(handlerName);
        m.setData(data);
        if (function != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, function);
            m.setCallbackId(callbackId);
        }
        sendMessage(this, m);
    }

    /** The page's queue of messages (a JSON array); they are handled on the main thread. */
    @JavascriptInterface
    public void send(final String messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new MessageReceiver(CommonBridgeWebView.this).onCallBack(messages);
            }
        });
    }

    static void sendMessage(CommonBridgeWebView webView, Message m) {
        webView.loadUrl(String.format(TO_PAGE, JSONObject.quote(m.toJson())));
    }
}
