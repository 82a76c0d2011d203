/*
 * Runnable that closes the nFilter view if it is visible, hides every soft keypad through the
 * owner's activity, and then calls onViewNFilter.
 */
package app.payment;

import android.view.View;

public class NFilterHideTask implements Runnable {
	public final PasswordFocusListener owner;

	public NFilterHideTask(PasswordFocusListener observer) {
		owner = observer;
	}

	@Override
	public void run() {
		try {
			if (owner.activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
				owner.activity.nFilter.nFilterClose(View.GONE);
			}
			owner.activity.hideAllSoftKeypad();
			owner.activity.nFilter.onViewNFilter(-2516352365369848050L);
		} catch (Exception e) {
			// Any exception from these calls is printed and swallowed, so the task never throws.
			e.printStackTrace();
		}
	}
}
