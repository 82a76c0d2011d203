package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import java.lang.reflect.InvocationTargetException;

import app.text.CipherFacade;

public class ReflectiveTaskThread extends Thread {
    public final FromExternalAccessActivity activity;
    private boolean stopRequested;

    private ReflectiveTaskThread(FromExternalAccessActivity fromExternalAccessActivity) {
        this.activity = fromExternalAccessActivity;
        this.stopRequested = false;
    }

    public ReflectiveTaskThread(FromExternalAccessActivity fromExternalAccessActivity, DismissExitClickListener dismissExitClickListener) {
        this(fromExternalAccessActivity);
    }

    private void markStopped() {
        this.stopRequested = true;
    }

    public static void stopThread(ReflectiveTaskThread reflectiveTaskThread) {
        reflectiveTaskThread.markStopped();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    Thread.sleep(100L);
                    if ((int) (Math.random() * 10.0d) + 1 > this.activity.stepCode) {
                        continue;
                    }
                    Looper.prepare();
                    try {
                        FromExternalAccessActivity.class.getMethod(CipherFacade.decodeWithKey("", '/', '\u0003'), new Class[0]).invoke(this.activity, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Looper.loop();
                } catch (InterruptedException e) {
                    FromExternalAccessActivity.getIntegrityCheckThread().markStopped();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
