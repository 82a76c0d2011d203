/*
 * Carries a result code, extras bundle and message from the T-money service callback and, when
 * run, passes them on to a UiResultRunnable posted to the activity's UI thread.
 */
package app.payment;

import android.os.Bundle;

public class UiThreadPoster implements Runnable {
    public final int code;
    public final Bundle extras;
    public final String message;
    public final TMoneyServiceCallback owner;

    public UiThreadPoster(TMoneyServiceCallback owner, int resultCode, Bundle data, String message) {
        this.owner = owner;
        this.code = resultCode;
        this.extras = data;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new UiResultRunnable(this));
    }
}
