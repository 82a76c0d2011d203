package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.TutorialActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class TutorialPollThread extends Thread {
    public final TutorialActivity activity;
    private boolean stopRequested;

    public TutorialPollThread(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
        this.stopRequested = false;
    }

    public TutorialPollThread(TutorialActivity tutorialActivity, TutorialPageChangeListener tutorialPageChangeListener) {
        this(tutorialActivity);
    }

    public static void stopThread(TutorialPollThread tutorialPollThread) {
        tutorialPollThread.requestStop();
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.stopRequested) {
                    return;
                }
                try {
                    sleep(100);
                    if (((int) ((Math.random() * 10.0d) + 1.0d)) <= TutorialActivity.getCreateState(this.activity)) {
                        Looper.prepare();
                        Method method = TutorialActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00ff', '\u0002'), new Class[0]);
                        try {
                            method.invoke(this.activity, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    TutorialActivity.getWorker().requestStop();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
