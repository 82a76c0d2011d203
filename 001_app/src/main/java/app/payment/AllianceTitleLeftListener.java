/*
 * Forwards a click on the title bar's left view to the alliance multiple-pay activity, which is
 * captured at construction and reused on every click.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;

public class AllianceTitleLeftListener implements View.OnClickListener
{
    public final AllianceMultiplePayActivity_ activity;

    public AllianceTitleLeftListener(AllianceMultiplePayActivity_ activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onTitleLeftClicked();
    }
}
