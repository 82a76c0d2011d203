/*
 * Background polling thread for the NFC payment screen. Every 100 ms it draws a random number from
 * 1 to 10. When that number is at most the activity's auth point, it prepares a looper on this
 * thread, reflectively calls a no-argument activity method and then enters the looper. The loop
 * ends once stopThread has set the stopped flag.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NfcAuthThread extends Thread {
    public final PaymentNFCActivity activity;

    /**
     * Checked at the top of each pass; once it is true, run returns on the next pass.
     */
    private boolean stopped = false;

    private NfcAuthThread(PaymentNFCActivity paymentNFCActivity) {
        super();
        this.activity = paymentNFCActivity;
    }

    // The second parameter only selects this constructor.
    public NfcAuthThread(PaymentNFCActivity paymentNFCActivity, NfcActivityAccess access) {
        this(paymentNFCActivity);
    }

    private void markStopped() {
        this.stopped = true;
    }

    /**
     * Static entry point for stopping a given thread; it only sets the flag, so the thread exits
     * after its current sleep or looper call returns.
     */
    public static void stopThread(NfcAuthThread nfcAuthThread) {
        nfcAuthThread.markStopped();
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.stopped) {
                    return;
                }

                try {
                    sleep(100L);

                    // Randomly decides whether to invoke the activity method on a fresh looper this round.
                    if (1 + (int) (10.0D * Math.random()) <= PaymentNFCActivity.getAuthPoint(this.activity)) {
                        Looper.prepare();

                        // The method name is decoded at runtime; getMethod finds only public
                        // no-argument methods, and a NoSuchMethodException reaches the outer
                        // catch.
                        Method localMethod1 = PaymentNFCActivity.class.getMethod(CipherFacade.decodeWithKey("", '"', '\004'), new Class[0]);
                        Object[] arrayOfObject = new Object[0];

                        try {
                            localMethod1.invoke(this.activity, arrayOfObject);
                        } catch (InvocationTargetException localInvocationTargetException) {
                            // Unwraps the invoked method's own exception so the outer catch
                            // rethrows that instead of the reflection wrapper.
                            throw localInvocationTargetException.getCause();
                        }
                        Looper.loop();
                    }
                } catch (InterruptedException localInterruptedException) {
                    // An interrupt during sleep marks the thread held by
                    // PaymentNFCActivity.getAuthThread() as stopped, and the loop re-checks its
                    // own flag.
                    PaymentNFCActivity.getAuthThread().markStopped();
                }
            }
        } catch (Throwable thrown) {
            // Any other throwable ends the thread; rethrow passes checked exceptions out
            // unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; the
        // declared RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
