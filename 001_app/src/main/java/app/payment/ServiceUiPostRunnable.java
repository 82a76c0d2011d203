/*
 * Carries a code, a bundle and a key from whatever thread runs it onto the UI thread of the
 * T-money service activity. It does this by posting a ServiceUiTask built with this object, so the
 * three values travel with it.
 */
package app.payment;

import android.os.Bundle;

public class ServiceUiPostRunnable implements Runnable
{
    public final TMoneyServiceHolder holder;

    public final int code;
    public final Bundle bundle;
    public final String key;

    public ServiceUiPostRunnable(TMoneyServiceHolder holder, int code, Bundle bundle, String key)
    {
        super();
        this.holder = holder;
        this.code = code;
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public void run()
    {
        try
        {
            this.holder.activity.runOnUiThread(new ServiceUiTask(this));
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
