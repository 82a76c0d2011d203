package app.payment;

import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.activity.ARSInfoActivity;

public class OpenLinkClickListener implements DialogInterface.OnClickListener {

    public final ARSInfoActivity screen;

    public OpenLinkClickListener(ARSInfoActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = StringDecoder.decode("", '\u00a7', 'h', '\u0001');
        String str = StringDecoder.decodeCompact("", '\u00cd', '\u0000');

        screen.startIntent(new Intent(action, Uri.parse(str)));
    }
}
