/*
 * Delayed task posted from the password text watcher that moves focus to the next password field.
 */
package app.payment;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class FocusRequestRunnable implements Runnable {
    public final ChangePwTextWatcher owner;

    public FocusRequestRunnable(ChangePwTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped when accessibility is enabled, leaving focus where the user put it.
        if (!AccessibilityChecker.isAccessibilityEnabled(ChangePWByVerifiedCardActivity.getContext(owner.activity))) {
            ChangePWByVerifiedCardActivity.getCardPwNextNextNext(owner.activity).requestFocus();
        }
    }
}
