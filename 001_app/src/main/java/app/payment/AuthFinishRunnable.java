package app.payment;

import com.brarelia.smartpay.activity.PaymentOneClickAuth_;

public class AuthFinishRunnable implements Runnable {
    public final PaymentOneClickAuth_ auth;

    public AuthFinishRunnable(PaymentOneClickAuth_ auth) {
        this.auth = auth;
    }

    @Override
    public void run() {
        // Runs callSuperNFilterShowKeypad on the held auth activity when this runnable executes.
        PaymentOneClickAuth_.callSuperNFilterShowKeypad(auth);

    }
}
