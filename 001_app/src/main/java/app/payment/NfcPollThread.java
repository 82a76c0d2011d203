/*
 * Polls for the NFC payment screen. Every 4 seconds it rolls 1 to 10 and, when the roll is at most
 * the activity's retryCount, calls a reflectively named method on the activity. The loop ends only
 * after markStopped, which the catch blocks call on the thread that getPollThread returns.
 */
package app.payment;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

import java.lang.reflect.InvocationTargetException;

import app.text.CipherFacade;

public class NfcPollThread extends Thread {

	private boolean stopRequested;

	public final PaymentNFCActivity activity;

	private NfcPollThread(PaymentNFCActivity nfcActivity) {
		this.activity = nfcActivity;
		this.stopRequested = false;
	}

	/**
	 * The provider argument is accepted but not kept.
	 */
	public NfcPollThread(PaymentNFCActivity nfcActivity, NdefMessageProvider provider) {
		this(nfcActivity);
	}

	private void markStopped() {
		this.stopRequested = true;
	}

	@Override
	public void run() {
		while (true) {
			if (stopRequested) {
				break;
			}

			try {
				Thread.sleep(4000);
				int rndTime = (int) (Math.random() * 10);
				// With retryCount 5, rolls 0 to 4 pass, so the method runs on about half of the
				// 4-second ticks; a count of 0 or less means it never runs.
				if ((rndTime + 1) <= this.activity.retryCount) {
					PaymentNFCActivity.class.getMethod(
							CipherFacade.decodeWithTwoKeys("", (char) 226, '\'',
									(char) 0)).invoke(this.activity);
				}

			} catch (InterruptedException interrupt) {
				PaymentNFCActivity.getPollThread().markStopped();
			} catch (InvocationTargetException ex) {
				// An interrupt thrown inside the invoked method counts as a stop request. Any
				// other cause is rethrown unchecked and ends the thread.
				if (!(ex.getCause() instanceof InterruptedException)) {
					throw rethrow(ex.getCause());
				}
				PaymentNFCActivity.getPollThread().markStopped();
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
