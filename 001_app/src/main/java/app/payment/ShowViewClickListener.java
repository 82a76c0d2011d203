package app.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

/**
 * NFC is off on the TouchOn screen: "OK" opens the phone's NFC settings; the reset button shows so
 * that reading starts again on the way back.
 */
public class ShowViewClickListener implements DialogInterface.OnClickListener {
    public final SigninRegisterTouchOnActivity activity;

    public ShowViewClickListener(SigninRegisterTouchOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SigninRegisterTouchOnActivity.getResetButton(activity).setVisibility(android.view.View.VISIBLE);
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
