/*
 * Runnable that calls onViewNFilter on the NFilter of the activity held by its owning touch
 * listener; exceptions are printed instead of being thrown out of run.
 */
package app.payment;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class CardPwFilterTask implements Runnable {
	public final PwFieldTouchListener owner;
	public CardPwFilterTask(PwFieldTouchListener owner) {
		super();
		try {
			this.owner = owner;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void run() {
		try {
			CardManagePWActivity.getNFilter(this.owner.activity).onViewNFilter(-2516352365369848050L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
