/*
 * View click handler that makes any click on its view act like the system back key, by calling
 * onBackPressed on the ServiceErrorActivity.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.ServiceErrorActivity;

public class ServiceErrorBackListener implements View.OnClickListener
{
    public final ServiceErrorActivity activity;

    public ServiceErrorBackListener(ServiceErrorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
