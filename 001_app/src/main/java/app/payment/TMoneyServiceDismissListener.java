/*
 * Handles a dialog button on the transit card service screen by dismissing the dialog only,
 * whatever button index is passed. The activity stays open and is not touched by the click.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

/*======================================================================================*
 *	[교통카드] TMoneyServiceDismissListener (TMoneyServiceActivity)
 *======================================================================================*/
public class TMoneyServiceDismissListener implements DialogInterface.OnClickListener {

	public final TMoneyServiceActivity activity;

	public TMoneyServiceDismissListener(final TMoneyServiceActivity activity) {

		super();
		this.activity = activity;

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();

	}

}
