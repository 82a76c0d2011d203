/*
 * Runnable that, when run, calls onViewNFilter with a fixed argument on the object that
 * CardManagePWActivity.getNFilter returns for the holder's activity, and prints the stack trace of
 * any exception.
 */
package app.payment;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class CardManagePwRunner implements Runnable {
    public final PwFocusChangeListener holder;

    public CardManagePwRunner(PwFocusChangeListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            CardManagePWActivity.getNFilter(holder.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
