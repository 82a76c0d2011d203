package com.brarelia.smartpay.activity.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentOneTimeCodeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void partnerButtonOfCodeScreenShowsTheChosenCardsCodeAndThePartnerMembershipNumber() throws Exception {
        PaymentInfoAuthActivity.selectedCardId = "3";
        Intent code = new Intent(RuntimeEnvironment.getApplication(), PaymentOneTimeCodeActivity_.class)
                .putExtra(AllianceMultiplePayActivity.EXTRA_SMART_PWD, "111111");
        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, code).setup().get();
        codeScreen.findViewById(R.id.amore_shinhan_pay).performClick();
        Intent started = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(AllianceMultiplePayActivity_.class.getName(), started.getComponent().getClassName());

        AllianceMultiplePayActivity_ screen = Robolectric.buildActivity(AllianceMultiplePayActivity_.class, started).setup().get();
        assertEquals(screen.getString(R.string.payment_alliance_pay), screen.tv_title.getText().toString());
        TextView otc = (TextView) screen.findViewById(R.id.tv_otc_code);
        await(otc);
        assertEquals(16, otc.getText().length());
        assertEquals("card 3", screen.tv_card_nick_name.getText().toString());

        screen.findViewById(R.id.rl_alliance_line).performClick();
        TextView member = (TextView) screen.findViewById(R.id.tv_member_number);
        await(member);
        assertEquals(12, member.getText().length());

        screen.findViewById(R.id.btn_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
