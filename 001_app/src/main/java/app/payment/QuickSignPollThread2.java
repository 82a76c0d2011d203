package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class QuickSignPollThread2 extends Thread {
    public final PaymentQuickSignActivity activity;
    private volatile boolean stopRequested;
    private volatile Looper looper;

    private QuickSignPollThread2(PaymentQuickSignActivity paymentQuickSignActivity) {
        this.activity = paymentQuickSignActivity;
        this.stopRequested = false;
    }

    public QuickSignPollThread2(PaymentQuickSignActivity paymentQuickSignActivity, QuickSignNFilterListener quickSignNFilterListener) {
        this(paymentQuickSignActivity);
    }

    private void requestStop() {
        this.stopRequested = true;
        Looper current = this.looper;
        if (current != null) {
            current.quit();
        }
    }

    public static void stopThread(QuickSignPollThread2 quickSignPollThread2) {
        quickSignPollThread2.requestStop();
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
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= this.activity.lifecycleStage) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        this.looper = Looper.myLooper();
                        Method method = PaymentQuickSignActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u00f9', '\u00a5', '\u0001'), new Class[0]);
                        try {
                            method.invoke(this.activity, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!this.stopRequested) {
                            Looper.loop();
                        }
                    }
                } catch (InterruptedException e) {
                    PaymentQuickSignActivity.getSecondaryPollThread().requestStop();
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
