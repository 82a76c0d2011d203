/*
 * View click handler that passes every click to onConfirmClicked on the AppCardOnLineAuth it was
 * built with, and ignores the view argument.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth;

public class ConfirmClickListener3 implements View.OnClickListener
{
    public final AppCardOnLineAuth activity;

    public ConfirmClickListener3(AppCardOnLineAuth activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onConfirmClicked();
    }
}
