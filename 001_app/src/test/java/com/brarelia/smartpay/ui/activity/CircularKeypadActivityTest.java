package com.brarelia.smartpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CircularKeypadActivityTest {

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
        WatchHost.phoneJoined("123456");
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    private ActivityController<CircularKeypadActivity> keypadScreen;

    /** the keypad as the watch app opens it: after the phone has answered the init request */
    private Activity openKeypad() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        Intent keypad = WatchHost.nextStarted(intro.get());
        // the intro has finished itself: gone, it answers no later init reply
        intro.pause().stop().destroy();
        keypadScreen = Robolectric.buildActivity(CircularKeypadActivity.class, keypad).setup();
        return keypadScreen.get();
    }

    private static void type(Activity keypad, String pin) {
        ViewGroup numbers = keypad.findViewById(R.id.circular_keypad_num);
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < numbers.getChildCount(); i++) {
                View key = numbers.getChildAt(i);
                if (String.valueOf(key.getTag()).equals(String.valueOf(c))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    /** the PIN goes through the phone to the server; its payment code is shown on the watch until it expires */
    @Test
    public void paymentPinBringsThePaymentCode() throws Exception {
        Activity keypad = openKeypad();
        type(keypad, "123456");
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.circular_progressbar_id).getVisibility());

        Intent payment = WatchHost.nextStarted(keypad);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        String otc = payment.getStringExtra(PaymentActivity.KEY_EXTRA_OTC_NUMBER);
        assertTrue(otc, otc.matches("\\d{16}\\|3\\|main card"));

        Activity screen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        GridViewPager pager = screen.findViewById(R.id.payment_gv);
        pager.setCurrentItem(2, 0);
        WatchHost.passTime(1000);
        String shown = WatchHost.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains(otc.substring(0, 4) + "-" + otc.substring(4, 8) + "-" + otc.substring(8, 12) + "-" + otc.substring(12, 16)));
        assertTrue(shown, shown.contains("main card"));
        assertTrue(shown, shown.contains("02:5"));

        // the code lasts the minutes that the phone gave; then the watch asks for the PIN again
        WatchHost.passTime(3 * 60 * 1000);
        ShadowActivity.IntentForResult popup = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), popup.intent.getComponent().getClassName());
        assertEquals(screen.getString(R.string.dialog_payment_timeout_msg), popup.intent.getStringExtra("EXTRA_KEY_MESSAGE"));
        shadowOf(screen).receiveResult(popup.intent, Activity.RESULT_OK, null);
        assertEquals(CircularKeypadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** a key deleted with the keypad's delete button is left out of the PIN that the server gets */
    @Test
    public void deletedKeyIsLeftOutOfThePin() throws Exception {
        Activity keypad = openKeypad();
        type(keypad, "129");
        keypad.findViewById(R.id.input_pw_btn_cancel).performClick();
        type(keypad, "3456");

        Intent payment = WatchHost.nextStarted(keypad);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
    }

    /** the user leaves the keypad while it waits for the phone's answer: no timeout popup comes later */
    @Test
    public void keypadLeftWhileWaitingStartsNoTimeoutPopup() throws Exception {
        Activity keypad = openKeypad();
        type(keypad, "111111");
        WatchHost.passTime(1000);
        keypad.onBackPressed();
        keypadScreen.pause().stop().destroy();

        WatchHost.passTime(BaseActivity.mTimeoutLimit);
        assertNull(shadowOf(keypad).getNextStartedActivity());
    }

    /**
     * A wrong PIN: the server counts it. Below the limit the phone's answer goes under the path
     * that the code gives it, which the watch doesn't take, so the keypad waits until its timeout;
     * at the third wrong PIN of the day the phone answers that the password is locked, and the
     * watch sends the user to change it on the phone.
     */
    @Test
    public void wrongPinIsAnsweredAsTheServerCountsIt() throws Exception {
        for (String pin : new String[] {"111111", "222222"}) {
            Activity keypad = openKeypad();
            type(keypad, pin);
            WatchHost.passTime(1000);
            assertNull(shadowOf(keypad).getNextStartedActivity());
            assertEquals(View.VISIBLE, keypad.findViewById(R.id.circular_progressbar_id).getVisibility());

            WatchHost.passTime(BaseActivity.mTimeoutLimit);
            Intent timeout = shadowOf(keypad).getNextStartedActivity();
            assertEquals(PopupActivity.class.getName(), timeout.getComponent().getClassName());
            assertTrue(timeout.getStringExtra("EXTRA_KEY_MESSAGE").startsWith("서버와의 연결이 끊어졌습니다."));
            assertTrue(keypad.isFinishing());
        }

        Activity again = openKeypad();
        type(again, "333333");
        Intent locked = WatchHost.nextStarted(again);
        assertEquals(PopupActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals(again.getString(R.string.dialog_err_payment_pwd), locked.getStringExtra("EXTRA_KEY_MESSAGE"));
        assertEquals("change_password", locked.getStringExtra("DETAIL_TYPE"));
        assertTrue(again.isFinishing());
    }
}
