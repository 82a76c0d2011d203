/*
 * Runs the device rooting check for its stored position once an API call ends, whatever the
 * outcome.
 */
package app.payment;

import com.brarelia.smartpay.service.RootingCheck;

import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class RootingCallback implements APICaller.Callback {

	public final RootingCheck check;
	public final int position;

	public RootingCallback(RootingCheck _check, int _position) {
		check = _check;
		position = _position;
	}

	@Override
	public void onComplete(int _responseCode, String _body) {
		check.checkDeviceRootingDisableDeviceIfRooted(position);
	}

	@Override
	public void onFailure(String _message) {
		// Failure still triggers the check, exactly as on success.
		check.checkDeviceRootingDisableDeviceIfRooted(position);
	}
}
