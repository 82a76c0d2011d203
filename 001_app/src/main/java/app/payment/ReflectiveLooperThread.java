/*
 * Worker tied to a NotiListActivity that wakes every 100 ms and, when a random draw passes the
 * activity's threshold, prepares a Looper on this thread, calls an activity method found by
 * reflection and then runs the loop. Stopping is cooperative through stopRequested, set by
 * stopWorker or on interruption; other throwables escape run unchecked.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NotiListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ReflectiveLooperThread extends Thread {
	/**
	 * Set only by requestStop and checked before each sleep.
	 */
	private boolean stopRequested;
	public final NotiListActivity activity;

    private ReflectiveLooperThread(NotiListActivity notiListActivity) {
        this.activity = notiListActivity;
        this.stopRequested = false;
    }

    /**
     * The NotiListAccessTag argument is ignored; it only makes this constructor public.
     */
    public ReflectiveLooperThread(NotiListActivity notiListActivity, NotiListAccessTag accessTag) {
        this(notiListActivity);
    }

    private void requestStop() {
        this.stopRequested = true;
    }

    public static void stopWorker(ReflectiveLooperThread thread) {
        thread.requestStop();
    }

    // Every 100 ms, with a random chance bounded by the activity, prepares a looper and
    // invokes an activity method by reflection; an interruption stops the shared worker.
    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    Thread.sleep(100L);
                    // The draw is 1 to 10; with threshold 3, draws 1 to 3 go on to the call and 4
                    // to 10 skip this pass.
                    if (((int) (Math.random() * 10.0d)) + 1 > NotiListActivity.getThreshold(this.activity)) {
                        continue;
                    }
                    Looper.prepare();
                    Method method = NotiListActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\'', '\u00d3', '\0'));
                    try {
                        method.invoke(this.activity, new Object[0]);
                    } catch (InvocationTargetException e) {
                        // Unwrapping rethrows the method's own exception instead of the reflection
                        // wrapper.
                        throw e.getCause();
                    }
                    // loop blocks until the looper quits, so polling pauses meanwhile.
                    Looper.loop();
                } catch (InterruptedException e) {
                    NotiListActivity.looperThread.requestStop();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
