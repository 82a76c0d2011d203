package app.payment;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.L;

public class CertiDevicesListener implements DeviceCheckListener {
	public final CertiManager owner;
	
	public CertiDevicesListener(CertiManager owner) {
		this.owner = owner;
	}

    @Override
    public void onDevices(DeviceCheckResult result) {	
    	L.e(CertiManager.getLogTag(), StringDecoder.transformInterned("", 'D', '\u0005') + result);
    	try {
    		switch (result) {
	    	case SUPPORTED:
		    	CertiManager.pendingTouchon = true;
	    		if (CertiManager.isBusy(owner))
	    			CertiManager.doRegisterTzotp(owner);
	    		break;
	    	default:
	    		CertiManager.pendingTzotp = false;
	    		CertiManager.pendingTouchon = false;
	    		break;
	    	}
       	            
			if (CertiManager.isBusy(owner)) {
				CertiManager.getPreferences(owner).setDeviceOtp(CertiManager.pendingTouchon);
				if (CertiManager.getProgressDialog(owner) != null && CertiManager.getProgressDialog(owner).isShowing()) CertiManager.getProgressDialog(owner).dismiss(); 	            		    
			}
            
			if (CertiManager.getDevicesListener(owner) != null)
				CertiManager.getDevicesListener(owner).onDevicesFinish(1011);
    	} catch (Exception e) {
    	}
    }
}
