/*
 * Background loop that wakes every 100 ms and, with a chance set by the activity's lifecycle
 * stage, prepares a looper on this thread. It then calls a no-argument PaymentPayCodeActivity
 * method found by reflection and runs that looper. Other code ends the loop through stopThread,
 * which sets a flag checked at the top of each pass.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class PayCodePollThread2 extends Thread {
    public final PaymentPayCodeActivity activity;
    private boolean stopRequested;

    private PayCodePollThread2(PaymentPayCodeActivity paymentPayCodeActivity) {
        this.activity = paymentPayCodeActivity;
        this.stopRequested = false;
    }

    public PayCodePollThread2(PaymentPayCodeActivity paymentPayCodeActivity, PinCodeTextWatcher pinCodeTextWatcher) {
        this(paymentPayCodeActivity);
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    public static void stopThread(PayCodePollThread2 payCodePollThread2) {
        payCodePollThread2.requestStop();
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.stopRequested) {
                    return;
                }
                try {
                    sleep(100);
                    // The draw is an integer from 1 to 10, so a stage of 3 triggers on about 30%
                    // of passes, a stage of 0 never triggers, and a stage of 10 triggers on every
                    // pass.
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= PaymentPayCodeActivity.getLifecycleStage(this.activity)) {
                        Looper.prepare();
                        Method method = PaymentPayCodeActivity.class.getMethod(CipherFacade.decodeWithKey("", 'a', '\0'), new Class[0]);
                        try {
                            method.invoke(this.activity, new Object[0]);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflective wrapper so the method's own exception leaves
                            // run through rethrow.
                            throw e.getCause();
                        }
                        // Blocks until this looper quits, so the stop flag is not checked while it
                        // runs.
                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    // An interrupt during sleep stops the activity's secondary poll thread, and
                    // this loop goes on.
                    PaymentPayCodeActivity.getSecondaryPollThread().requestStop();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
