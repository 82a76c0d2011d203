/*
 * Polls every 100 ms with a random roll from 1 to 10; when the roll is at most the activity's step
 * code, it prepares a Looper on this thread, calls a public no-argument method of
 * FromExternalAccessActivity found by reflection, then blocks in Looper.loop. requestStop sets the
 * flag checked before each pass.
 */
package app.payment;

import android.os.Looper;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.text.CipherFacade;

public class ActivityPollThread extends Thread{
		public final FromExternalAccessActivity activity;
		private boolean stopRequested;
		private ActivityPollThread(FromExternalAccessActivity activity){
			this.activity = activity;
			stopRequested = false;
		}

		public ActivityPollThread(FromExternalAccessActivity activity, DismissExitClickListener tag){
			this(activity);
		}

		public static void requestStop(ActivityPollThread thread){
			thread.markStopped();
		}

		private void markStopped(){
			stopRequested=true;
		}


		@Override
		public void run(){
			try {
				while(!stopRequested){
					try{
						Thread.sleep(100);
						// The roll is 1 to 10, so a step code of 3 fires on about 3 of 10 passes,
						// 0 never fires and 10 or more fires every pass.
						int check = (int)(Math.random()* 10.0) + 1;
						if(check<= FromExternalAccessActivity.getStepCode(activity)){
							Looper.prepare();
							Method method = FromExternalAccessActivity.class.getMethod(
									CipherFacade.decodeWithKey("", '\u00b6', (char)5 ));
							try{
								method.invoke(activity);
							}catch (InvocationTargetException e){
								throw e.getCause();
							}
							Looper.loop();
						}
					}catch (InterruptedException e){
						FromExternalAccessActivity.rootCheckThread.markStopped();
					}
				}
			}catch (Throwable t){
				throw rethrow(t);
			}
		}

		// Rethrows a checked throwable without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}
