package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeActivityTest {

    @Test
    public void barcodeButtonOfMainScreenOpensCodeScreenWhichLeadsToNfc() throws Exception {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        main.findViewById(R.id.new_main_bottom_btn_bar).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        Intent open = new Intent(started).setClass(main, Class.forName(started.getComponent().getClassName()))
                .putExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_CODE, "123456789012345678901")
                .putExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NICK_NAME, "my card")
                .putExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NUMBER, "1234");

        PaymentOneTimeCodeActivity_ screen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class, open).setup().get();
        assertEquals(screen.getString(R.string.payment_one_time_code_title), screen.tvTitleName.getText().toString());
        assertEquals("123456789012345678901", ((TextView) screen.findViewById(R.id.tv_txt1_put)).getText().toString());
        assertEquals("my card 1234", screen.tv_txt2_put.getText().toString());

        screen.findViewById(R.id.iv_zoom).performClick();
        Intent zoom = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentOneTimeCodeBigViewActivity_.class.getName(), zoom.getComponent().getClassName());
        assertEquals("123456789012345678901", zoom.getStringExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_CODE));

        screen.findViewById(R.id.btn_nfc_set).performClick();
        assertEquals(PaymentNFCActivity_.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
