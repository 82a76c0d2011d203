/*
 * Runs a background worker for a NewCertImportActivity. It wakes every 100 ms and, with a chance
 * set by the activity's threshold, prepares a Looper on this thread, invokes an activity method
 * found by reflection, then runs that looper. The loop repeats until the stop flag is set, either
 * by stopWorker or by a caught InterruptedException. In that case the flag is set on the thread
 * returned by NewCertImportActivity.getLaunchThread(). Any other throwable leaves run unchanged.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewCertImportActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class CertImportLaunchThread extends Thread {
    public final NewCertImportActivity activity;
    private boolean stopRequested;

    private CertImportLaunchThread(NewCertImportActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    public CertImportLaunchThread(NewCertImportActivity activity, CertImportThreadToken token) {
        this(activity);
    }

    private void setStopped() {
        stopRequested = true;
    }

    public static void stopWorker(CertImportLaunchThread thread) {
        thread.setStopped();
    }

    @Override
    public void run() {
        try {
            Method method;
            while (!stopRequested) {

                try {
                    sleep(100);
                    // Math.random()*10+1 lies in [1, 11), so the cast gives 1 to 10 with equal
                    // odds. A threshold of 3 fires on about 30% of passes, 10 or more on every
                    // pass, and 0 or less never.
                    if (((int) ((Math.random() * 10) + 1)) <= this.activity.threshold) {
                        Looper.prepare();

                        // the activity's method is looked up by its encoded name
                        method = NewCertImportActivity.class.getMethod(CipherFacade.decodeWithKey("", 'k', '\0'));
                        try {
                            try {
                                method.invoke(this.activity);
                            } catch (InvocationTargetException e) {
                                // Unwrapping the cause lets an InterruptedException thrown by the
                                // invoked method reach the handler below rather than staying
                                // wrapped.
                                throw e.getCause();
                            }
                            Looper.loop();
                        } catch (InterruptedException ex) {
                            NewCertImportActivity.getLaunchThread().setStopped();
                        }

                    }
                } catch (InterruptedException ex) {
                    NewCertImportActivity.getLaunchThread().setStopped();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
