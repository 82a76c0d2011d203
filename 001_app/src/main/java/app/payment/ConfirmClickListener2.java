/*
 * Routes a click on its view to onConfirmClicked of the online auth activity and ignores which
 * view was clicked.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.AppCardOnLineAuth_;

public class ConfirmClickListener2 implements View.OnClickListener {

    public final AppCardOnLineAuth_ authActivity;

    public ConfirmClickListener2(AppCardOnLineAuth_ authActivity) {
        this.authActivity = authActivity;
    }

    @Override
    public void onClick(View v) {
        authActivity.onConfirmClicked();
    }
}
