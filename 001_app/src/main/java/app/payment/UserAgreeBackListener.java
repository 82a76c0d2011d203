/*
 * Dialog button handler on the user-agreement screen that dismisses the dialog and then runs the
 * activity's back-press action, so confirming acts like pressing back.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpUserAgreeActivity;

public class UserAgreeBackListener implements DialogInterface.OnClickListener
{
    public final VcpUserAgreeActivity activity;

    public UserAgreeBackListener(VcpUserAgreeActivity activity)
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
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
            throw e;
        }

        // Runs only after dismiss returns normally; if dismiss throws, the exception is rethrown
        // and the back press never happens.
        try
        {
            this.activity.onBackPressed();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
