/*
 * Handles declining NFC use on the sign-in usable card list screen: it records the refusal in
 * preference data, persists it, closes the dialog and ends the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

public class NfcAgreeDeclineListener implements DialogInterface.OnClickListener {
    public final SignInUsableCardListActivity activity;

    public NfcAgreeDeclineListener(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SignInUsableCardListActivity.getPreferenceData(this.activity).setIsNFCUseAgree(false);
        // Commit writes the false flag out, so the refusal outlasts the screen closing.
        SignInUsableCardListActivity.getPreferenceData(this.activity).commit();
        dialog.dismiss();
        this.activity.finish();
    }
}
