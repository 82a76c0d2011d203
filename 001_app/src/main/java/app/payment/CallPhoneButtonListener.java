/*
 * Handles a button click by building a call prompt from the gototel string resource and a decoded
 * value, then showing a two-button dialog whose confirming action is handled by
 * StartActivityClickListener3.
 */
package app.payment;

import android.view.View;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class CallPhoneButtonListener implements View.OnClickListener {
    public final TMoneyManagerActivity activity;

    public CallPhoneButtonListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The decoded value is passed as the only format argument, and it is decoded again on
        // every click.
        String message = String.format(activity.getString(R.string.gototel),
                StringDecoder.decode("-1.-%'&-,", 'h', '\u00e3', '\0'));
        UIUtil.doubleButtonDialog(activity, "", message,
                new StartActivityClickListener3(this), false);
    }
}
