package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class QRCodeWaitThread extends Thread {
	private volatile boolean stopped;
	public final PaymentQRCodeActivity activity;
	
	private QRCodeWaitThread(PaymentQRCodeActivity activity) {
		super();
		stopped = false;
		this.activity = activity;
	}
	
	// The second argument is not used; it only selects this public constructor.
	public QRCodeWaitThread(PaymentQRCodeActivity activity, QRCodeThreadAccess access) {
		this(activity);
	}
	
	private void markStopped(){
		stopped = true;
	}
	
	public static void requestStop(QRCodeWaitThread thread){
		thread.markStopped();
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
					Method method = PaymentQRCodeActivity.class.getMethod(
							CipherFacade.decodeWithTwoKeys("{ \u0007a", 'F', '\u0086', '\u0001'));
					try {
						method.invoke(activity);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}

					Looper.loop();
				}
				catch(InterruptedException e2){
					PaymentQRCodeActivity.workerThread.markStopped();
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
