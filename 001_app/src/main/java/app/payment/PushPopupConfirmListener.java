package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.activity.PushPopupActivity;
import app.text.StringDecoder;

public class PushPopupConfirmListener implements DialogInterface.OnClickListener {

    public final PushPopupActivity activity;

    public PushPopupConfirmListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();

        Intent intent = new Intent(PushPopupActivity.mContext, NewMainActivity_.class);

        if(PushPopupActivity.msg.endsWith(StringDecoder.transformInterned("",'t', '\u0004'))){
            intent.putExtra(StringDecoder.transformInterned("",'\u008b', '\0'), 931);
        } else if (PushPopupActivity.msg.endsWith(StringDecoder.transformInterned("", '\u00fd', '\u0003'))) {
            intent.putExtra(StringDecoder.decode("", '^', '\u00b1', '\0'), 941);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PushPopupActivity.mContext.startActivity(intent);
        activity.finish();
    }
}
