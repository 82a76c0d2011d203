package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.text.StringDecoder;

import m.client.push.library.PushManager;

/**
 * The launcher: shows the intro screen, starts the app's session as a page's appInit does (its keys
 * from the server, AppInfoCallback) and sends the user on to the main screen.
 */
public class IntroActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // push: set up the push library and register the device, as PushTestActivity does
        PushManager.getInstance().initPushServer(getApplicationContext());
        PushManager.getInstance().registerPushService(getApplicationContext());

        appInit(null, null);
    }

    @Override
    public void gotoMain() {
        super.gotoMain();
        // then the screen that another app or a notification asked for (FromExternalAccessActivity)
        if (SHSmartPay.outside != null) {
            startActivity(outsideIntent());
            SHSmartPay.outside = null;
        }
    }

    // each screen's own extra keys: the message that PushDetailActivity shows, and the start that
    // ChangePasswordMainActivity reads (112 a change asked from outside, 114 an unlock)
    private Intent outsideIntent() {
        switch (SHSmartPay.outside) {
            case to_pushdetail:
                return new Intent(this, PushDetailActivity.class)
                        .putExtra(StringDecoder.decodeShort("", 'o', '\0'), SHSmartPay.pushMsgID);
            case to_pwChange:
                return new Intent(this, ChangePasswordMainActivity.class)
                        .putExtra(StringDecoder.decode("", '\u00a8', '\u0005'), 112);
            default:
                return new Intent(this, ChangePasswordMainActivity.class)
                        .putExtra(StringDecoder.decode("", 'R', '\u0004'), 114);
        }
    }
}
