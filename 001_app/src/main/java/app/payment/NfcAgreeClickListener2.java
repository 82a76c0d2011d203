/*
 * Sends a click on a view to the NFC-use agreement handler of the user-agreement activity. The
 * activity is captured at construction, and any exception from the handler is passed on unchanged
 * to the caller.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.VcpUserAgreeActivity_;

public class NfcAgreeClickListener2 implements View.OnClickListener
{
    public final VcpUserAgreeActivity_ activity;

    public NfcAgreeClickListener2(VcpUserAgreeActivity_ activity)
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
        try
        {
            this.activity.onNfcUseAgreeSelectClicked();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
