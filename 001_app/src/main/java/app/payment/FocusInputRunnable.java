/*
 * Gives focus to the activity's current focus field, reached through the owner listener, and for
 * the expiry-date month or year field also raises the soft keypad.
 */
package app.payment;

import android.view.inputmethod.InputMethodManager;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

/**
 * 포커스 입력란에 포커스를 맞추고, 유효기간-월 또는 유효기간-년도 입력란이면 소프트 키패드를 올리기위해 사용
 */
public class FocusInputRunnable implements Runnable {
    public final ChangePwDialogClickListener owner;

    public FocusInputRunnable(ChangePwDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChangePWByVerifiedCardActivity activity = owner.activity;
        // With no focus field set, the runnable does nothing.
        if (activity.focusEditText != null) {
            activity.focusEditText.requestFocus();
            if (activity.focusEditText.getId() == R.id.et_change_pw_expiry_date_month || activity.focusEditText.getId() == R.id.et_change_pw_expiry_date_year) {
                activity.inputMethodManager.showSoftInput(activity.focusEditText, InputMethodManager.SHOW_IMPLICIT); //소프트 키패드 올리기
                // Setting the selection to the text length, for example 2 for "12", puts the
                // cursor after the last character, so typing adds to the end.
                activity.focusEditText.setSelection(activity.focusEditText.getText().toString().length());
            }
        }
    }
}
