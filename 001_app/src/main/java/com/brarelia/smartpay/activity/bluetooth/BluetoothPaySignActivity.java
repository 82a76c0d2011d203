package com.brarelia.smartpay.activity.bluetooth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;
import app.payment.BluetoothSignConfirmListener;
import app.payment.BluetoothSignCancelListener;

public class BluetoothPaySignActivity extends SecureActivity implements View.OnClickListener {
    public final static String LOG_TAG = BluetoothPaySignActivity.class.getSimpleName();

    private Button titleLeftButton;
    private Button titleRightButton;

    private TextView titleText;

    private APICaller apiCaller = null;

    private SHSmartPay app;

    private ImageView acceptCheckBox;

    private View titleBar;

    public boolean selectState = false;

    // Builds an intent from encoded strings and starts it in a new task
    public final void launchControlAppIntent() {
        Intent intent = new Intent(StringDecoder.decode("",
                '?', '\u00e5', '\0'));
        intent.addCategory(StringDecoder.decode("", '\u00a6', '{', '\u0001'));
        Uri uri = Uri.parse(StringDecoder.transformInterned("", ')', '\u0002'));
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Override
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bluetooth_pay_sign);

        apiCaller = new APICaller(this);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // use method for Acvitiy
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////

    public final void closeScreen() {
        this.finish();
    }

    private void initViews() {
        // header start
        titleBar = findViewById(R.id.bluetooth_title_bar);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title);
        setTitleText(titleText,
                getResources().getString(R.string.bluetooth_pay_title));

        titleRightButton = (Button) titleBar.findViewById(R.id.btn_title_right);
        titleRightButton.setVisibility(View.GONE);

        titleLeftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
        titleLeftButton.setOnClickListener(this);
        titleLeftButton.setText(R.string.cancel);
        titleLeftButton
                .setBackgroundResource(R.drawable.btn_titlebar_normal);

        // header end

        // body start
        ((ImageButton) findViewById(R.id.btn_next)).setOnClickListener(this);

        acceptCheckBox = (ImageView) findViewById(R.id.cb_accept_bluetooth_terms1);
        acceptCheckBox.setOnClickListener(this);
        acceptCheckBox.setSelected(false);
        // body end

        app = (SHSmartPay) this.getApplication();
    }

    private boolean isAgreementChecked() {
        boolean isReturn = false;

        if (acceptCheckBox.isSelected() == false) {
            UIUtil.singleButtonDialog(this, R.string.app_name,
                    R.string.bluetooth_pay_check_agree01, false);
        } else {
            isReturn = true;
        }

        return isReturn;
    }

    public void nextProcess() {

        String title = getString(R.string.bluetooth_pay_title);
        String message = getString(R.string.bluetooth_pay_controlapp_noinstall);
        BluetoothSignConfirmListener listener = new BluetoothSignConfirmListener(this);
        BluetoothSignCancelListener cancelListener = new BluetoothSignCancelListener(this);
        UIUtil.doubleButtonDialog(this, title, message, listener,
                R.string.btn_yes, cancelListener, R.string.btn_no, true, null, false);

    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Implement View.OnClickListener
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left: {
                this.onBackPressed();
            }
            break;
            case R.id.btn_next: {
                if (isAgreementChecked() == true) {
                    nextProcess();
                }
            }
            break;
            case R.id.cb_accept_bluetooth_terms1: {
                selectState = !v.isSelected();
                v.setSelected(selectState);
            }
            break;
        }
    }

}
