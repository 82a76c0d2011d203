package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.payment.DismissPushPopupListener;
import app.payment.PopupActivityThread;
import app.payment.PushPopupHolder;
import app.payment.PushPopupRedirectListener;
import app.payment.PushPopupThread;
import app.text.StringDecoder;

/**
 * The popup that shows a push message which arrives while the app is in the background; its
 * second button opens the app with the message (PushPopupRedirectListener).
 */
public class PushPopupActivity extends Activity {

    public static Context mContext;
    public static String msg = "";
    public static String id = "";
    public static String msgType = "";
    public static int tranId;
    public static PopupActivityThread popupThread;
    private static PushPopupThread pushPopupThread;

    private int sleepRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // the message, under the key that BitmapNotificationTask puts it
        String text = getIntent().getStringExtra(StringDecoder.decodeShort("", '\n', '\0'));
        msg = text != null ? text : "";

        new AlertDialog.Builder(this)
                .setTitle(getString(com.brarelia.smartpay.R.string.app_name))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DismissPushPopupListener(this))
                .setNegativeButton(com.brarelia.smartpay.R.string.push_popup_view, new PushPopupRedirectListener(new PushPopupHolder(this)))
                .show();
    }

    public int getSleepRate() {
        return sleepRate;
    }

    public static int getSleepRate(PushPopupActivity activity) {
        return activity.sleepRate;
    }

    public static PushPopupThread getPushPopupThread() {
        return pushPopupThread;
    }
}
