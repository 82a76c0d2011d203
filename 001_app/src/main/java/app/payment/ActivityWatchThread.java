package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ActivityWatchThread extends Thread {
    public final PaymentInfoAuthActivity activity;
    private boolean stopRequested;

    private ActivityWatchThread(PaymentInfoAuthActivity a) {
        this.activity = a;
        this.stopRequested = false;
    }

    public ActivityWatchThread(PaymentInfoAuthActivity a, AccessMarker marker) {
        this(a);
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    public static void stopThread(ActivityWatchThread t) {
        t.requestStop();
    }

    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    Thread.sleep(100L);
                    int attempt = (int) (Math.random() * 10.0) + 1;
                    // 한도를 넘는 값이 나오면 이번 회차는 건너뜁니다.
                    if (attempt <= activity.attemptLimit) {
                        Looper.prepare();

                        Method rm = PaymentInfoAuthActivity.class.getMethod(CipherFacade.decodeWithKey("", 'b', '\u0005'));
                        Object[] args = new Object[0];
                        try {
                            rm.invoke(activity, args);
                        } catch (InvocationTargetException ite) {
                            throw ite.getCause();
                        }

                        Looper.loop();
                    }
                } catch (InterruptedException ie) {
                    PaymentInfoAuthActivity.watchThread.requestStop();
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
