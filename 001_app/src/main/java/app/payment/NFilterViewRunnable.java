/*
 * Runnable that opens the keypad view of the sign-in activity reached through the touch listener
 * holder.
 */
package app.payment;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class NFilterViewRunnable implements Runnable {

    public final PasswordFieldTouchListener2 holder;

    public NFilterViewRunnable(PasswordFieldTouchListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            SignInEnterPWAndSignByTmActivity.getNFilter(holder.activity).onViewNFilter(-2516352365369848050L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
