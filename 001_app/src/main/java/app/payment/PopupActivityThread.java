package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PushPopupActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;
import app.text.StringDecoder;

public class PopupActivityThread extends Thread {
    public final PushPopupActivity activity;
    private boolean stopped = false;

    private PopupActivityThread(PushPopupActivity activity) {
        this.activity = activity;
    }

    public PopupActivityThread(PushPopupActivity activity, PopupThreadAccess access) {
        this(activity);
    }

    private void markStopped() {
        stopped = true;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                try {
                    Thread.sleep(100);

                    int randomNum = (int) ((Math.random() * 10) + 1);
                    if (randomNum <= activity.getSleepRate()) {
                        Looper.prepare();
                        // Invoke the activity method by reflection, rethrowing what it throws
                        Method method = PushPopupActivity.class.getMethod(StringDecoder.decode("Sw^8", 'w', '}', '\u0001'));
                        try {
                            method.invoke(activity);
                        } catch (InvocationTargetException ite) {
                            throw ite.getCause();
                        }
                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    PushPopupActivity.popupThread.markStopped();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void requestStop(PopupActivityThread thread) {
        thread.markStopped();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
