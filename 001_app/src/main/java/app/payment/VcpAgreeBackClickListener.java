package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.VcpUserAgreeActivity_;

public class VcpAgreeBackClickListener implements View.OnClickListener {

    public final VcpUserAgreeActivity_ activity;

    public VcpAgreeBackClickListener(VcpUserAgreeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleLeftClicked();
    }
}
