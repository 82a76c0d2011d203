/*
 * Forwards clicks on the view it is attached to into the activity's onQRcodeSetClicked handler,
 * using the activity passed to the constructor.
 */
package com.brarelia.smartpay.activity;

import android.view.View;

public class OneTimeCodeQRcodeSetClickListener
    implements android.view.View.OnClickListener
{

    public final PaymentOneTimeCodeActivity_ activity;

    @Override
    public void onClick(View view)
    {
        activity.onQRcodeSetClicked();
    }

    public OneTimeCodeQRcodeSetClickListener(PaymentOneTimeCodeActivity_ paymentonetimecodeactivity_)
    {
        activity = paymentonetimecodeactivity_;
    }
}
