package com.brarelia.smartpay.activity;

import android.view.View;

/**
 * Click listener for the left title button. It forwards to onTitleLeftClicked on the held
 * activity.
 */
public class PaymentOneTimeCodeActivity_$1
    implements android.view.View.OnClickListener
{

    public final PaymentOneTimeCodeActivity_ activity;

    @Override
    public void onClick(View view)
    {
        activity.onTitleLeftClicked();
    }

    public PaymentOneTimeCodeActivity_$1(PaymentOneTimeCodeActivity_ paymentonetimecodeactivity_)
    {
        activity = paymentonetimecodeactivity_;
    }
}
