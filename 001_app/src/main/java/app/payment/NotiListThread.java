package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.NotiListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class NotiListThread extends Thread{
	
	public final NotiListActivity activity;
	
	private boolean stopRequested;
	
	private NotiListThread(NotiListActivity activity) {
		this.activity = activity;
		stopRequested = false;	
	}

	public NotiListThread(NotiListActivity activity, NotiListAccess access) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
	}

	public static void stopThread(NotiListThread thread){
		thread.requestStop();
	}
	
	@Override
	public void run(){
		try {
			while(!stopRequested){
				try {
					Thread.sleep(100);
					int randomNumber = (int)(Math.random()*10) + 1;
					if(randomNumber > activity.threshold){
						continue;
					}
					
					Looper.prepare();
					
					// Invoke the activity method whose name is decoded at runtime
					try {
						Method method = NotiListActivity.class.getMethod(CipherFacade.decodeWithKey("d\u000bsO", '\u0088', '\u0004'));
						Object[] args = {};
						method.invoke(activity, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					
					Looper.loop();
				} catch (InterruptedException e) {
					NotiListActivity.notiThread.requestStop();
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
