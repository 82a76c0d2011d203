/*
 * Closes the dialog, then reads the stored NFC-use agreement from the activity's preferences. If
 * the user agreed, it marks nfcUseAgreed and requests that cVisaMainCard be set as the main card;
 * otherwise it finishes the activity with a left slide.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

/**
 * 간편결제 : NFC 사용 동의 여부에 따라 대표 카드를 설정하거나 화면을 닫는 OnClickListener
 */
public class NfcAgreeClickListener implements DialogInterface.OnClickListener {
    public final SignInCardListCallback holder;

    public NfcAgreeClickListener(SignInCardListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone whichever branch runs, including when the
        // activity finishes.
        dialog.dismiss();
        if (SignInUsableCardListActivity.getPreferenceData( holder.activity ).getIsNFCUseAgree()) {
            holder.activity.nfcUseAgreed = true;
            holder.activity.requestSetVisaMainCard( SignInUsableCardListActivity.cVisaMainCard );
        } else {
            holder.activity.finish();
            holder.activity.overridePendingTransition( R.anim.left_in, R.anim.left_out );
        }
    }
}
