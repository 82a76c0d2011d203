package com.brarelia.smartpay.activity.tmoney;

import android.text.Editable;
import android.text.TextWatcher;

import app.text.StringDecoder;

public class AmountTextWatcher implements TextWatcher {
    public final TmoneyPrepaidGiftActivity activity;
    public String strAmount;
	public String strBefore;
    
    public AmountTextWatcher(TmoneyPrepaidGiftActivity activity)
    {
    	this.activity = activity;
    	strAmount = "";
    	strBefore = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	strBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (!s.toString().equals(strAmount)) {
                if (s.toString() != null && !s.toString().equals("")) {
                    int amount = Integer.parseInt(s.toString().replaceAll(StringDecoder.transformInterned("", 'b', '\u0004'), ""));
                    if (amount == 0) {
                    	strAmount = StringDecoder.transformInterned("3", '\u0003', '\u0003');
                        TmoneyPrepaidGiftActivity.getAmountEdit(activity).setText(strAmount);
                        this.activity.tv_tmoney_fee.setText(StringDecoder.transformInterned("", '\t', '\u0000'));
                        TmoneyPrepaidGiftActivity.getTotalText(activity).setText(StringDecoder.transformInterned("", 'A', '\u0000'));
                    } else if (amount <= 90000) {
                        int orderFee = (int) (amount * activity.tvtmoneysubfee / 100.0);
                        this.activity.tv_tmoney_fee.setText(TmoneyPrepaidGiftActivity.getDecimalFormat(activity).format((double) orderFee));
                        TmoneyPrepaidGiftActivity.getTotalText(activity).setText(TmoneyPrepaidGiftActivity.getDecimalFormat(activity).format((double) (orderFee + amount)));

                        if(s.toString() == null || s.toString().equals("")){
                        	activity.tv_tmoney_fee.setText(StringDecoder.decode("", '\u0082', '\u00c4', '\u0000'));
                        	TmoneyPrepaidGiftActivity.getTotalText(activity).setText(StringDecoder.decode("", '1', 'E', '\u0000'));
                        }else{
                        	strAmount = TmoneyPrepaidGiftActivity.getDecimalFormat(activity).format(amount);
                            TmoneyPrepaidGiftActivity.getAmountEdit(activity).setText(strAmount);
                            TmoneyPrepaidGiftActivity.getAmountEdit(activity).setSelection(strAmount.length());
                        }
                    } else {
                    	TmoneyPrepaidGiftActivity.getAmountEdit(activity).setText(strBefore);
                    }
                } else {
                	strAmount = "";
                    this.activity.tv_tmoney_fee.setText(StringDecoder.decode("*", 'c', '\u00a1', '\u0001'));
                    TmoneyPrepaidGiftActivity.getTotalText(activity).setText(StringDecoder.transformInterned("", '\u00c9', '\u0005'));
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
