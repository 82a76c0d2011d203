/*
 * Focus handler for the certificate-password field on the join screen. Gaining focus empties the
 * field, hides the soft keypads, closes a visible nFilter pad, sets the pad's field name and click
 * listener, and after 100 ms runs a soft-input hide step; losing focus only closes a visible pad.
 */
package app.payment;

import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.NewJoinCertPassActivity;
import app.text.StringDecoder;

/**
 * Password focus listener.
 */
public class PasswordFocusListener2 implements View.OnFocusChangeListener {
    public final NewJoinCertPassActivity activity;

    public PasswordFocusListener2(NewJoinCertPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Clear the field, hide keypads and close a visible nFilter pad
            NewJoinCertPassActivity.getEtCertPw(activity).setText("");

            activity.hideAllSoftInputKeyPad();

            if (NewJoinCertPassActivity.getNFilterCertPw(activity).isNFilterViewVisibility() == View.VISIBLE)
                NewJoinCertPassActivity.getNFilterCertPw(activity).nFilterClose(View.GONE);

            NewJoinCertPassActivity.getNFilterCertPw(activity).setFieldName(StringDecoder.decode("", ' ', '\0'));
            NewJoinCertPassActivity.getNFilterCertPw(activity).setOnClickListener(new NFilterClickListener2(this));

            // The Handler binds to the calling thread's Looper, so SoftInputHideRunnable runs on
            // that thread 100 ms after this focus callback has returned.
            Handler handler = new Handler();
            Runnable r = new SoftInputHideRunnable(this);
            handler.postDelayed(r, 100);

        } else {
            if (NewJoinCertPassActivity.getNFilterCertPw(activity).isNFilterViewVisibility() == View.VISIBLE)
                NewJoinCertPassActivity.getNFilterCertPw(activity).nFilterClose(View.GONE);
        }
    }
}
