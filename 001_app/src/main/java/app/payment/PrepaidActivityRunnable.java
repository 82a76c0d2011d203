/*
 * When run, calls onViewNFilter with a fixed long argument on whatever
 * PaymentInfoPrepaidActivity.getNFilter returns for the held activity; any exception is printed,
 * not rethrown.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidActivityRunnable implements Runnable {
    public final PaymentInfoPrepaidActivity activity;

    public PrepaidActivityRunnable(final PaymentInfoPrepaidActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            PaymentInfoPrepaidActivity.getNFilter(this.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
