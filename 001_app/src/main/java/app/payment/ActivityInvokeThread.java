package app.payment;

import android.os.Looper;

import app.text.CipherFacade;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Background thread that, at random intervals, calls a no-argument method of the activity through
 * reflection.
 */
public class ActivityInvokeThread extends Thread {

	public final ChangePWByVerifiedCardActivity activity;
	private boolean stopped = false;

	private ActivityInvokeThread(ChangePWByVerifiedCardActivity activity) {
		this.activity = activity;
	}

	public ActivityInvokeThread(ChangePWByVerifiedCardActivity activity, InvokerThreadAccess access) {
		this(activity);
	}

	private void requestStop() {
		stopped = true;
	}

	@Override
	public void run() {
		try {
			while (true) {
				try {
					while(!stopped) {
						Thread.sleep(100);

						// r is 1 to 10, so a threshold of 3 lets about three ticks in ten through,
						// and 0 lets none.
						int r = (int) (Math.random() * 10.0) + 1;
						if(r > activity.invokeThreshold) continue;

						Looper.prepare();
						// The activity method is looked up by an encoded name
						Method method = ChangePWByVerifiedCardActivity.class.getMethod(
								CipherFacade.decodeWithTwoKeys("l\u0011wQ", '~', '"', '\0'), new Class<?>[]{});

						try {
							method.invoke(activity, new Object[]{});
						} catch (Exception e) {
							// Unwraps reflection failures so callers see the invoked method's own
							// exception.
							if (e instanceof InvocationTargetException) {
								throw ((InvocationTargetException) e).getCause();
							} else {
								throw e;
							}
						}
						Looper.loop();
					}
					return;
				} catch (InterruptedException e) {
					// An interrupt requests a stop on the thread returned by getInvokeThread, and the
					// outer loop then checks this thread's flag again.
					ChangePWByVerifiedCardActivity.getInvokeThread().requestStop();
				}
			}
		} catch (Throwable t) {
			// Passes checked throwables through run, which cannot declare them.
			throw sneakyThrow(t);
		}
	}

	public static void requestStopOf(ActivityInvokeThread thread) {
		thread.requestStop();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
