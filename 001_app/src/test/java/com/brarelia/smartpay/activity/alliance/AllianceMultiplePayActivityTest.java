package com.brarelia.smartpay.activity.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AllianceMultiplePayActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static void await(TextView view) throws Exception {
        for (int i = 0; i < 1000 && view.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void partnerButtonOfCodeScreenShowsItsCardsCodeWithThePasswordHandedOnAndThePartnerMembershipNumber() throws Exception {
        MainScreenCode.userWithCard();
        Intent code = MainScreenCode.open(R.id.new_main_bottom_btn_bar);
        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, code).setup().get();
        codeScreen.findViewById(R.id.amore_shinhan_pay).performClick();
        Intent started = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(AllianceMultiplePayActivity_.class.getName(), started.getComponent().getClassName());

        AllianceMultiplePayActivity_ screen = Robolectric.buildActivity(AllianceMultiplePayActivity_.class, started).setup().get();
        assertEquals(screen.getString(R.string.payment_alliance_pay), screen.tv_title.getText().toString());
        TextView otc = (TextView) screen.findViewById(R.id.tv_otc_code);
        await(otc);
        assertEquals(16, otc.getText().length());
        assertEquals("card 7", screen.tv_card_nick_name.getText().toString());
        assertEquals("****-****-****-0007", screen.tv_card_number.getText().toString());

        screen.findViewById(R.id.rl_alliance_line).performClick();
        TextView member = (TextView) screen.findViewById(R.id.tv_member_number);
        await(member);
        assertEquals(12, member.getText().length());

        screen.findViewById(R.id.btn_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
