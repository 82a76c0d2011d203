/*
 * Handles the touch-on registration result for the password change screen. On success it sets the
 * global lock flag, resets the stored read-fail count and finishes the activity.
 */
package app.payment;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTouchonResponse;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

public class TouchOnRegisterCallback implements ResultCallback3<RegTouchonResponse> {
	public final ChangePasswordMainActivity activity;

	public TouchOnRegisterCallback(ChangePasswordMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback(RegTouchonResponse response) {
		// A null response or a nonzero result code does nothing, so the activity stays open.
		if (response != null && response.getResultCode() == 0) {
			SHSmartPay.isLockTouchOn = true;
			final MyPreferenceData preferenceData = new MyPreferenceData(activity);
            preferenceData.setSCTouchOnReadingFailCount(0);
            // Commit follows the setter, so the count reset is committed before the activity
            // finishes.
            preferenceData.commit();

            activity.finishWithSuccess();
		}
	}
}
