package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HomePlus one-time code screen (the code beside the shop's membership card). Nothing in the
 * first commit starts it, so it is started by name with the code and the membership number that
 * the shop's app hands over. Only onCreate runs: onResume calls a method by a hidden name, which
 * decodes to nothing here.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeForHomePlusActivityTest {

    @Test
    public void showsTheCodeAndTheMembershipCardAsBarcodesAndZoomsEach() {
        SHSmartPay.strReceiveHost = "";
        SHSmartPay.strReceiveData = "1234567890123456";
        // every extra's key is a hidden string, so one key carries the code here
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentOneTimeCodeForHomePlusActivity_.class)
                .putExtra("", "987654321098765432109");
        PaymentOneTimeCodeForHomePlusActivity_ screen =
                Robolectric.buildActivity(PaymentOneTimeCodeForHomePlusActivity_.class, open).create().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_homeplus_container).getVisibility());
        assertEquals("Home Plus", screen.tvHomePlusTextLog.getText().toString());
        assertEquals("Home Plus membership card", screen.tvHomeplusText.getText().toString());
        assertEquals("987654321098765432109",
                ((TextView) screen.findViewById(R.id.tv_homeplus_otc_num)).getText().toString());
        assertEquals("1234567890123456",
                ((TextView) screen.findViewById(R.id.tv_homeplus_membership_card_num)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_barcode_otc)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_barcode_homeplus_membership_card)).getDrawable()).getBitmap());
        // the stored expiry time (three minutes) gives the time bar its length in seconds
        assertEquals(181, screen.pbTimeLimitBar.getMax());

        screen.findViewById(R.id.iv_barcode_otc).performClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentOneTimeCodeBigViewActivity_.class.getName(), zoom.getComponent().getClassName());
        assertEquals("987654321098765432109", zoom.getStringExtra(""));

        screen.findViewById(R.id.ll_homeplus_line).performClick();
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentOneTimeCodeBigViewActivity_.class.getName(), card.getComponent().getClassName());
        assertTrue(card.hasExtra(""));

        screen.findViewById(R.id.btn_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
