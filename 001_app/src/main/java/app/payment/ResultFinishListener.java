package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

public class ResultFinishListener implements DialogInterface.OnClickListener {
	public final ResultDialogOwner owner;
	
	public ResultFinishListener(ResultDialogOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}
}
