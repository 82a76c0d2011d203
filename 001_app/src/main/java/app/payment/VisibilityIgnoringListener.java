/*
 * Listener whose callback does nothing, so system UI visibility changes have no effect.
 */
package app.payment;

import com.brarelia.smartpay.activity.tmoney.util.SystemUiHider;

public final class VisibilityIgnoringListener implements SystemUiHider.OnVisibilityChangeListener {       
	@Override
	public void onVisibilityChange(boolean visible) {
	}
}
