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

@RunWith(RobolectricTestRunner.class)
public class CircularKeypadActivityTest {

    private CardServer server;

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
        server = new CardServer("123456", "1234567890123456");
        SHSmartPay.nPublicKey = server.publicKey();
    }

    @After
    public void tearDown() {
        server.stop();
        SHSmartPay.nPublicKey = null;
    }

    /** the keypad as the watch app opens it: after the phone has answered the init request */
    private Activity openKeypad() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        Intent keypad = WatchHost.nextStarted(intro.get());
        // the intro has finished itself: gone, it answers no later init reply
        intro.pause().stop().destroy();
        return Robolectric.buildActivity(CircularKeypadActivity.class, keypad).setup().get();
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

    /** the PIN goes through the phone to the server; its payment code is shown on the watch */
    @Test
    public void paymentPinBringsThePaymentCode() throws Exception {
        Activity keypad = openKeypad();
        type(keypad, "123456");
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.circular_progressbar_id).getVisibility());

        Intent payment = WatchHost.nextStarted(keypad);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("1234567890123456|3|Smart Card", payment.getStringExtra(PaymentActivity.KEY_EXTRA_OTC_NUMBER));

        Activity screen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        GridViewPager pager = screen.findViewById(R.id.payment_gv);
        pager.setCurrentItem(2, 0);
        WatchHost.passTime(1000);
        String shown = WatchHost.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1234-5678-9012-3456"));
        assertTrue(shown, shown.contains("Smart Card"));
        assertTrue(shown, shown.contains("02:5"));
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
        assertEquals(0, server.wrongCount);
    }

    /**
     * A wrong PIN: the server counts it. Below the limit the phone's answer goes under the path
     * that the code gives it, which the watch doesn't take, so the keypad waits until its timeout;
     * at the fifth wrong PIN the phone answers that the password is locked, and the watch sends
     * the user to change it on the phone.
     */
    @Test
    public void wrongPinIsAnsweredAsTheServerCountsIt() throws Exception {
        Activity keypad = openKeypad();
        type(keypad, "111111");
        WatchHost.runUntil(() -> server.wrongCount == 1);
        WatchHost.passTime(1000);
        assertNull(shadowOf(keypad).getNextStartedActivity());
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.circular_progressbar_id).getVisibility());

        WatchHost.passTime(BaseActivity.mTimeoutLimit);
        Intent timeout = shadowOf(keypad).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), timeout.getComponent().getClassName());
        assertTrue(timeout.getStringExtra("EXTRA_KEY_MESSAGE").startsWith("서버와의 연결이 끊어졌습니다."));
        assertTrue(keypad.isFinishing());

        server.wrongCount = 4;
        Activity again = openKeypad();
        type(again, "222222");
        Intent locked = WatchHost.nextStarted(again);
        assertEquals(PopupActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals(again.getString(R.string.dialog_err_payment_pwd), locked.getStringExtra("EXTRA_KEY_MESSAGE"));
        assertEquals("change_password", locked.getStringExtra("DETAIL_TYPE"));
        assertTrue(again.isFinishing());
    }
}
