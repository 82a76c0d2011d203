/*
 * Background thread that wakes every 100 ms and on some wakes, in proportion to the activity's
 * refresh limit, prepares a Looper, calls a no-argument public method of the activity found by
 * reflection, then runs the loop. For example, a limit of 3 passes draws 1 to 3 out of 1 to 10,
 * about 30% of wakes. Stopping sets the volatile flag and quits the saved looper, which ends
 * Looper.loop so the while loop can exit.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneTimeCodeRefresher extends Thread {

	private volatile boolean stopped;
	private volatile Looper looper;
	public final PaymentOneTimeCodeBigViewActivity activity;

	private OneTimeCodeRefresher(PaymentOneTimeCodeBigViewActivity outer) {
		this.activity = outer;
		this.stopped = false;
	}

	public OneTimeCodeRefresher(PaymentOneTimeCodeBigViewActivity outer, AccessTag tag) {
		this(outer);
	}

	private void requestStop() {
		this.stopped = true;
		Looper current = looper;
		if (current != null) {
			current.quit();
		}
	}

	public static void stopRefresher(OneTimeCodeRefresher holder) {
		holder.requestStop();
	}

	@Override
	public void run() {
		try {
			while (!this.stopped) {
				try {
					Thread.sleep(100L);
					// Proceeds only when the random draw does not exceed the activity's threshold
					if ((int) (Math.random() * 10.0D) + 1 <= PaymentOneTimeCodeBigViewActivity
							.getRefreshLimit(this.activity)) {
						// Looper.prepare throws if called twice on one thread, so later passes
						// reuse the looper already prepared.
						if (Looper.myLooper() == null) {
							Looper.prepare();
						}
						looper = Looper.myLooper();
						Method method = PaymentOneTimeCodeBigViewActivity
								.class
								.getMethod(
										CipherFacade.decodeWithTwoKeys("",
												'\u00f4', '\u00fd', '\001'));
						try {
							method.invoke(this.activity, new Object[0]);
						} catch (InvocationTargetException e) {
							// Unwraps the reflective wrapper so the method's own exception reaches
							// the outer catch and is rethrown as is.
							throw e.getCause();
						}
						if (!this.stopped) {
							Looper.loop();
						}
					}
				} catch (InterruptedException e) {
					PaymentOneTimeCodeBigViewActivity.getRefresher().requestStop();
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
