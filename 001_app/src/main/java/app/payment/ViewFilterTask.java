/*
 * Runnable that calls onViewNFilter on the activity's viewFilter with a fixed long argument. Any
 * Exception from that call is caught and printed, so it does not leave run.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class ViewFilterTask implements Runnable {

    public final PaymentInfoAuthActivity activity;

    public ViewFilterTask(PaymentInfoAuthActivity paymentInfoAuthActivity) {
        this.activity = paymentInfoAuthActivity;
    }

    @Override
    public void run() {
        try {
            activity.viewFilter.onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
