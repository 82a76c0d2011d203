/*
 * Dialog button handler for AppCardOnLineAuth that calls stopV3 on the smartPayApp when
 * isAppEsafer reports true and a smartPayApp is present, then dismisses the dialog and finishes
 * the screen with a slide-out animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.AppCardOnLineAuth;

public class AuthStopListener implements DialogInterface.OnClickListener
{
    public final AppCardOnLineAuth holder;

    public AuthStopListener(AppCardOnLineAuth holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(AppCardOnLineAuth.isAppEsafer(holder))
        {
            // Skipped when getSmartPayApp returns null.
            if(AppCardOnLineAuth.getSmartPayApp(holder) != null)
            {
                AppCardOnLineAuth.getSmartPayApp(holder).stopV3();
            }
        }
        dialog.dismiss();
        holder.finish();
        holder.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
