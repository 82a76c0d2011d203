/*
 * Click listener that starts MST payment for the card selection activity it was built with.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

public class SamsungCardSelectListener implements View.OnClickListener {
    public final SamsungPayMstCardSelectionActivity activity;

    public SamsungCardSelectListener(SamsungPayMstCardSelectionActivity activity) {
        // The loop runs once: switch(1) takes case 1, whose break leaves only the switch, so the
        // field is assigned and the constructor returns; the other branches are never reached.
        retry:
        while(true) {
            select:
            switch(1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while(true) {
                        switch(1) {
                            case 0:
                                continue retry;
                            case 1:
                                break select;
                            default:
                                continue;
                        }
                    }
            }

            // The final field gets its single required assignment on this one pass.
            this.activity = activity;
            return;
        }
    }

    /**
     * The clicked view is ignored, and the click is handed to the stored activity through
     * startMstPay.
     */
    @Override
    public void onClick(View view) {
        SamsungPayMstCardSelectionActivity.startMstPay(this.activity);
    }
}
