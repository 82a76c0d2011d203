package app.payment;

import android.os.Bundle;

/**
 * Same hand-off as ServiceUiPostRunnable, but to TMoneyBalanceUpdater, which reads these fields on the UI
 * thread.
 */
public class UiPostRunnable implements Runnable
{
    public final TMoneyServiceHolder holder;

    public final int code;
    public final Bundle bundle;
    public final String key;

    public UiPostRunnable(TMoneyServiceHolder holder, int code, Bundle bundle, String key)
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
        this.holder.activity.runOnUiThread(new TMoneyBalanceUpdater(this));
    }
}
