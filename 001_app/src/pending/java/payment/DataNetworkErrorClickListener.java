package payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

/** No mobile data connection: the dialog closes and so does the screen. */
public class DataNetworkErrorClickListener implements DialogInterface.OnClickListener {

    public final FromExternalAccessActivity activity;

    public DataNetworkErrorClickListener(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
