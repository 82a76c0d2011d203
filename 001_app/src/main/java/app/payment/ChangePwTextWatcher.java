package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class ChangePwTextWatcher implements TextWatcher {

    public final ChangePWByVerifiedCardActivity activity;

    public ChangePwTextWatcher(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (s.length()) {
            case 1 :
                if ((activity.tvCardPw.isFocused()) && (Integer.parseInt(""+activity.tvCardPw.getText()) > 1)) {
                    activity.tvCardPw.setText(StringDecoder.decode("", '@', '\u0005')+activity.tvCardPw.getText());
                    if (!AccessibilityChecker.isAccessibilityEnabled(activity.mContext)) {
                        activity.tvCardPwNext.requestFocus();
                    }
                }
                break;
            case 2 :
                if (activity.tvCardPw.isFocused()) {
                    if (!AccessibilityChecker.isAccessibilityEnabled(activity.mContext)) {
                        activity.tvCardPwNext.requestFocus();
                    }
                } else if (activity.tvCardPwNext.isFocused()) {
                    if (activity.cardPwNextNext.isEnabled()) {
                        if (activity.cardPwNextNext.getText().length() != 3) {
                            InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecoder.decode("", 'D', '\0'));
                            imm.hideSoftInputFromInputMethod(activity.tvCardPwNext.getWindowToken(), 0);
                            if (!AccessibilityChecker.isAccessibilityEnabled(activity.mContext)) {
                                activity.cardPwNextNext.requestFocus();
                            }
                        }
                    }
                }
                break;
            case 3 :
                if (activity.cardPwNextNext.isFocused()) {
                    if (activity.cardPwNextNextNext.isEnabled()) {
                        if (activity.cardPwNextNextNext.getText().length() != 4) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new FocusRequestRunnable(this), 100);
                        } else if (activity.cardPwNextNextNext.getText().length() == 4) {
                            if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                                activity.nFilter.nFilterClose(View.GONE);
                            }
                        }
                    }
                }
                break;
            case 4 :
                if (activity.cardPwNextNextNext.isFocused()) {
                    activity.nFilter.nFilterClose(View.GONE);
                }
                break;
        }
    }
}
