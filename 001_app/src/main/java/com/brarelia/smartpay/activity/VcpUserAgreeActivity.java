package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.payment.UserAgreeBackListener;
import app.payment.UserAgreeClickListener;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The user agreement for the phone-as-card (VCP) service: the user ticks the agreement and goes on
 * to choose the card that the service uses.
 */
public class VcpUserAgreeActivity extends SecureActivity {

    public View vbtnext;
    public TextView tvTitleName;
    public Button btnTitleLeft;
    public Button btnTitleRight;
    public ImageView btnNfcUse;

    public MyPreferenceData preferenceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceData = new MyPreferenceData(this);
    }

    public void initViews() {
        tvTitleName.setText(R.string.vcp_user_agree_title);
        btnNfcUse.setSelected(false);
    }

    public void onNfcUseAgreeSelectClicked() {
        btnNfcUse.setSelected(!btnNfcUse.isSelected());
    }

    /** Next: only with the agreement ticked; the agreement is stored and the card list opens. */
    public void onNfcUseAgreeBtnNextClicked() {
        if (!btnNfcUse.isSelected()) {
            UIUtil.singleButtonDialog(this, R.string.app_name, R.string.vcp_user_agree_required, new UserAgreeClickListener(this), false);
            return;
        }
        preferenceData.setIsNFCUseAgree(true);
        preferenceData.commit();
        SHSmartPay.nfcSetting = true;
        Intent intent = new Intent(this, SignInUsableCardListActivity.class);
        // the caller extra that AccountCheckCallback reads
        intent.putExtra(app.text.StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001'), VcpUserAgreeActivity.class.getSimpleName());
        startActivity(intent);
        finish();
    }

    /** Going back before agreeing asks first. */
    public void onTitleLeftClicked() {
        UIUtil.doubleButtonDialog(this, getString(R.string.app_name), getString(R.string.vcp_user_agree_cancel),
                new UserAgreeBackListener(this), android.R.string.ok, null, android.R.string.cancel, false);
    }
}
