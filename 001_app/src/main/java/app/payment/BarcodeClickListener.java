/*
 * Routes a click on a view to the barcode handler of the alliance multiple-pay activity; the
 * activity is captured once at construction and used on every click.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;

public class BarcodeClickListener implements View.OnClickListener
{
    public final AllianceMultiplePayActivity_ activity;

    public BarcodeClickListener(AllianceMultiplePayActivity_ activity)
    {
        try
        {
            this.activity = activity;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onShinhanBarcodeClicked();
    }
}
