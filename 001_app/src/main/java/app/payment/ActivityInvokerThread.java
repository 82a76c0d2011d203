/*
 * Polling worker thread that wakes every 100 ms and, on ticks allowed by the activity's poll
 * threshold, prepares a Looper, invokes a no-argument public method of NewCertListActivity on the
 * activity by reflection, then runs the Looper. Looper.loop blocks until that looper quits, so the
 * next tick waits for it. The loop ends once the stop flag is set.
 */
package app.payment;

import android.os.Looper;

import app.text.CipherFacade;

import com.brarelia.smartpay.activity.NewCertListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityInvokerThread extends Thread {
	/**
	 * Set only through markStopped and read before each tick.
	 */
	private boolean bInvokerStopWorker;
	public final NewCertListActivity activity;

	private ActivityInvokerThread(NewCertListActivity activity) {
		this.activity = activity;
		bInvokerStopWorker = false;
	}

	public ActivityInvokerThread(NewCertListActivity activity, InvokerThreadAccess access) {
		this(activity);
	}

	public static void stopWorker(ActivityInvokerThread parent) {
		parent.markStopped();
	}

	private void markStopped() {
		bInvokerStopWorker = true;
	}

	@Override
	public void run() {
		try {
			while (bInvokerStopWorker == false) {
				try {
					Thread.sleep(100);

					// Only a random share of the ticks goes on, bounded by the activity's value
					int idx = (int) (Math.random() * 10) + 1;
					// idx is uniform over 1 to 10, so a threshold of 3 passes about 3 ticks in 10;
					// 0 passes none and 10 passes all.
					if (idx <= NewCertListActivity.getPollThreshold(activity)) {
					}
					else {
						continue;
					}

					Looper.prepare();
					Method m = NewCertListActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '{','m','\0'));
					try {
						m.invoke(activity);
					}
					catch (InvocationTargetException e) {
						// Unwraps the reflection wrapper so the invoked method's own exception
						// leaves run.
						throw e.getCause();
					}
					Looper.loop();
				}
				catch (InterruptedException e) {
					// An interrupt stops the worker held by getInvokerThread, not necessarily this
					// instance.
					NewCertListActivity.getInvokerThread().markStopped();
				}
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
