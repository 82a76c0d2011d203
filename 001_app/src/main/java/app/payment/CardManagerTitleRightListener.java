/*
 * Passes a click on the title bar's right view to the card manager activity's handler; any
 * exception from that handler propagates to the caller unchanged.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.VcpCardManagerActivity_;

public class CardManagerTitleRightListener implements View.OnClickListener
{
    public final VcpCardManagerActivity_ activity;

    public CardManagerTitleRightListener(VcpCardManagerActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            this.activity.onTitleRightClick();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
