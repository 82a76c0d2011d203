/*
 * Closes the NewAppCardRegisterActivity it was built with whenever any view using it is clicked,
 * and it keeps no other state.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.tpay.NewAppCardRegisterActivity;

public class FinishClickListener implements View.OnClickListener {

	public final NewAppCardRegisterActivity activity;

	public FinishClickListener(NewAppCardRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)	{
		this.activity.finish();
	}
}
