/*
 * Runnable that shows the NFilter keypad of its PasswordFocusListener5 host's activity; any
 * exception is only printed, so a failed display does not reach the caller.
 */
package app.payment;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class NFilterViewRunnable5 implements Runnable {
    public final PasswordFocusListener5 host;

    public NFilterViewRunnable5(PasswordFocusListener5 host) {
        this.host = host;
    }

    @Override
    public void run() {

        try{
            SignInEnterPWAndSignByTmActivity.getNFilter(host.activity).onViewNFilter(-2516352365369848050L);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
