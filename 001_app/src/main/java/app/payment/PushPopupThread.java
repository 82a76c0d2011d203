package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PushPopupActivity;

import java.lang.reflect.InvocationTargetException;

import app.text.CipherFacade;

public class PushPopupThread extends Thread {
    private boolean stopped;
    public final PushPopupActivity activity;

    private PushPopupThread(PushPopupActivity activity) {
        this.activity = activity;
        stopped = false;
    }

    public PushPopupThread(PushPopupActivity activity, PushPopupThreadAccess access) {
        this(activity);
    }

    public void run() {
        REPEAT:
        do{
            if(stopped) break REPEAT;
            try{
                Thread.sleep(100);
                int random = (int) (Math.random() * 10) + 1;
                if(random <= PushPopupActivity.getSleepRate(activity)) {
                    Looper.prepare();
                    PushPopupActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u0007', 'c', '\u0001')).invoke(activity);
                    Looper.loop();
                }
            } catch(InterruptedException i){
                PushPopupActivity.getPushPopupThread().markStopped();
            } catch (InvocationTargetException e) {
                // the invoked method's own exception is passed on unwrapped
                throw rethrow(e.getCause());
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw rethrow(e);
            }
        } while (true);
    }

    private void markStopped() {
        stopped = true;
    }

    public static void requestStop(PushPopupThread thread) {
        thread.markStopped();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
