package com.brarelia.smartpay.activity.kyobobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneTimeCodeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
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

    private static void send(APIRequest request) throws Exception {
        final boolean[] done = {false};
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(request, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { done[0] = true; }
            public void onFailure(String message) { done[0] = true; }
        });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(TextView view) throws Exception {
        for (int i = 0; i < 1000 && view.getText().length() == 0 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The code screen's Kyobo button, with the payment password that the code screen was handed. */
    private static KyoboMultiplePayActivity_ openFromCodeScreen(String smartPwd) {
        Intent code = new Intent(RuntimeEnvironment.getApplication(), PaymentOneTimeCodeActivity_.class)
                .putExtra(KyoboMultiplePayActivity.EXTRA_SMART_PWD, smartPwd);
        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, code).setup().get();
        codeScreen.findViewById(R.id.kyobo_shinhan_pay).performClick();
        Intent started = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(KyoboMultiplePayActivity_.class.getName(), started.getComponent().getClassName());
        assertTrue(codeScreen.isFinishing());
        return Robolectric.buildActivity(KyoboMultiplePayActivity_.class, started).setup().get();
    }

    @Test
    public void codeOfTheFirstCardNeedsTheRightPaymentPasswordAndTheMembershipNumberFollows() throws Exception {
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(7);
        send(add);
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("135790");
        send(pwd);

        KyoboMultiplePayActivity_ wrong = openFromCodeScreen("000000");
        TextView wrongCode = (TextView) wrong.findViewById(R.id.tv_otc_code);
        await(wrongCode);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(wrong.getString(R.string.dialog_pwd_error_msg1, "wrong payment password", 1, 1),
                shadowOf((AlertDialog) refused).getMessage().toString());
        assertEquals("", wrongCode.getText().toString());
        ShadowDialog.reset();

        KyoboMultiplePayActivity_ screen = openFromCodeScreen("135790");
        TextView code = (TextView) screen.findViewById(R.id.tv_otc_code);
        await(code);
        assertEquals(16, code.getText().length());
        assertEquals("****-****-****-0007", screen.tv_card_number.getText().toString());
        assertEquals("card 7", screen.tv_card_nick_name.getText().toString());
        assertEquals("03:00", ((TextView) screen.findViewById(R.id.tv_otc_remaining_time)).getText().toString());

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
