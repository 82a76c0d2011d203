package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

/* ********************************************************
 * 
 *  TitleRightClickListener3  
 *
 * ********************************************************/

public class TitleRightClickListener3 implements android.view.View.OnClickListener {

	public final AppCardOnLineAuth_ auth;

	public TitleRightClickListener3(AppCardOnLineAuth_ auth) {
		this.auth = auth;
	}

	@Override
	public void onClick(View v) {
		// Hands the click to the activity's onTitleRightTxtClicked; the clicked view is ignored.
		auth.onTitleRightTxtClicked();
	}
}
