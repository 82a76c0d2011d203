package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NewEventActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NewEventThread extends Thread{
	
	public final NewEventActivity activity;
	
	private boolean stopRequested = false;
	
	private NewEventThread(NewEventActivity activity) {
		this.activity = activity;
	}

	public NewEventThread(NewEventActivity activity, NewEventAccess access) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
	}

	public static void stopThread(NewEventThread thread){
		thread.requestStop();
	}
	
	@Override
	public void run(){
		try {
			while(!stopRequested){
				try {
					Thread.sleep(100);
					int randomNumber = (int)(Math.random()*10) + 1;
					if(randomNumber> NewEventActivity.getEventChance(activity)){
						continue;
					}
					
					Looper.prepare();
					
					// Invoke the activity method whose name is decoded at runtime
					try {
						Method method = NewEventActivity.class.getMethod(CipherFacade.decodeWithKey("AeL&", '\u0087', '\u0001'));
						Object[] args = {};
						method.invoke(activity, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}		
					Looper.loop();
				} catch (InterruptedException e) {
					NewEventActivity.getEventThread().requestStop();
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
