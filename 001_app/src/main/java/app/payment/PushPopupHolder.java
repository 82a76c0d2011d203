package app.payment;

import com.brarelia.smartpay.activity.PushPopupActivity;

/**
 * Holds the push popup screen for the listeners of its dialog.
 */
public class PushPopupHolder {

    public final PushPopupActivity activity;

    public PushPopupHolder(PushPopupActivity activity) {
        this.activity = activity;
    }
}
