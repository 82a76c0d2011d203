package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.AppCardOnLineAuth;

public class AuthStopListener implements DialogInterface.OnClickListener
{
    public final AuthHolder holder;

    public AuthStopListener(AuthHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(AppCardOnLineAuth.getIsCancelable(holder.auth))
        {
            if(AppCardOnLineAuth.getSmartPayApp(holder.auth) != null)
            {
                AppCardOnLineAuth.getSmartPayApp(holder.auth).stopV3();
            }
        }
        dialog.dismiss();
        holder.auth.finish();
        holder.auth.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
