/*
 * Runs a background poll loop for the one-click auth screen. Every 100 ms it rolls a number from 1
 * to 10, and if that number is at most the activity's retry count it sets up a Looper on this
 * thread, calls a reflectively named method on the activity and blocks in Looper.loop().
 * markStopped sets the shared volatile flag and quits the stored Looper, which ends both the inner
 * loop and the outer one.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneClickAuth;

import java.lang.reflect.InvocationTargetException;

import app.text.CipherFacade;

public class AuthPollThread extends Thread {

	private volatile boolean stopRequested;
	private volatile Looper looper;
	public final PaymentOneClickAuth activity;

	private AuthPollThread(PaymentOneClickAuth activity) {
		this.activity = activity;
		this.stopRequested = false;
	}

	/**
	 * The access argument is accepted but not kept.
	 */
	public AuthPollThread(PaymentOneClickAuth activity, AuthPollAccess access) {
		this(activity);
	}

	public static void requestStop(AuthPollThread poll) {
		poll.markStopped();
	}

	/**
	 * The flag is set before the Looper is quit, so that when loop() returns the next pass sees
	 * the flag and exits.
	 */
	private void markStopped() {
		this.stopRequested = true;
		Looper current = looper;
		if (current != null) {
			current.quit();
		}
	}

	@Override
	public void run() {
		while (true) {

			if (stopRequested) {
				break;
			}

			try {
				Thread.sleep(100);
				// rndTime + 1 falls in 1..10. With a retry count of 3, rolls 0 to 2 pass, about
				// 30% of passes; a count of 10 or more always passes.
				int rndTime = (int) (Math.random() * 10);
				if ((rndTime + 1) <= PaymentOneClickAuth.getRetryCount(activity)) {
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					looper = Looper.myLooper();

					// Invokes the public no-argument method whose name decodeWithTwoKeys builds
					// from these arguments.
					PaymentOneClickAuth.class
							.getMethod(
									CipherFacade.decodeWithTwoKeys("",
											(char) 171, (char) 153,
											(char) 1)).invoke(activity);
					// If a stop came before the Looper was stored, no quit() reached it, so
					// entering loop() here would block forever.
					if (!stopRequested) {
						Looper.loop();
					}
				}
			} catch (InterruptedException interrupt) {
				PaymentOneClickAuth.getAuthPollThread().markStopped();
			} catch (InvocationTargetException ex) {
				if (!(ex.getCause() instanceof InterruptedException)) {
					throw rethrow(ex.getCause());
				}
				PaymentOneClickAuth.getAuthPollThread().markStopped();
			} catch (NoSuchMethodException | IllegalAccessException ex) {
				throw rethrow(ex);
			}
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
