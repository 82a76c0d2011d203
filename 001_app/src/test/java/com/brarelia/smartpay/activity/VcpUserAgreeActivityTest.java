package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

@RunWith(RobolectricTestRunner.class)
public class VcpUserAgreeActivityTest {

    @Test
    public void onlyATickedAgreementGoesOnToTheCardList() {
        VcpUserAgreeActivity_ screen = Robolectric.buildActivity(VcpUserAgreeActivity_.class,
                VcpUserAgreeActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertEquals(screen.getString(R.string.vcp_user_agree_title), screen.tvTitleName.getText().toString());

        // not ticked: the screen asks for the agreement
        screen.findViewById(R.id.nfc_use_agree_btn_next).performClick();
        AlertDialog required = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.vcp_user_agree_required), shadowOf(required).getMessage().toString());
        assertFalse(new MyPreferenceData(screen).getIsNFCUseAgree());

        // ticked: stored, and the card list opens for the phone card
        screen.findViewById(R.id.nfc_use_agree_select).performClick();
        screen.findViewById(R.id.nfc_use_agree_btn_next).performClick();
        assertTrue(new MyPreferenceData(screen).getIsNFCUseAgree());
        assertTrue(SHSmartPay.nfcSetting);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInUsableCardListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VcpUserAgreeActivity.class.getSimpleName(), next.getStringExtra(StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001')));
        assertTrue(screen.isFinishing());
    }
}
