package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.ARSInfoActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ArsInfoLooperThread extends Thread {

    private volatile boolean stopRequested;
    private volatile Looper looper;

    public final ARSInfoActivity activity;

    private ArsInfoLooperThread(ARSInfoActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    public ArsInfoLooperThread(ARSInfoActivity activity, ArsCardResultCallback arsCardResultCallback) {
        this(activity);
    }

    private void markStopRequested() {
        stopRequested = true;
        Looper current = looper;
        if (current != null) {
            current.quit();
        }
    }

    public static void requestStop(ArsInfoLooperThread useEposUrlLooperThread) {
        useEposUrlLooperThread.markStopRequested();
    }

    @Override
    public void run() {
        try {
            while (true) {

                if (stopRequested) {
                    return;
                }
                try {
                    Thread.sleep(100);

                    int dd = (int) (Math.random() * 10) + 1;

                    if (dd <= activity.retryCount) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        looper = Looper.myLooper();

                        Method m = ARSInfoActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u001b', 'j', '\u0001'));

                        Object[] args = new Object[]{};

                        try {
                            m.invoke(activity, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        if (!stopRequested) {
                            Looper.loop();
                        }
                    }

                } catch (InterruptedException e) {
                    ARSInfoActivity.workerThread.markStopRequested();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
