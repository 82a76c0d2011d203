package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class PayCodePollThread extends Thread {
    private volatile boolean stopRequested;
    public final PaymentPayCodeActivity activity;

    private PayCodePollThread(PaymentPayCodeActivity activity) {
        this.activity = activity;
        this.stopRequested = false;
    }

    public PayCodePollThread(PaymentPayCodeActivity activity, PinCodeTextWatcher watcher) {
        this(activity);
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    public static void stop(PayCodePollThread payCodePollThread) {
        payCodePollThread.requestStop();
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
                if ((int) (10.0D * Math.random()) + 1 <= PaymentPayCodeActivity.getResumeState(this.activity)) {
                    Looper.prepare();

                    try {
                        Method method = PaymentPayCodeActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("@fO+", '\u009e', '(', '\u0002'));
                        method.invoke(this.activity);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw sneakyThrow(e);
                    } catch (NoSuchMethodException e) {
                        throw sneakyThrow(e);
                    }
                    Looper.loop();
                }
            } catch (InterruptedException ie) {
                PaymentPayCodeActivity.pollThread.requestStop();
            }
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
