package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.PushListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;
import app.text.StringDecoder;

public class PushListLooperThread extends Thread {

	public final PushListActivity activity;
	private boolean stopRequested;
	
	private PushListLooperThread(PushListActivity activity) {
		this.activity = activity;
		stopRequested = false;
	}

	public PushListLooperThread(PushListActivity activity, AccessTag tag) {
		this(activity);
	}

	private void requestStop() {
		stopRequested = true;
	}
	
	public static void stopThread(PushListLooperThread looperThread) {
		looperThread.requestStop();
	}
	
	@Override
	public void run() {
		int random = 0;
		
		try {
			while (true) {
				
				if (stopRequested) {
					return;
				}
				try {
					Thread.sleep(100);
					
					random = (int)(Math.random() * 10) + 1;
					if (random <= activity.loopThreshold) {
						Looper.prepare();
						// 이름으로 찾은 PushListActivity 메서드를 호출
						Method method = PushListActivity.class.getMethod(StringDecoder.decode("", 'u', '.', '\u0003'));
						try {
							Object[] params = new Object[]{};
							method.invoke(activity, params);
						} catch (InvocationTargetException ex) {
							throw ex.getCause();
						}

						Looper.loop();
					}
				} catch (InterruptedException ie) {
					PushListActivity.getLooperThread().requestStop();
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 검사 예외를 감싸지 않고 그대로 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
