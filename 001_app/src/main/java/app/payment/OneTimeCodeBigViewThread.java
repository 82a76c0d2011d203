package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class OneTimeCodeBigViewThread extends Thread {
	
	private volatile boolean stopped;
	public final PaymentOneTimeCodeBigViewActivity activity;
	
	private OneTimeCodeBigViewThread(PaymentOneTimeCodeBigViewActivity activity){
		super();
		this.activity = activity;
		stopped = false;
	}
	
	// The second argument is not used; it only selects this public constructor.
	public OneTimeCodeBigViewThread(PaymentOneTimeCodeBigViewActivity activity, BigViewThreadAccess access){
		this(activity);
	}
	
	public static void requestStop(OneTimeCodeBigViewThread thread){
		thread.markStopped();
	}
	
	private void markStopped(){
		stopped = true;
	}
	
	@Override
	public void run() {
		try {
			while(!stopped){
				try{
					Thread.sleep(100);
					int nRandom = (int)(Math.random() * 10) + 1;
					if(nRandom > activity.getWaitTime()) continue;
					Looper.prepare();
					
					// Invokes the activity method looked up by reflection on this looper thread.
					Method method = PaymentOneTimeCodeBigViewActivity.class.getMethod(
							CipherFacade.decodeWithKey("x\u001d\u0004`", '\u00c4', '\0'));
					try {
						method.invoke(activity);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					
					Looper.loop();
				}catch(InterruptedException e){
					PaymentOneTimeCodeBigViewActivity.getBigViewThread().markStopped();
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
