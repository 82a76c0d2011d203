package app.payment;


import app.text.StringDecoder;
import android.content.Context;

import com.telsarix.a3030.a3030;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SRUtil;

import app.text.CipherFacade;

public class RootCheckRunnable implements Runnable {
		public final FromExternalAccessActivity activity;
		public RootCheckRunnable(FromExternalAccessActivity activity){
			this.activity = activity;
		}

		@Override
		public void run(){

				{
					int apiCode = 0;
					try {
						Context context = FromExternalAccessActivity.getActivityContext(activity);
						String key = StringDecoder.decode("", '2', (char) 176, (char) 3);
						Method method = a3030.class.getMethod(
								CipherFacade.decodeWithTwoKeys("", '\u00ac', '^', (char) 3), Context.class, String.class);
						try {
							Object result	= method.invoke(null	, context, key);
							apiCode = (Integer)result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						L.p(FromExternalAccessActivity.TAG, StringDecoder.decode("", '\u00fd', (char) 244, (char) 3)+apiCode);
					}catch (Throwable t){
						throw rethrow(t);
					}
					try{
						if(SHSmartPay.isPassSecure == true){
							FromExternalAccessActivity.sendHandlerMessage(activity, 20);
						}else{
							if(apiCode == 0){
								if(SRUtil.isTegrak()==true){
									FromExternalAccessActivity.sendErrorLog(activity, StringDecoder.transformInterned("", '\u00a7', '\u0000'), null, null);
									activity.dialogRootingCondition(apiCode);
								}else{
									FromExternalAccessActivity.sendHandlerMessage(activity, 20);
								}
							}else{
								L.e(FromExternalAccessActivity.TAG, StringDecoder.transformInterned("", '\u00fc', '\u0001') +apiCode);
								FromExternalAccessActivity.sendErrorLog(activity, StringDecoder.decode("", '\u0089', (char) 227,(char) 1), null, null);
								activity.dialogRootingCondition(apiCode);
							}
						}
					}catch (Throwable t){
						throw rethrow(t);
					}
				}
		}

		// Rethrows a checked throwable without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
