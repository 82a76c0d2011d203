/*
 * Runs a background worker for a NewCertManageActivity. Every 100 ms it compares a random value
 * from 1 to 10 against the activity's threshold from getThreshold; on a hit it prepares a Looper,
 * invokes an activity method looked up by reflection, then runs that looper. The loop ends once
 * the stop flag is set, through stopWorker or when an InterruptedException is caught. In that case
 * the flag is set on the static NewCertManageActivity.certManageThread.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewCertManageActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class CertManageLaunchThread extends Thread {
    public final NewCertManageActivity activity;
    private boolean stopRequested;

    private CertManageLaunchThread(NewCertManageActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    public CertManageLaunchThread(NewCertManageActivity activity, CertManageThreadToken token) {
        this(activity);
    }

    private void setStopped() {
        stopRequested = true;
    }

    public static void stopWorker(CertManageLaunchThread thread) {
        thread.setStopped();
    }

    public void run() {
        try {
            Method method;
            while (!stopRequested) {
                try {
                    sleep(100);
                    // For example, a threshold of 5 triggers when the cast value is 1 to 5, about
                    // half the passes.
                    if (((int) ((Math.random() * 10) + 1)) <= NewCertManageActivity.getThreshold(this.activity)) {
                        Looper.prepare();
                        // the activity's method is looked up by its encoded name
                        method = NewCertManageActivity.class.getMethod(CipherFacade.decodeWithKey("", 'y', '\0'));
                        try {
                            try {
                                method.invoke(this.activity);
                            } catch (InvocationTargetException e) {
                                // Rethrowing the cause lets the method's own InterruptedException
                                // reach the catch below.
                                throw e.getCause();
                            }
                            Looper.loop();
                        } catch (InterruptedException ex) {
                            NewCertManageActivity.certManageThread.setStopped();
                        }
                    }
                } catch (InterruptedException ex) {
                    NewCertManageActivity.certManageThread.setStopped();
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as a failed getMethod lookup escape here without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
