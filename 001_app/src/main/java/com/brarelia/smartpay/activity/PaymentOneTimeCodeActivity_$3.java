package com.brarelia.smartpay.activity;

import android.view.View;

/**
 * Click listener for the QR code settings button. It forwards to onQRcodeSetClicked on the held
 * activity.
 */
public class PaymentOneTimeCodeActivity_$3
    implements android.view.View.OnClickListener
{

    public final PaymentOneTimeCodeActivity_ activity;

    @Override
    public void onClick(View view)
    {
        activity.onQRcodeSetClicked();
    }

    public PaymentOneTimeCodeActivity_$3(PaymentOneTimeCodeActivity_ paymentonetimecodeactivity_)
    {
        activity = paymentonetimecodeactivity_;
    }
}
