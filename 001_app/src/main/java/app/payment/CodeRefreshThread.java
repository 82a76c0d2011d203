package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class CodeRefreshThread extends Thread {

	public final PaymentOneTimeCodeBigViewActivity activity;
	private volatile boolean stopped;
	private volatile Looper looper;
	
	private CodeRefreshThread(PaymentOneTimeCodeBigViewActivity activity) {
		super();
		this.activity = activity;
		this.stopped = false;
	}
	
	public static void requestStop(CodeRefreshThread t) {
		t.markStopped();
	}
	
	private void markStopped() {
		this.stopped = true;
		Looper current = looper;
		if (current != null) {
			current.quit();
		}
	}
	
	@Override
	public void run() {
		try {
			while (stopped == false) {
	            try {
	                Thread.sleep(100);

	                int refreshProbability = ((int) ((Math.random() * 10)) + 1);

	                if (refreshProbability <= this.activity.refreshLimit)
	                {
	                    if (Looper.myLooper() == null) {
	                        Looper.prepare();
	                    }
	                    looper = Looper.myLooper();
	                    Method method = PaymentOneTimeCodeBigViewActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00ff', '\u0005'));
	                    try {
	                        method.invoke(this.activity);
	                    } catch (InvocationTargetException e) {
	                        // rethrow what the invoked method threw
	                        throw e.getCause();
	                    }
	                    if (!stopped) {
	                        Looper.loop();
	                    }
	                }
	            } catch (InterruptedException e) {
	                // interrupted: stop the activity's refresh thread
	                PaymentOneTimeCodeBigViewActivity.getRefreshThread().markStopped();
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
