package payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

/** The app's information could not be had: the dialog closes and so does the screen. */
public class AppInfoErrorClickListener implements DialogInterface.OnClickListener {

    public final FromExternalAccessActivity activity;

    public AppInfoErrorClickListener(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
