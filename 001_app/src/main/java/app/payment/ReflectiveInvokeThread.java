package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ReflectiveInvokeThread extends Thread {
    public final ChangePasswordMainActivity activity;
    private boolean stopped;

    private ReflectiveInvokeThread(ChangePasswordMainActivity activity) {
        this.stopped = false;
        this.activity = activity;
    }

    public ReflectiveInvokeThread(ChangePasswordMainActivity activity, AccessMarker marker) {
        this(activity);
    }

    public static void requestStop(ReflectiveInvokeThread thread) {
        thread.markStopped();
    }

    private void markStopped() {
        this.stopped = true;
    }

    @Override
    public void run() {
        try {
            while (!this.stopped) {
                try {
                    Thread.sleep(100);
                    int random = (int) (Math.random() * 10.0);
                    int n = random + 1;
                    if (n <= ChangePasswordMainActivity.getStepIndex(this.activity)) {
                        Looper.prepare();
                        Method method = ChangePasswordMainActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u0080', '\u0002'));
                        try {
                            method.invoke(this.activity);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }
                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    ChangePasswordMainActivity.getCardThread().markStopped();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
