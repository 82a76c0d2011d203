/*
 * Runnable that, when run, hands a device check's identifier and result to the owning handler's
 * listener through onCheckFinish.
 */
package app.payment;

import kr.quamevan.otp.tz.result.TzResult;

public class CheckDeviceTask implements Runnable {
	public final ClientProgressHandler owner;
	public final String deviceId;
	public final TzResult result;

	public CheckDeviceTask(ClientProgressHandler handler, String id, TzResult r) {
		owner = handler;
		deviceId = id;
		result = r;
	}

	@Override
	public void run() {
		owner.listener.onCheckFinish(deviceId, result);
	}
}
