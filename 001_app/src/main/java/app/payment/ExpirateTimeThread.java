package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentExpirateTimeManagerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ExpirateTimeThread extends Thread{
	
	public final PaymentExpirateTimeManagerActivity activity;
	
	private volatile boolean stopRequested = false;
	private volatile Looper looper;
	
	private ExpirateTimeThread(PaymentExpirateTimeManagerActivity activity) {
		this.activity = activity;
	}

	public ExpirateTimeThread(PaymentExpirateTimeManagerActivity activity, EmptyPlaceholder access) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
		Looper current = looper;
		if (current != null) {
			current.quit();
		}
	}

	public static void stopThread(ExpirateTimeThread thread){
		thread.requestStop();
	}
	
	@Override
	public void run(){
		try {
			while(!stopRequested){
				try {
					Thread.sleep(100);
					int randomNumber = (int)(Math.random()*10) + 1;
					if(randomNumber> PaymentExpirateTimeManagerActivity.getCurrentState(activity)){
						continue;
					}
					
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					looper = Looper.myLooper();
					
					// Invoke the activity method whose name is decoded at runtime
					try {
						Method method = PaymentExpirateTimeManagerActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("\u0007+\u0012k", '`', '\u00e0', '\u0001'));
						Object[] args = {};
						method.invoke(activity, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}			
					if (!stopRequested) {
						Looper.loop();
					}
				} catch (InterruptedException e) {
					PaymentExpirateTimeManagerActivity.getWorkerThread().requestStop();
				} 
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
