package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ReflectiveLooperThread2 extends Thread {
    public final SignInUsableCardListActivity activity;
    private boolean stopped;

    private ReflectiveLooperThread2(SignInUsableCardListActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
        try {
            this.stopped = false;
        } catch (Exception e) {
            throw e;
        }
    }

    public ReflectiveLooperThread2(SignInUsableCardListActivity activity, UsableCardListCallback usableCardListCallback) {
        this(activity);
    }

    public static void requestStop(ReflectiveLooperThread2 reflectiveLooperThread2) {
        reflectiveLooperThread2.markStopped();
    }

    private void markStopped() {
        stopped = true;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                try {
                    Thread.sleep(100L);
                    int random = (int) (Math.random() * 10) + 1;
                    if (random <= activity.threshold) {
                        Looper.prepare();

                        Method m = null;
                        try {
                            m = SignInUsableCardListActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00bd', '\u0002'));


                            Object[] argsObj = new Object[0];
                            try {
                                m.invoke(activity, argsObj);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }

                            Looper.loop();
                        } catch (NoSuchMethodException e) {

                            throw e;
                        }
                    }
                } catch (InterruptedException e) {
                    SignInUsableCardListActivity.getLooperThread().markStopped();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
