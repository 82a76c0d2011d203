package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeForHomePlusActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneTimeCodePollThread extends Thread {
    public final PaymentOneTimeCodeForHomePlusActivity activity;
    private volatile boolean stopRequested;
    private volatile Looper looper;

    private OneTimeCodePollThread(PaymentOneTimeCodeForHomePlusActivity oneTimeCodeForHomePlusActivity) {
        this.activity = oneTimeCodeForHomePlusActivity;
        this.stopRequested = false;
    }

    public OneTimeCodePollThread(PaymentOneTimeCodeForHomePlusActivity oneTimeCodeForHomePlusActivity, EmptyPlaceholder emptyPlaceholder) {
        this(oneTimeCodeForHomePlusActivity);
    }

    public static void requestStop(OneTimeCodePollThread pollThread) {
        pollThread.markStopRequested();
    }

    private void markStopRequested() {
        this.stopRequested = true;
        Looper current = this.looper;
        if (current != null) {
            current.quit();
        }
    }

    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    Thread.sleep(100);
                    // Only proceeds when a random value from 1 to 10 does not exceed the activity's threshold.
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= PaymentOneTimeCodeForHomePlusActivity.getCountdownSeconds(this.activity)) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        this.looper = Looper.myLooper();
                        Method method = PaymentOneTimeCodeForHomePlusActivity.class.getMethod(CipherFacade.decodeWithKey("", '_', '\u0004'), new Class[0]);
                        try {
                            Object[] objArr = new Object[0];
                            method.invoke(this.activity, objArr);
                            if (!this.stopRequested) {
                                Looper.loop();
                            }
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                    } else {
                        continue;
                    }
                } catch (InterruptedException e) {
                    PaymentOneTimeCodeForHomePlusActivity.getTimerThread().markStopRequested();
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
