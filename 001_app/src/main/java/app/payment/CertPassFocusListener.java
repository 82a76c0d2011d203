package app.payment;

import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.NewCertPassActivity;
import app.text.StringDecoder;

public class CertPassFocusListener implements View.OnFocusChangeListener {
        public final NewCertPassActivity activity;
        public CertPassFocusListener(NewCertPassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                NewCertPassActivity.getPasswordField(activity).setText("");
                activity.hideAllSoftInputKeyPad();
                if (activity.nFilter.isNFilterViewVisibility() == 0) {
                    activity.nFilter.nFilterClose(8);
                }
                activity.nFilter.setFieldName(StringDecoder.transformInterned("", 'x', '\u0000'));
                activity.nFilter.setOnClickListener(new NFilterClickForwarder(this));
                new Handler().postDelayed(new KeypadHideRunnable(this), 100);
            } else {
                if (activity.nFilter.isNFilterViewVisibility() == 0) {
                    activity.nFilter.nFilterClose(8);
                }
            }
        }
    }
