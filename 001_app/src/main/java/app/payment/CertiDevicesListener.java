package app.payment;

import app.text.StringDecoder;
import com.dranerio.samlib.SamAPI;
import kr.co.dorrivio.smartpay.common.L;

public class CertiDevicesListener implements DevicesCallback, SamCallback {
	public final CertiManager owner;
	
	public CertiDevicesListener(CertiManager owner) {
		this.owner = owner;
	}

    @Override
    public void onDevices(DeviceInfo result) {	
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

    /** The device helper's (NfcReaderManager's) answer to authorize(): its data step is a supported device. */
    @Override
    public void onCallback(SamAPI samApi, int resultCode, String errMsg) {
        onDevices(resultCode == NfcReaderManager.TYPE_DATA ? DeviceInfo.SUPPORTED : DeviceInfo.NOT_SUPPORTED);
    }
}
