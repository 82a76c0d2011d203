/*
 * Runnable that opens the nFilter keypad of the SignInEnterPWAndSignByTmActivity reached through a
 * PasswordFocusListener4, by calling onViewNFilter on it.
 */
package app.payment;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class ViewNFilterTask implements Runnable
{
    public final PasswordFocusListener4 holder;

    public ViewNFilterTask(PasswordFocusListener4 holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        try
        {
            SignInEnterPWAndSignByTmActivity.getNFilter(holder.activity).onViewNFilter(-2516352365369848050L);
        }
        catch (Exception nSException)
        {
            nSException.printStackTrace();
        }
    }
}
