package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.CommonWebViewActivity;

public class FinishClickListener3 implements DialogInterface.OnClickListener {

	public final CommonWebViewActivity activity;

	public FinishClickListener3(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog first, then finishes the activity behind it.
        dialogInterface.dismiss();
        activity.finish();
    }
}
