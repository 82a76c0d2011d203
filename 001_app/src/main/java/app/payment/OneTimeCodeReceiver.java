/*
 * Broadcast receiver that closes the one-time-code big view screen: for intents with the expected
 * action, it releases the activity's close receiver and finishes the activity, and it ignores
 * every other action.
 */
package app.payment;

import app.text.StringDecoder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

public class OneTimeCodeReceiver extends BroadcastReceiver {
    public final PaymentOneTimeCodeBigViewActivity activity;

    public OneTimeCodeReceiver(PaymentOneTimeCodeBigViewActivity paymentOneTimeCodeBigViewActivity) {
        this.activity = paymentOneTimeCodeBigViewActivity;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (!paramIntent.getAction().equals(StringDecoder.transformInterned("", 'Y', '\0'))) {
            return;
        }
        // Done before finish() so the receiver is released while the activity is still running.
        PaymentOneTimeCodeBigViewActivity.releaseCloseReceiver(this.activity);
        this.activity.finish();
    }
}
