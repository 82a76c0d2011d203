/*
 * Task that closes the activity's nFilter view if it is showing, hides all soft keypads, then
 * opens the nFilter view again.
 */
package app.payment;

import android.view.View;

public class NFilterHideRunnable implements Runnable {
	public final ChangePwFocusListener holder;

	public NFilterHideRunnable(ChangePwFocusListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
			if (holder.activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
				holder.activity.nFilter.nFilterClose(View.GONE);
			}

			holder.activity.hideAllSoftKeypad();

			holder.activity.nFilter.onViewNFilter(-2516352365369848050L);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
