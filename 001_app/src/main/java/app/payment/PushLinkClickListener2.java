/*
 * Handles a dialog button click by dismissing the dialog and starting an activity for the stored
 * URI, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.push.NewPushDetailActivity;
import app.text.StringDecoder;

public class PushLinkClickListener2 implements DialogInterface.OnClickListener {
	public final NewPushDetailActivity activity;
	public final Uri uri;

	public PushLinkClickListener2(final NewPushDetailActivity activity, final Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The intent's action comes from StringDecoder, and the URI becomes its data.
		final Intent intent = new Intent(StringDecoder.transformInterned("", 'p', (char) 0), uri);
		activity.startActivity(intent);
	}
}
