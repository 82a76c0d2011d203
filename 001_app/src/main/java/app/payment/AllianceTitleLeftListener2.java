/*
 * Adapts a click on any view into a call to the held activity's onTitleLeftClicked, ignoring which
 * view was clicked.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;

public class AllianceTitleLeftListener2 implements View.OnClickListener {

    public final AllianceMultiplePayActivity_ activity;

    public AllianceTitleLeftListener2(final AllianceMultiplePayActivity_ activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onTitleLeftClicked();
    }

}
