package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CardManagePWActivityTest {

    @Before
    public void setUp() throws Exception {
        // the app's start keeps the keypad's key that the screen sets on its keypad
        CardServerStandIn.start();
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    @Test
    public void okWithNoPasswordIsRefusedAndATouchOnAFieldStopsAtTheInputMethodsHiddenName() {
        // nothing in the program opens this screen: started by name, with no extras
        CardManagePWActivity screen = Robolectric.buildActivity(CardManagePWActivity.class).setup().get();
        TextView title = screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.activity_title_010), title.getText().toString());

        // no payment password: an error dialog
        screen.findViewById(R.id.ib_ok).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog)).count());

        // the passwords come only from the secure keypad, which a touch on a field opens after it
        // hides the keyboard through the input method, looked up by a hidden name (none here)
        try {
            screen.paymentPwInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            fail("the input method was found");
        } catch (NullPointerException stopped) {
            assertEquals("hideAllSoftInputKeyPad", stopped.getStackTrace()[0].getMethodName());
        }
    }
}
