/*
 * Deferred task that, when run, shows the keypad of the given authentication activity through its
 * static helper.
 */
package app.payment;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class AuthLaunchRunnable implements Runnable {

    public final AppCardOnLineAuth_ activity;

    public AuthLaunchRunnable(AppCardOnLineAuth_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppCardOnLineAuth_.superShowKeypad(activity);
    }
}
