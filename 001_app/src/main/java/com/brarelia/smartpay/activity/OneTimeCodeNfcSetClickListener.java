/*
 * Forwards clicks on the view it is attached to into the activity's onNfcSetClicked handler, using
 * the activity passed to the constructor.
 */
package com.brarelia.smartpay.activity;

import android.view.View;

public class OneTimeCodeNfcSetClickListener
    implements android.view.View.OnClickListener
{

    public final PaymentOneTimeCodeActivity_ activity;

    @Override
    public void onClick(View view)
    {
        activity.onNfcSetClicked();
    }

    public OneTimeCodeNfcSetClickListener(PaymentOneTimeCodeActivity_ paymentonetimecodeactivity_)
    {
        activity = paymentonetimecodeactivity_;
    }
}
