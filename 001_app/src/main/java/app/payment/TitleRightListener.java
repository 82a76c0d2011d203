/*
 * View click handler that passes each click to onTitleRightClicked on the AppCardOnLineAuth_
 * activity given to its constructor.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class TitleRightListener implements View.OnClickListener
{
    public final AppCardOnLineAuth_ activity;

    public TitleRightListener(AppCardOnLineAuth_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onTitleRightClicked();
    }
}
