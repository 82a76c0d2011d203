package com.brarelia.smartpay.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarelia.smartpay.activity.IntroActivity;

/**
 * Where a tapped push notification or the push popup's OK leads: opens the app.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, IntroActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(open);
    }
}
