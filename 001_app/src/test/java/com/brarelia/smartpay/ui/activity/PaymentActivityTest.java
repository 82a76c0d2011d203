package com.brarelia.smartpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
    }

    /** the payment code lasts the minutes that the phone gave; then the watch asks for the PIN again */
    @Test
    public void expiredCodeLeadsBackToTheKeypad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra(PaymentActivity.KEY_EXTRA_OTC_NUMBER, "1234567890123456|1|Smart Card");
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        WatchHost.passTime(30 * 1000);
        assertEquals("00:29", ((TextView) screen.findViewById(R.id.payment_tv_countdown)).getText().toString());

        WatchHost.passTime(31 * 1000);
        ShadowActivity.IntentForResult popup = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), popup.intent.getComponent().getClassName());
        assertEquals(screen.getString(R.string.dialog_payment_timeout_msg), popup.intent.getStringExtra("EXTRA_KEY_MESSAGE"));

        shadowOf(screen).receiveResult(popup.intent, Activity.RESULT_OK, null);
        Intent keypad = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircularKeypadActivity.class.getName(), keypad.getComponent().getClassName());
    }
}
