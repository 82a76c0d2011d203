package kr.co.dorrivio.smartpay;

import android.content.Context;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;

import java.lang.reflect.Method;

import app.text.CipherFacade;

/**
 * @brief V3 와 연동하는 Wrapper Class (싱글톤)
 */
public class V3Interface implements V3MobilePlusResultListener{
	private static Context appContext = null;
	private static V3Interface instance = null;
	
	private V3MobilePlusCtl v3Ctl = null;
	
	private String targetPackage = null;
	
	private V3Interface(Context context) {
		appContext = context;
		v3Ctl = V3MobilePlusCtl.getInstance(appContext);
	}

	public static V3Interface getInstance(Context context) {
		synchronized (V3MobilePlusCtl.class) {
			if(instance == null) {
				instance = new V3Interface(context);
			}
		}
		
		return instance;
	}
	
	@Override
	public void OnV3MobilePlusStarted() {
	}
	
	@Override
	public void OnInstallCompleted() {
		v3Ctl.RmCtlV3MobilePlus(1, targetPackage);
	}
	
	public boolean isRunV3MobilePlus() {
		if(v3Ctl != null) {
			return v3Ctl.isV3MobileRunning(targetPackage);
		} else {
			return false;
		}
	}
	
	public void startProductMarketInstaller() {
		v3Ctl.startProductMarketInstaller();
	}
	
	@Override
	public void OnPatchState(boolean patchpatch) {
	}
	
	public int startV3MobilePlus(String targetPackage, Context context) throws Throwable {
		if(v3Ctl != null) {
			this.targetPackage = targetPackage;
			v3Ctl.registerResultListener(instance);
			
			Object obj = null;
			{
				try{
					Method _m = V3Interface.class.getMethod(CipherFacade.decodeWithKey("", 'F', '\u0004'));
					
					obj = (java.lang.Object) _m.invoke(this, new Object[0]);
				}catch(java.lang.reflect.InvocationTargetException iTE){
					throw iTE.getCause();
				}
			}
			
			if((Boolean)obj == false) {
				return v3Ctl.RmCtlV3MobilePlus(1, this.targetPackage);
			}
		} else {
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * 연동 해제 시 반드시 실행해야함.
	 */
	public int stopV3() {
		if(v3Ctl != null) {
			int nReturn = v3Ctl.RmCtlV3MobilePlus(2, targetPackage);
			v3Ctl.unRegisterResultListener(this);
			
			instance = null;
			
			return nReturn;
		}
		
		return 0;
	}
}
