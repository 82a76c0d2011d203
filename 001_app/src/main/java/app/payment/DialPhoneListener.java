package app.payment;

import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialPhoneListener implements DialogInterface.OnClickListener {
    public final CallPhoneButtonListener buttonListener;

    public DialPhoneListener(CallPhoneButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(DialogInterface di, int index) {
        this.buttonListener.activity.startActivity(new Intent(StringDecoder.transformInterned("", '\u0015', '\u0005'), Uri
                .parse(StringDecoder.transformInterned("", '\u00aa', '\u0003'))));
    }
}
