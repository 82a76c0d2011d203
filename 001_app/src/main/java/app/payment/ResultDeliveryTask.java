/*
 * Runnable that carries a service result code, an extras bundle and a message. When run, it posts
 * a UserInfoLoader to the owner's activity UI thread so that the result is handled there.
 */
package app.payment;

import android.os.Bundle;

public class ResultDeliveryTask implements Runnable {
    public final TMoneyServiceCallback2 owner;
    public final int resultCode;
    public final Bundle extras;
    public final String message;

    public ResultDeliveryTask(TMoneyServiceCallback2 owner, int resultCode, Bundle extras, String message) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.extras = extras;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new UserInfoLoader(this));
    }
}
