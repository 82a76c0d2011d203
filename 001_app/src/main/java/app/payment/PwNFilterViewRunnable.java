/*
 * Task that opens the nFilter view of the holder's password activity with a fixed long argument,
 * printing and swallowing any exception.
 */
package app.payment;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class PwNFilterViewRunnable implements Runnable {
	public final PwFocusListener holder;

	public PwNFilterViewRunnable(PwFocusListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
        try {
            CardManagePWActivity.getNFilter(holder.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
