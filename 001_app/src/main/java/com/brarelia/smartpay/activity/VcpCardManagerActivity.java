package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.payment.CardManagerCloseListener;
import app.payment.CardManagerDismissListener;
import app.payment.NfcAgreeClickListener4;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * Card manager for the phone-as-card (VCP) service: shows whether the service is on and which
 * payment method it uses, and turns it on (through the user agreement) or off.
 */
public class VcpCardManagerActivity extends SecureActivity {

    public final String tag = VcpCardManagerActivity.class.getSimpleName();

    public Button btnTitleLeft;
    public Button btnTitleRight;
    public ImageView mTitleBadgeNew;
    public ImageView btnVcpOnOff;
    public TextView tvPaymentChoice;

    public MyPreferenceData preferenceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceData = new MyPreferenceData(this);
        setContentView(R.layout.activity_vcp_card_manager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (btnVcpOnOff != null) {
            btnVcpOnOff.setSelected(preferenceData.getIsNFCUseAgree());
        }
    }

    public void intiViews() {
        checkNewEventIcon(mTitleBadgeNew, btnTitleRight);
        btnVcpOnOff.setSelected(preferenceData.getIsNFCUseAgree());
        btnVcpOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVcpOnOffClicked();
            }
        });
    }

    /** The on/off switch: a phone without NFC can't use the service; otherwise the user confirms the change. */
    public void onVcpOnOffClicked() {
        if (NfcAdapter.getDefaultAdapter(this) == null && !preferenceData.getIsNFCUseAgree()) {
            UIUtil.singleButtonDialog(this, R.string.app_name, R.string.vcp_nfc_not_supported, new CardManagerCloseListener(this), false);
            return;
        }
        int message = preferenceData.getIsNFCUseAgree() ? R.string.vcp_turn_off_confirm : R.string.vcp_turn_on_confirm;
        UIUtil.doubleButtonDialog(this, getString(R.string.app_name), getString(message),
                new NfcAgreeClickListener4(this), android.R.string.ok,
                new CardManagerDismissListener(this), android.R.string.cancel, false);
    }

    public void onTitleLeftClicked() {
        finish();
    }

    /** The title's right button goes back to the main screen. */
    public void onTitleRightClick() {
        Intent intent = new Intent(this, NewMainActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
