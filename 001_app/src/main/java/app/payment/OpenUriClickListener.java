/*
 * Dialog button handler that starts an intent whose action and data URI come from decoded strings.
 * The intent is started from the host callback's activity, and that activity is then finished.
 */
package app.payment;

import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenUriClickListener implements DialogInterface.OnClickListener {
	public final CardRegisterCallback host;

	public OpenUriClickListener(final CardRegisterCallback host0) {
		host = host0;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent i = new Intent(StringDecoder.decode("", (char) 2, (char) 72, (char) 1));
		i.setData(Uri.parse(StringDecoder.decode("", (char) 241, (char) 117, (char) 3)));
		host.activity.startActivity(i);
		host.activity.finish();
	}
}
