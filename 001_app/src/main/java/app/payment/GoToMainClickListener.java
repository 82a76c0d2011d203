/*
 * Click listener on the service error screen that returns to the main screen and then closes the
 * error screen.
 */
package app.payment;

import android.content.Intent;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.activity.ServiceErrorActivity;

public class GoToMainClickListener implements View.OnClickListener {

    public final ServiceErrorActivity activity;

    public GoToMainClickListener(ServiceErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mainI = new Intent();
        mainI.setClass(activity, NewMainActivity_.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running main activity and removes the activities
        // above it instead of stacking a new one, and NEW_TASK lets it start in a task of its own.
        mainI.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mainI);
        // Called after startActivity, so the left slide applies to this switch.
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        activity.finish();
    }
}
