/*
 * Runs a background loop that wakes every 100 ms, draws a random whole number from 1 to 10 and,
 * when it does not exceed the activity's threshold, prepares a Looper on this thread. It then
 * invokes a no-argument PushDetailActivity method looked up by reflection under a decoded name,
 * and blocks in Looper.loop. requestStop sets stopRequested, which the loop reads only at the top
 * of each pass.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PushDetailActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public  class PushDetailPollThread
    extends Thread {
    public final PushDetailActivity activity;
    private boolean stopRequested;
    
    private PushDetailPollThread(PushDetailActivity pushDetailActivity) {
        this.activity = pushDetailActivity;
        this.stopRequested = false;
    }
    
    /**
     * The handler argument is ignored; this constructor only delegates to the private one.
     */
    public PushDetailPollThread(PushDetailActivity pushDetailActivity, PushDetailHandler2 pushDetailHandler2) {
        this(pushDetailActivity);
    }
    
    public static void requestStop(PushDetailPollThread pushDetailPollThread) {
        pushDetailPollThread.markStopRequested();
    }
    
    private void markStopRequested() {
        this.stopRequested = true;
    }
    
    @Override
    public void run() {
        try {
            while (!this.stopRequested) {
                try {
                    // With a threshold of 3, values 1, 2 and 3 pass, so about 3 in 10 wake-ups go
                    // on to invoke the method.
                    Thread.sleep(100L);
                    // Only proceeds when a random value from 1 to 10 does not exceed the activity's threshold.
                    if ((int) (Math.random() * 10.0D) + 1 <= PushDetailActivity.getThreshold(this.activity)) {
                        Looper.prepare();
                        Method method = PushDetailActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u0019', '\000'), new Class[0]);
                        try {
                            Object[] arguments = new Object[0];
                            method.invoke(this.activity, arguments);
                            Looper.loop();
                            continue;
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflective wrapper so the invoked method's own exception
                            // propagates, and the outer catch passes it on unchanged.
                            throw e.getCause();
                        }
                    }
                } catch (InterruptedException exception) {
                    // An interrupt during sleep sets the stop flag on the thread returned by
                    // PushDetailActivity.getPollThread, not on this instance directly.
                    PushDetailActivity.getPollThread().markStopRequested();
                }
            }
        } catch (Throwable throwable) {
            // rethrow lets checked throwables leave run, which cannot declare them, without
            // wrapping them.
            throw rethrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
