/*
 * Dialog button listener that closes the dialog and then makes the reset button on the T-money
 * touch-on registration screen visible.
 */
package app.payment;

import android.content.DialogInterface;
import android.view.View;

import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

public class ShowViewListener implements DialogInterface.OnClickListener {
    public final DialogHolder owner;

    public ShowViewListener(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SigninRegisterTouchOnActivity.getResetButton(this.owner.activity).setVisibility(View.VISIBLE);
    }
}
