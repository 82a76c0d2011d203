package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brarelia.smartpay.R;

import m.client.push.library.PushManager;

/**
 * The launcher: shows the intro screen and sends the user on to the main screen.
 */
public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // push: set up the push library and register the device, as PushTestActivity does
        PushManager.getInstance().initPushServer(getApplicationContext());
        PushManager.getInstance().registerPushService(getApplicationContext());

        NewMainActivity_.intent(this).start();
        finish();
    }
}
