package app.payment;


import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;

/*======================================================================================*
 *	[VCP] VcpSelectorClickListener (확인)
 *======================================================================================*/
public class VcpSelectorClickListener implements DialogInterface.OnClickListener {

	public final VcpPaymentMethodSelectorActivity activity;

	public VcpSelectorClickListener(final VcpPaymentMethodSelectorActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();
		if (Build.VERSION.SDK_INT > 16) {
			this.activity.startActivity(new Intent(StringDecoder.transformInterned("", 'U', '\u0002')));
		} else {
			this.activity.startActivity(new Intent(StringDecoder.transformInterned("", 'z', '\u0001')));
		}
		this.activity.finish();

	}

}
