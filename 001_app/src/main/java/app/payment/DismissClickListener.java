/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the push screen it
 * stores is not used when clicked.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.push.NewPushDetailActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final NewPushDetailActivity pushScreen;

    public DismissClickListener(NewPushDetailActivity pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
