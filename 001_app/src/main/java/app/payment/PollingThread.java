package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentCreatePassWordActivity;

/**
 * The password screen's background check: now and then runs the screen's package check (InV1)
 * on a looper of its own, until stopped.
 */
public class PollingThread extends Thread {

	public final PaymentCreatePassWordActivity activity;

	private boolean stopRequested = false;

	private PollingThread(PaymentCreatePassWordActivity activity) {
		this.activity = activity;
	}

	public PollingThread(PaymentCreatePassWordActivity activity, EmptyPlaceholder access) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
	}

	public static void stopThread(PollingThread thread) {
		thread.requestStop();
	}

	@Override
	public void run() {
		try {
			while (!stopRequested) {
				try {
					Thread.sleep(100);
					int randomNumber = (int) (Math.random() * 10) + 1;
					if (randomNumber > PaymentCreatePassWordActivity.getState(activity)) {
						continue;
					}
					Looper.prepare();
					activity.InV1();
					Looper.loop();
				} catch (InterruptedException e) {
					PaymentCreatePassWordActivity.pollingThread.requestStop();
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
