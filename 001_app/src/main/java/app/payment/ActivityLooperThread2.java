package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import java.lang.reflect.InvocationTargetException;

import app.text.CipherFacade;

public class ActivityLooperThread2 extends Thread {

	private boolean stopped;
	public final PaymentInfoAuthActivity activity;

	private ActivityLooperThread2(PaymentInfoAuthActivity activity) {
		this.activity = activity;
		this.stopped = false;
	}

	public ActivityLooperThread2(PaymentInfoAuthActivity activity, ConstructorTag tag) {
		this(activity);
	}

	// Ends the polling loop.
	private void requestStop() {
		stopped = true ;
	}

	public static void stopThread(ActivityLooperThread2 thread) {
		thread.requestStop();
	}

	@Override
	public void run() {
		try {
			while(!stopped) {
				try {            	 
					Thread.sleep(100);
					if( ((int)(Math.random()*10)+1) <= PaymentInfoAuthActivity.getRetryLimit(activity) ) {            		 
						Looper.prepare();  
						try {
							PaymentInfoAuthActivity.class.getMethod(CipherFacade.decodeWithKey("e\ftQ", '\u008d', '\u0002'), new Class[0]).invoke(activity, new Object[0]);
						} catch ( InvocationTargetException e ) {
							throw e.getCause();
						}
						Looper.loop(); 
					}
				} 
				catch (InterruptedException e) {                 
					PaymentInfoAuthActivity.getWatchThread().requestStop();
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
