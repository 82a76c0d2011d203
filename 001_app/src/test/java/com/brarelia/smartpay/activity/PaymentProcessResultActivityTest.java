package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.web.WebActivity;
import com.brarelia.smartpay.web.WebActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import payment.ChargePaymentCallback;
import stubs.server.CardServerStandIn;

/**
 * The result screen's onCreate calls a method by a hidden name (it decodes to "" here) before its
 * layout and before it reads the payment from its extras, so the screen stops there; the test lays
 * it out by hand after that, as the generated class binds it, and runs its way on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentProcessResultActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start(); // the web pages' host is the card server's address
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    @Test
    public void aPaidChargeOpensTheResultScreenWhichLeadsBackToTheFanCardHome() {
        // the server's success reply to a prepaid charge
        PaymentInfoPrepaidActivity_ prepaid = Robolectric.buildActivity(PaymentInfoPrepaidActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentInfoPrepaidActivity_.class).putExtra("", "")).setup().get();
        new ChargePaymentCallback(prepaid, new APICaller(prepaid)).onComplete(200, "{\"resultCode\":0,\"resultMsg\":\"OK\","
                + "\"cardNick\":\"card 7\",\"cardNum\":\"****-****-****-0007\",\"storeName\":\"corner shop\",\"payAmount\":5000,"
                + "\"regDate\":\"20261217093000\",\"isLocalType\":\"0\"}");
        assertTrue(prepaid.isFinishing());
        Intent result = shadowOf(prepaid).getNextStartedActivity();
        assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());

        ActivityController<PaymentProcessResultActivity_> controller = Robolectric.buildActivity(PaymentProcessResultActivity_.class, result);
        try {
            controller.create();
            fail("the hidden-name method was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        PaymentProcessResultActivity_ screen = controller.get();
        screen.setContentView(R.layout.activity_payment_process_result);
        assertEquals(screen.getString(R.string.activity_title_012), screen.tvTitleName.getText().toString());
        assertEquals(View.VISIBLE, screen.btnTitleRight.getVisibility());
        assertEquals(View.GONE, screen.btnTitleLeft.getVisibility());

        // with no fan club offer pending, "next" takes the prepaid payment back to the fan card home page
        screen.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertEquals(screen.getString(R.string.title_fancard_home), web.getStringExtra(WebActivity.EXTRA_TITLE));
        assertEquals(Appcard_APIRequest.getHostURL(), web.getStringExtra(WebActivity.EXTRA_URL));
    }
}
