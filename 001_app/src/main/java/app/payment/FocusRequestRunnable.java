package app.payment;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class FocusRequestRunnable implements Runnable {
    public final ChangePwTextWatcher owner;

    public FocusRequestRunnable(ChangePwTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!AccessibilityChecker.isAccessibilityEnabled(ChangePWByVerifiedCardActivity.access$500(owner.activity))) {
            ChangePWByVerifiedCardActivity.access$800(owner.activity).requestFocus();
        }
    }
}
