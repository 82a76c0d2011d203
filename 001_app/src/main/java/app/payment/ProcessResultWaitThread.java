package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentProcessResultActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ProcessResultWaitThread extends Thread {
	
	private volatile boolean stopped;
	private volatile Looper looper;
	public final PaymentProcessResultActivity activity;
	
	private ProcessResultWaitThread(PaymentProcessResultActivity activity) {
		super();
		this.activity = activity;
		stopped = false;
	}
	
	// The second argument is not used; it only selects this public constructor.
	public ProcessResultWaitThread(PaymentProcessResultActivity activity, EmptyPlaceholder access) {
		this(activity);
	}
	
	public static void requestStop(ProcessResultWaitThread thread){
		thread.markStopped();
	}
	
	private void markStopped(){
		stopped = true;
		Looper current = looper;
		if (current != null)
			current.quit();
	}

	@Override
	public void run() {
		try {
			while(!stopped){
				try {
					Thread.sleep(100);
					int nRandom = (int)(Math.random() * 10) + 1;
					if (nRandom > activity.getWaitTime())
						continue;

					if (Looper.myLooper() == null)
						Looper.prepare();
					looper = Looper.myLooper();
					
					// Invokes the activity method looked up by reflection on this looper thread.
					Method method = PaymentProcessResultActivity.class.getMethod(
							CipherFacade.decodeWithKey("\u00139\"}", '\u00e3', '\u0002'));
					try {
						method.invoke(activity);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}

					if (!stopped)
						Looper.loop();
				} catch (InterruptedException e) {
					PaymentProcessResultActivity.waitThread.markStopped();
				}
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	// Rethrows any throwable from run() without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
