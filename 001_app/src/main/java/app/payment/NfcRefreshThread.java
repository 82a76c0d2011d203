/*
 * Background loop that every 100 ms rolls a number from 1 to 10 and, when it does not exceed the
 * NFC screen's refresh point, prepares a Looper, reflectively invokes a method on that screen and
 * loops. A stop flag, set through requestStop, ends the outer loop between rounds.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NfcRefreshThread extends Thread {

	public final PaymentNFCActivity activity;
	private boolean stopped;
	
	private NfcRefreshThread(PaymentNFCActivity activity) {
		super();
		this.activity = activity;
		this.stopped = false;
	}
	
	public static void requestStop(NfcRefreshThread t) {
		t.markStopped();
	}
	
	private void markStopped() {
		this.stopped = true;
	}
	
	@Override
	public void run() {
		try {
			while (stopped == false) {
	            try {
	                Thread.sleep(100);

	                // Math.random()*10 lies in [0,10), so the cast gives 0 to 9 and the +1 gives 1
	                // to 10; a refresh point of 3 fires on about 3 of every 10 ticks.
	                int refreshProbability = ((int) ((Math.random() * 10)) + 1);

	                if (refreshProbability <= PaymentNFCActivity.getRefreshPoint(this.activity))
	                {
	                    Method method;

	                    Looper.prepare();
	                    method = PaymentNFCActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", 'n', '[', '\0'));
	                    try {
	                        method.invoke(this.activity);
	                    } catch (InvocationTargetException e) {
	                        // rethrow what the invoked method threw
	                        throw e.getCause();
	                    }
	                    // Looper.loop blocks until the looper is quit, so the stop flag is not
	                    // checked again until then.
	                    Looper.loop();
	                }
	            } catch (InterruptedException e) {
	                // interrupted: stop the activity's refresh thread
	                PaymentNFCActivity.getRefreshThread().markStopped();
	            }
	        }
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	// rethrows any throwable unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
