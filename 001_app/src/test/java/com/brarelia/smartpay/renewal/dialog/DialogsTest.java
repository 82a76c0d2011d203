package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.activity.NewMainActivity_;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void payOnInputAnswersCancelOrOkToTheScreenThatAskedForIt() throws Exception {
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        CardServerStandIn.start();
        MainScreenCode.keypadKey();

        PayOnInputDialog cancelled = Robolectric.buildActivity(PayOnInputDialog.class).setup().get();
        cancelled.findViewById(R.id.dialog_btn_close2).performClick();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());

        // without a full CVC and password the answer carries no values
        PayOnInputDialog confirmed = Robolectric.buildActivity(PayOnInputDialog.class).setup().get();
        confirmed.findViewById(R.id.dialog_btn_ok2).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirmed).getResultCode());
        assertTrue(Shadows.shadowOf(confirmed).getResultIntent().getExtras() == null);
        assertTrue(confirmed.isFinishing());
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    @Test
    public void termsDialogRunsItsListenerAndWithoutACancelListenerCantBeCancelled() {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        final int[] pressed = {0};
        CustomTermsDialog dialog = new CustomTermsDialog(activity, "terms", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                pressed[0] = which;
            }
        }, null);
        dialog.show();
        assertEquals("terms", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.negative_button).getVisibility());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        assertFalse(dialog.isShowing());
    }
}
