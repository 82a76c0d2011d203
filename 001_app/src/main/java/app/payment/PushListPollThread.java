package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PushListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class PushListPollThread extends Thread {
    private boolean stopRequested;
    public final PushListActivity activity;

    private PushListPollThread(PushListActivity pushListActivity) {
        this.activity = pushListActivity;
        this.stopRequested = false;
    }

    public PushListPollThread(PushListActivity pushListActivity, PushItemClickListener pushItemClickListener) {
        this(pushListActivity);
    }

    public static void requestStop(PushListPollThread pollThread) {
        pollThread.markStopRequested();
    }

    private void markStopRequested() {
        this.stopRequested = true;
    }

    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    Thread.sleep(100);
                    // Only proceeds when a random value from 1 to 10 does not exceed the activity's threshold.
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= PushListActivity.getThreshold(this.activity)) {
                        Looper.prepare();
                        Method method = PushListActivity.class.getMethod(CipherFacade.decodeWithKey("", 'H', '\u0005'), new Class[0]);
                        try {
                            Object[] objArr = new Object[0];
                            method.invoke(this.activity, objArr);
                            Looper.loop();
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                    } else {
                        continue;
                    }
                } catch (InterruptedException e) {
                    PushListActivity.pollThread.markStopRequested();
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
