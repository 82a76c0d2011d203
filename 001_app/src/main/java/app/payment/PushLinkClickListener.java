package app.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.activity.PushDetailActivity;
import app.text.StringDecoder;

public class PushLinkClickListener implements DialogInterface.OnClickListener {

    public final PushDetailActivity activity;
    public final Uri uri;

    public PushLinkClickListener(PushDetailActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String action = StringDecoder.decode("", '\u00e1', '\u00c1', '\u0002');
        Intent intent = new Intent(action, uri);
        activity.startActivity(intent);
    }
}
