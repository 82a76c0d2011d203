/*
 * Sends a click on its view to onTitleLeftClicked of the online auth activity, ignoring the view
 * argument.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class TitleLeftClickListener4 implements View.OnClickListener {

    public final AppCardOnLineAuth_ authActivity;

    public TitleLeftClickListener4(AppCardOnLineAuth_ authActivity) {
        this.authActivity = authActivity;
    }

    @Override
    public void onClick(View v) {
        authActivity.onTitleLeftClicked();
    }
}
