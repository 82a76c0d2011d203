package app.payment;

import kr.quamevan.otp.tz.exception.TzException;

/**
 * Runnable that delivers the install finish result to the callback.
 */
public class InstallFinishRunnable implements Runnable {

	public final ProvisionResultListener installer;
	public final TzException error;

	public InstallFinishRunnable(ProvisionResultListener installer,	final TzException error) {
		this.installer = installer;
		this.error = error;
	}

	@Override
	public void run() {
		installer.callback.onInstallFinish(error);
	}

}
