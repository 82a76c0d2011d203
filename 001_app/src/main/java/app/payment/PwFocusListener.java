package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.View;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class PwFocusListener implements View.OnFocusChangeListener
{
    public final CardManagePWActivity activity;

    public PwFocusListener(CardManagePWActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
        {
            activity.cardPwInput.setText("");
            activity.hideAllSoftInputKeyPad();
            if(CardManagePWActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE)
            {
                CardManagePWActivity.getNFilter(activity).nFilterClose(View.GONE);
            }
            CardManagePWActivity.getNFilter(activity).setFieldName(StringDecoder.decode("", '%', 'a', '\u0003'));
            CardManagePWActivity.getNFilter(activity).setMaxLength(4);
            CardManagePWActivity.getNFilter(activity).setOnClickListener(new CardPwNFilterListener2(this));
            Handler handler = new Handler();
            handler.postDelayed(new PwNFilterViewRunnable(this), 200L);
        }
    }
}
