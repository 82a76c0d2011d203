/*
 * Turns a finished device check into a single DeviceStateCallback call. OK and SUCCESS report
 * AVAILABLE with TaInstaller's TUI flag and the check's url. DEVICE_NOT_SUPPORTED and
 * NOT_COMPATIBLE report NOT_AVAILABLE, and every other result reports CHECK_ERROR, both with false
 * and a null url.
 */
package app.payment;

import kr.quamevan.otp.tz.TaInstaller;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.CheckDeviceListener;

public final class DeviceCheckListener implements CheckDeviceListener {
	public final TaInstaller.DeviceStateCallback callback;
	
	public DeviceCheckListener(TaInstaller.DeviceStateCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onCheckFinish(final String url, TzResult result) {
		switch (result) {
			case OK:
			case SUCCESS:
				callback.onCheckDeviceFinish(TaInstaller.DeviceState.AVAILABLE, TaInstaller.isTuiAvail(), url);
				break;
			case DEVICE_NOT_SUPPORTED:
			case NOT_COMPATIBLE:
				callback.onCheckDeviceFinish(TaInstaller.DeviceState.NOT_AVAILABLE, false, null);
				break;
			default:
				callback.onCheckDeviceFinish(TaInstaller.DeviceState.CHECK_ERROR, false, null);
				break;
		}
	}

}
