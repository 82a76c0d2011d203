/*
 * Hides the soft keyboard once entry in the activity's buy-count field is finished, by the IME
 * done action or an Enter key, and consumes that event.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class BuyCountEditorActionListener implements TextView.OnEditorActionListener {
    public final TmoneyPrepaidGiftActivity activity;

    public BuyCountEditorActionListener(TmoneyPrepaidGiftActivity activity)
	{
    	this.activity = activity;
	}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME actions other than "done" arrive without a key event
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The window token comes from the activity's buy-count view, and the activity's imm
            // must already be set.
            this.activity.imm.hideSoftInputFromWindow(this.activity.mXMLBuyCount.getWindowToken(), 0);
            return true;
        }
        // Returning false lets the default editor handling run for every other action.
        return false;
    }
}
