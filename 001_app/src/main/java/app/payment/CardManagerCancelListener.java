/*
 * Dialog button listener that ends the card manager activity when pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpCardManagerActivity;

public class CardManagerCancelListener implements DialogInterface.OnClickListener {

    public final VcpCardManagerActivity activity;

    public CardManagerCancelListener(final VcpCardManagerActivity activity) {

        this.activity = activity;
    }

    /**
     * Any button, whatever its index, takes this same path to finish the activity.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
