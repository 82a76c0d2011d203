/*
 * Clears the activity's bChecked flag whenever the watched text changes, so a check made earlier
 * no longer counts after any edit to that field.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.text.Editable;
import android.text.TextWatcher;

public class ResetCheckedTextWatcher implements TextWatcher {
    public final TmoneyPrepaidGiftActivity activity;

    public ResetCheckedTextWatcher(TmoneyPrepaidGiftActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
        	// This runs in onTextChanged, so even a programmatic setText resets the flag.
        	this.activity.bChecked = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
