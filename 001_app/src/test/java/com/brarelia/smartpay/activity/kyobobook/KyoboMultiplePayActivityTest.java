package com.brarelia.smartpay.activity.kyobobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.activity.PaymentOneTimeCodeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class KyoboMultiplePayActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static void await(TextView view) throws Exception {
        for (int i = 0; i < 1000 && view.getText().length() == 0
                && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The code screen (from the main screen's barcode button, after the card password) and its Kyobo button. */
    private static KyoboMultiplePayActivity_ openFromCodeScreen() throws Exception {
        Intent code = MainScreenCode.open(R.id.new_main_bottom_btn_bar);
        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, code).setup().get();
        codeScreen.findViewById(R.id.kyobo_shinhan_pay).performClick();
        Intent started = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(KyoboMultiplePayActivity_.class.getName(), started.getComponent().getClassName());
        assertTrue(codeScreen.isFinishing());
        return Robolectric.buildActivity(KyoboMultiplePayActivity_.class, started).setup().get();
    }

    @Test
    public void codeOfTheFirstCardWithTheCardPasswordHandedOnAndTheMembershipNumberFollows() throws Exception {
        MainScreenCode.userWithCard();

        KyoboMultiplePayActivity_ screen = openFromCodeScreen();
        TextView code = (TextView) screen.findViewById(R.id.tv_otc_code);
        await(code);
        assertEquals(16, code.getText().length());
        assertEquals("****-****-****-0007", screen.tv_card_number.getText().toString());
        assertEquals("card 7", screen.tv_card_nick_name.getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_otc_remaining_time)).getText().toString().matches("03:00|02:5\\d"));

        // the bookstore's membership number asks the payment password again: the one handed on
        screen.findViewById(R.id.rl_kyobo_line).performClick();
        TextView member = (TextView) screen.findViewById(R.id.tv_member_number);
        await(member);
        assertEquals(12, member.getText().length());

        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_multiple_pay_cancel_msg), shadowOf(leave).getMessage().toString());
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
