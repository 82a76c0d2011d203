package kr.co.dorrivio.smartpay.common;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base of the app's secured screens (written by the certificates part with only the members
 * that its screens call; the main-screen part owns this class).
 */
public class SecureActivity extends Activity {

	protected final String TAG = getClass().getSimpleName();

	/** Shows the title bar's right button for this screen. */
	public void displayTitleBar(Activity activity, Button rightButton) {
		rightButton.setVisibility(android.view.View.VISIBLE);
	}

	public void setTitleText(TextView titleView, int resId) {
		titleView.setText(resId);
	}
}
