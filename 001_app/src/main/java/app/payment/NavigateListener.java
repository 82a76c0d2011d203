package app.payment;

import app.text.StringDecoder;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.SettingActivity;

public class NavigateListener implements DialogInterface.OnClickListener
{
    public final PaymentPwdCallback holder;

    public NavigateListener(PaymentPwdCallback holder)
    {
        this.holder = holder;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if(NewMainActivity.class.getSimpleName().equals(holder.activity.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00ec', '\u0003'))))
        {
            holder.activity.finish();
        }
        else if (PaymentInfoAuthActivity.class.getSimpleName().equals(holder.activity.getIntent().getStringExtra(StringDecoder.decode("", ',', '\u0086', '\u0001'))))
        {
            holder.activity.finish();
        }
        else
        {
            Intent intent = new Intent(holder.activity, SettingActivity.class);
            holder.activity.startActivity(intent);
        }
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        holder.activity.finish();
    }
}
