/*
 * Background loop that wakes every 100 ms and, on a random roll bounded by the activity's
 * threshold, calls a no-argument public method of the sign-in activity by reflection on this
 * thread, then runs a looper. It repeats until stopWorker sets its flag. Any throwable ends the
 * thread unchecked.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class StopAwareThread extends Thread {
  private boolean stopRequested;
  public final SignInEnterPWAndSignByTmActivity activity;

  private StopAwareThread(SignInEnterPWAndSignByTmActivity activity) {
    super();
    this.activity = activity;
    this.stopRequested = false;
  }

  /**
   * The AccessTag argument is unused; it only makes this public constructor distinct from the
   * private one.
   */
  public StopAwareThread(SignInEnterPWAndSignByTmActivity activity, AccessTag accessTag) {
    this(activity);
  }

  public static void stopWorker(StopAwareThread worker) {
    worker.requestStop();
  }

  private void requestStop() {
    this.stopRequested = true;
  }

  @Override
  public void run() {
    try {
      while ((!this.stopRequested)) {
        try {
          Thread.sleep(100L);
        } catch (InterruptedException e) {
          // An interrupt stops the activity's static workerThread, which need not be this
          // instance, and then re-checks this thread's flag.
          SignInEnterPWAndSignByTmActivity.workerThread.requestStop();
          continue;
        }
        // Runs the reflective call only when the random roll is within the activity's threshold
        if ((int) (Math.random() * 10) + 1 <= SignInEnterPWAndSignByTmActivity.getThreshold(activity)) {
          Looper.prepare();

          final Method m = SignInEnterPWAndSignByTmActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '{', '2', '\2'));
          try {
            try {
              m.invoke(activity, new Object[]{});
            } catch (InvocationTargetException e) {
              // This unwraps the reflection wrapper so that the method's own exception reaches the
              // outer catch.
              throw e.getCause();
            }

            // loop blocks this thread until the looper quits, so the stop flag is not checked
            // again until then.
            Looper.loop();
          } catch (InterruptedException e) {
            SignInEnterPWAndSignByTmActivity.workerThread.requestStop();
          }
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because of erasure the cast to T is not checked, so the original throwable propagates; the
    // RuntimeException return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
