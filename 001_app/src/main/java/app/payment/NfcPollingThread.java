package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NfcPollingThread extends Thread {
	public final PaymentNFCActivity activity;
	
	private boolean stopped = false;

	public static void stop(NfcPollingThread t) {
		t.requestStop();
	}
	
	private void requestStop() { stopped = true; }

	
	private NfcPollingThread(PaymentNFCActivity activity) { this.activity = activity; }

	public NfcPollingThread(PaymentNFCActivity activity, NfcActivityAccess access) { this(activity); }
	
	@Override
	public void run() {
		try {
			while (!stopped) {
				try {
					Thread.sleep(100);
					// poll only when a random 1..10 does not exceed the activity's threshold
					if (1 + (int)(Math.random() * 10) > activity.pollThreshold) { continue; }
					
					Looper.prepare();
					Method task = PaymentNFCActivity.class
						.getMethod(CipherFacade.decodeWithKey("HnW3", '~', '\u0003'));
					try {
						task.invoke(activity, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					Looper.loop();
				} catch (InterruptedException e) {
					PaymentNFCActivity.getPollingThread().requestStop();
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
