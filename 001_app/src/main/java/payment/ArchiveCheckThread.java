package payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.TutorialActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

/**
 * The tutorial screen's second check thread (started by its RInV2): now and then it runs one of
 * the screen's checks, named by a hidden string, as TutorialPollThread does.
 */
public class ArchiveCheckThread extends Thread {
    public final TutorialActivity activity;
    private boolean stopRequested;

    public ArchiveCheckThread(TutorialActivity activity) {
        this.activity = activity;
        this.stopRequested = false;
    }

    public static void stopThread(ArchiveCheckThread thread) {
        thread.requestStop();
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    sleep(100);
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= TutorialActivity.getResumeState(this.activity)) {
                        Looper.prepare();
                        Method method = TutorialActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00fe', '\u0002'));
                        try {
                            method.invoke(this.activity);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    TutorialActivity.getArchiveWorker().requestStop();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
