package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneClickAuth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneClickAuthThread extends Thread {
    public final PaymentOneClickAuth activity;
    private boolean stopped;

    private OneClickAuthThread(PaymentOneClickAuth paramPaymentOneClickAuth) {
        this.activity = paramPaymentOneClickAuth;
        this.stopped = false;
    }

    // The second parameter only selects this constructor.
    public OneClickAuthThread(PaymentOneClickAuth paramPaymentOneClickAuth, OneClickNFilterListener listener) {
        this(paramPaymentOneClickAuth);
    }

    private void markStopped() {
        this.stopped = true;
    }

    public static void stopThread(OneClickAuthThread paramOneClickAuthThread) {
        paramOneClickAuthThread.markStopped();
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.stopped) {
                    return;
                }

                try {
                    sleep(100L);

                    // Randomly decides whether to invoke the activity method on a fresh looper this round.
                    if (1 + (int) (10.0D * Math.random()) > PaymentOneClickAuth.getAuthPoint(this.activity)) continue;
                    Looper.prepare();
                    Method localMethod1 = PaymentOneClickAuth.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u00a0', '\u0083', '\u0003'), new Class[0]);
                    Object[] arrayOfObject = new Object[0];
                    try {
                        localMethod1.invoke(this.activity, arrayOfObject);
                    } catch (InvocationTargetException localInvocationTargetException) {
                        throw localInvocationTargetException.getCause();
                    }
                    Looper.loop();
                } catch (InterruptedException localInterruptedException) {
                    PaymentOneClickAuth.authThread.markStopped();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
