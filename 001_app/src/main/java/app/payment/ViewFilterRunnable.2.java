package app.payment;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class ViewFilterRunnable implements Runnable {

    public final PaymentInfoAuthActivity2 activity;

    public ViewFilterRunnable(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PaymentInfoAuthActivity2.access$100(activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
