package app.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenLinkClickListener implements DialogInterface.OnClickListener {

    public final PaymentScreen screen;

    public OpenLinkClickListener(PaymentScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = StringDecoder.decode("", '\u00a7', 'h', '\u0001');
        String str = StringDecoder.decodeCompact("", '\u00cd', '\u0000');

        screen.startIntent(new Intent(action, Uri.parse(str)));
    }
}
