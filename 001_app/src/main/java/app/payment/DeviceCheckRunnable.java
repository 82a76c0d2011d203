package app.payment;

import kr.quamevan.otp.tz.result.TzResult;

public class DeviceCheckRunnable implements Runnable {
	public DeviceCheckRunnable(ClientProgressHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Always reports UNKNOWN with a null first argument to the owner's listener.
		owner.listener.onCheckFinish(null, TzResult.UNKNOWN);
	}

	public final ClientProgressHandler owner;
}
