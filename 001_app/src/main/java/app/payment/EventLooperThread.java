package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewEventActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class EventLooperThread extends Thread {
    public final NewEventActivity activity;
    private boolean quitRequested;

    private EventLooperThread(NewEventActivity activity) {
        this.activity = activity;
        this.quitRequested = false;
    }

    public EventLooperThread(NewEventActivity activity, EventItemClickListener listener) {
        this(activity);
    }

    private void requestQuit() {
        this.quitRequested = true;
    }

    public static void stopThread(EventLooperThread thread) {
        try {
            thread.requestQuit();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void run() {
        try {
            while(!this.quitRequested) {
                try {
                    sleep(100L);
                    int chance = (int)(10.0D * Math.random()) + 1;
                    if (chance <= this.activity.eventChance) {
                        Looper.prepare();
                        Method method = NewEventActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", 'Q', 'V', '\u0002'));
                        Object[] args = new Object[0];

                        try {
                            method.invoke(this.activity, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        Looper.loop();
                    }
                } catch (InterruptedException e) {
                    NewEventActivity.getLooperThread().requestQuit();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
