package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeBigViewActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        MainScreenCode.userWithCard();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    @Test
    public void zoomOfCodeScreenShowsTheCodeAsBarcodeAcrossTheScreenAndCloses() throws Exception {
        Intent open = MainScreenCode.open(R.id.new_main_bottom_btn_bar);
        PaymentOneTimeCodeActivity_ code = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, open).setup().get();
        String shown = code.tv_txt1_put.getText().toString();
        code.findViewById(R.id.ll_barcode).performClick();
        Intent zoom = Shadows.shadowOf(code).getNextStartedActivity();
        Intent big = new Intent(zoom).setClass(code, Class.forName(zoom.getComponent().getClassName()));

        PaymentOneTimeCodeBigViewActivity_ screen = Robolectric.buildActivity(PaymentOneTimeCodeBigViewActivity_.class, big).setup().get();
        assertEquals(16, shown.length());
        assertEquals(shown, ((TextView) screen.findViewById(R.id.tv_otc_num)).getText().toString());
        assertEquals("card 7", ((TextView) screen.findViewById(R.id.tv_card_nick_name)).getText().toString());
        Bitmap barcode = ((BitmapDrawable) screen.ivBarcode.getDrawable()).getBitmap();
        assertTrue(barcode.getHeight() > barcode.getWidth());

        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
