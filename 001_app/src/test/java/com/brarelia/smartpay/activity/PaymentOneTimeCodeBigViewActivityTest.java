package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeBigViewActivityTest {

    @Test
    public void zoomOfCodeScreenShowsTheCodeAsBarcodeAcrossTheScreenAndCloses() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentOneTimeCodeActivity_.class)
                .putExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_CODE, "123456789012345678901")
                .putExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NICK_NAME, "my card");
        PaymentOneTimeCodeActivity_ code = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, open).setup().get();
        code.findViewById(R.id.ll_barcode).performClick();
        Intent zoom = Shadows.shadowOf(code).getNextStartedActivity();
        Intent big = new Intent(zoom).setClass(code, Class.forName(zoom.getComponent().getClassName()));

        PaymentOneTimeCodeBigViewActivity_ screen = Robolectric.buildActivity(PaymentOneTimeCodeBigViewActivity_.class, big).setup().get();
        assertEquals("123456789012345678901", ((TextView) screen.findViewById(R.id.tv_otc_num)).getText().toString());
        assertEquals("my card", ((TextView) screen.findViewById(R.id.tv_card_nick_name)).getText().toString());
        Bitmap barcode = ((BitmapDrawable) screen.ivBarcode.getDrawable()).getBitmap();
        assertTrue(barcode.getHeight() > barcode.getWidth());

        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
