package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

/**
 * Every 100 ms, a random draw against resumeState decides whether to invoke an activity method by
 * reflection and run a looper on this thread.
 */
public class QuickSignPollThread extends Thread {
    private volatile boolean stopRequested;
    private volatile Looper looper;
    public final PaymentQuickSignActivity activity;

    private QuickSignPollThread(PaymentQuickSignActivity activity) {
        this.activity = activity;
        this.stopRequested = false;
    }

    public QuickSignPollThread(PaymentQuickSignActivity activity, QuickSignNFilterListener listener) {
        this(activity);
    }

    private void requestStop() {
        this.stopRequested = true;
        Looper current = this.looper;
        if (current != null) {
            current.quit();
        }
    }

    public static void stop(QuickSignPollThread thread) {
        thread.requestStop();
    }

    @Override
    public void run() {
        while (true) {
            boolean stopped = this.stopRequested;
            if (stopped) {
                break;
            }
            try {
                Thread.sleep(100);
                // The draw is 1 to 10. With resumeState 3 about 30% of ticks pass, with 0 or less
                // none do, and with 10 or more all do.
                if ((int) (10.0D * Math.random()) + 1 <= this.activity.resumeState) {
                    // Looper.loop blocks until the looper quits, which a stop does. Looper.prepare
                    // may run only once per thread, so a second pass keeps the looper it made.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    this.looper = Looper.myLooper();

                    try {
                        // Reflection failures are rethrown unwrapped, which ends this thread.
                        Method method = PaymentQuickSignActivity.class.getMethod(CipherFacade.decodeWithKey("\r1\u0018q", '<', (char) 1));
                        method.invoke(this.activity);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw sneakyThrow(e);
                    } catch (NoSuchMethodException e) {
                        throw sneakyThrow(e);
                    }

                    if (!this.stopRequested) {
                        Looper.loop();
                    }
                }
            } catch (InterruptedException ie) {
                // Stops the thread that the activity returns, which need not be this one.
                stop(PaymentQuickSignActivity.getPollThread());
            }
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
