/*
 * Runs a background thread that wakes every 100 ms. When a random roll passes a threshold read
 * from the activity, it prepares a Looper on this thread, calls a no-argument method of
 * PaymentQRCodeActivity by reflection, then loops. Stopping is cooperative: stopThread sets a flag
 * that is checked once per pass.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

/*======================================================================================*
 *	[납부] QrCodeLooperThread (납부 - QR코드 화면 루퍼 스레드)
 *======================================================================================*/
public class QrCodeLooperThread extends Thread {

	public final PaymentQRCodeActivity activity;
	private boolean stopped;

	private QrCodeLooperThread(final PaymentQRCodeActivity activity) {

		super();
		this.activity = activity;
		this.stopped = false;

	}

	public QrCodeLooperThread(final PaymentQRCodeActivity activity, final QrCodeLooperThreadAccess access) {

		this(activity);

	}

	private void requestStop() {

		this.stopped = true;

	}

	public static void stopThread(final QrCodeLooperThread thread) {

		thread.requestStop();

	}

	@Override
	public void run() {

		try {

			while (!stopped) {

				try {

					Thread.sleep(100);

					// The roll is 1 to 10. If getResumeState returns 3, the branch runs on rolls 1
					// to 3, about 30% of passes; a value of 0 or less never runs it.
					int rdm = (int) (Math.random() * 10);
					rdm++;

					if (rdm <= PaymentQRCodeActivity.getResumeState(this.activity)) {

						Looper.prepare();

						final Method method = PaymentQRCodeActivity.class
								.getMethod(CipherFacade.decodeWithTwoKeys("", '\u00e8', '\u00e4', '\0'));
						try {
							method.invoke(this.activity, new Object[0]);
						} catch (final InvocationTargetException e) {
							throw e.getCause();
						}

						// loop blocks this thread until its looper quits, so the stop flag is not
						// checked again meanwhile.
						Looper.loop();

					}

				} catch (final InterruptedException e) {

					PaymentQRCodeActivity.getLooperThread().requestStop();

				}

			}

		} catch (final Throwable t) {
			// Any Throwable, including the unwrapped cause of the reflective call, ends the
			// thread.
			throw QrCodeLooperThread.<RuntimeException>rethrow(t);
		}

	}

	// rethrows checked exceptions unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
