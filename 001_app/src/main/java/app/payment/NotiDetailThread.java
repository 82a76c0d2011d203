package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NotiDetailActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NotiDetailThread extends Thread{
	
	public final NotiDetailActivity activity;
	
	private boolean stopRequested = false;
	
	private NotiDetailThread(NotiDetailActivity activity) {
		this.activity = activity;
	}

	public NotiDetailThread(NotiDetailActivity activity, NotiDetailAccess access) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
	}

	public static void stopThread(NotiDetailThread thread){
		thread.requestStop();
	}
	
	@Override
	public void run(){
		try {
			while(!stopRequested){
				try {
					Thread.sleep(100);
					int randomNumber = (int)(Math.random()*10) + 1;
					// randomNumber is 1 to 10. A threshold of 10 or more never skips, and 0 or
					// less always skips.
					if(randomNumber> NotiDetailActivity.getThreshold(activity)){
						continue;
					}
					
					Looper.prepare();
					
					// Invoke the activity method whose name is decoded at runtime
					try {
						Method method = NotiDetailActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("AeL&", '\u00c8', '\u00c0', '\0'));
						Object[] args = {};
						method.invoke(activity, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}			
					// loop() blocks until this looper quits, so the while condition is only
					// checked again after that.
					Looper.loop();
				} catch (InterruptedException e) {
					NotiDetailActivity.notiThread.requestStop();
				} 
			}
		} catch (Throwable thrown) {
			// Any throwable, including the exception unwrapped from the invoked method, leaves
			// run() unchecked.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
