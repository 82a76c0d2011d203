package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeActivityTest {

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
    public void barcodeButtonAsksTheCardPasswordAndShowsTheCardsCodeAsABarcodeCountingDown() throws Exception {
        Intent open = MainScreenCode.open(R.id.new_main_bottom_btn_bar);
        assertEquals(PaymentOneTimeCodeActivity_.class.getName(), open.getComponent().getClassName());

        PaymentOneTimeCodeActivity_ screen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, open).setup().get();
        assertEquals(screen.getString(R.string.payment_one_time_code_title), screen.tvTitleName.getText().toString());
        String code = screen.tv_txt1_put.getText().toString();
        assertEquals(16, code.length());
        assertEquals("card 7 ****-****-****-0007", screen.tv_txt2_put.getText().toString());

        // the barcode drawn reads back as the code
        Bitmap barcode = ((BitmapDrawable) screen.ivBarcode.getDrawable()).getBitmap();
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)));
        assertEquals(code, new Code128Reader().decode(read).getText());

        // valid three minutes: counted down, then the code is gone
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.tvRemainingTime.getText().toString().matches("03:00|02:5\\d"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.tvRemainingTime.getText().toString().startsWith("01:5"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(screen.getString(R.string.payment_one_time_code_none), screen.tv_txt1_put.getText().toString());
        assertNull(screen.ivBarcode.getDrawable());
    }

    @Test
    public void aCodeThatRanOutStaysGoneWhenTheScreenIsRecreated() throws Exception {
        ActivityController<PaymentOneTimeCodeActivity_> controller = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class,
                MainScreenCode.open(R.id.new_main_bottom_btn_bar)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));

        // turned, the screen is made anew: the code's three minutes don't start again
        PaymentOneTimeCodeActivity_ screen = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", screen.tvRemainingTime.getText().toString());
        assertEquals(screen.getString(R.string.payment_one_time_code_none), screen.tv_txt1_put.getText().toString());
        assertNull(screen.ivBarcode.getDrawable());
    }

    @Test
    public void aWrongCardPasswordIsRefusedByTheServerAndNoCodeScreenOpens() throws Exception {
        NewMainActivity_ main = MainScreenCode.typePassword(R.id.new_main_bottom_btn_bar, "000000");
        Dialog refused = null;
        for (int i = 0; i < 1000 && refused == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            refused = ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null : ShadowDialog.getLatestDialog();
        }
        assertEquals(main.getString(R.string.payment_error_4201, "wrong payment password", 1, 1),
                Shadows.shadowOf((AlertDialog) refused).getMessage().toString());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(!main.isFinishing());
    }
}
