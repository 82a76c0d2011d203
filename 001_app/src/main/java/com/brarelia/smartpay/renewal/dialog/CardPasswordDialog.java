package com.brarelia.smartpay.renewal.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The card password dialog: the six digits of the card password are typed on the secure number
 * keypad and shown as six dots. OK hands the screen that opened it the keypad's marks of the
 * password and its encrypted input (RESULT_OK); cancel, close and back hand back RESULT_CANCELED.
 * Base of the generated CardPasswordDialog_, which binds the views and clicks and opens the
 * keypad a moment after the dialog is up.
 */
public class CardPasswordDialog extends SecureActivity {
    /** The typed password as the keypad marks it: its dummy data, a mark a digit (six). */
    public static final String EXTRA_PASSWORD = "cardPassword";
    /** The keypad's encrypted input, which goes to the server as the smart password. */
    public static final String EXTRA_SMART_PWD = "smartPwd";

    static final int PASSWORD_LENGTH = 6;

    Button btnOk;
    Button btnCancel;
    Button btnClose;
    LinearLayout passDialogLayout;
    ImageView iv_pw1;
    ImageView iv_pw2;
    ImageView iv_pw3;
    ImageView iv_pw4;
    ImageView iv_pw5;
    ImageView iv_pw6;

    NFilter nFilter = null;
    /** the keypad's dummy data: a mark a digit typed */
    String password = "";
    String encPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_card_password);

        nFilter = new NFilter(this);
        nFilter.setViewTopLayoutable(false);
        nFilter.setPublicKey(SHSmartPay.nPublicKey);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();

        showDots();
        NFilterShowKeypad();
    }

    /** Opens the secure number keypad for the six digits. */
    void NFilterShowKeypad() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            return;
        }
        nFilter.setFieldName("cardPassword");
        nFilter.setMaxLength(PASSWORD_LENGTH);
        nFilter.setOnClickListener(new NFilterOnClickListener() {
            @Override
            public void onNFilterClick(NFilterTO nFilterTO) {
                nFilterResult(nFilterTO);
            }
        });
        try {
            nFilter.onViewNFilter(NFilter.KEYPADNUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Each key of the keypad: the dots follow the digits typed; with all six the keypad closes. */
    public void nFilterResult(NFilterTO nFilterTO) {
        if (nFilterTO.getFocus() == NFilter.DONEFOCUS || nFilterTO.getFocus() == NFilter.CLOSEFOCUS
                || nFilterTO.getFocus() == NFilter.NEXTFOCUS || nFilterTO.getFocus() == NFilter.PREFOCUS) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        password = nFilterTO.getDummyData() == null ? "" : nFilterTO.getDummyData();
        encPassword = nFilterTO.getEncData() == null ? "" : nFilterTO.getEncData();
        showDots();
        if (password.length() == PASSWORD_LENGTH) {
            nFilter.nFilterClose(View.GONE);
        }
    }

    private void showDots() {
        ImageView[] dots = {iv_pw1, iv_pw2, iv_pw3, iv_pw4, iv_pw5, iv_pw6};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i < password.length() ? R.drawable.card_pw_dot_on : R.drawable.card_pw_dot_off);
        }
    }

    void onCardPassOkClicked() {
        if (password.length() != PASSWORD_LENGTH) {
            UIUtil.singleButtonDialog(this, R.string.card_pw_dialog_title, R.string.card_pw_dialog_need_six, false);
            return;
        }
        nFilter.nFilterClose(View.GONE);
        Intent outIntent = new Intent();
        outIntent.putExtra(EXTRA_PASSWORD, password);
        outIntent.putExtra(EXTRA_SMART_PWD, encPassword);
        // the same answer under the names that TMoneyManagerActivity reads it by (the password, then its smart password)
        outIntent.putExtra(StringDecoder.decodeKeyed("", '1', 'K', '\u0002'), password);
        outIntent.putExtra(StringDecoder.decode("", 'L', '\u0001'), encPassword);
        setResult(Activity.RESULT_OK, outIntent);
        finish();
    }

    void onCardPassCancelClicked() {
        cancel();
    }

    void onCardCloseClicked() {
        cancel();
    }

    /** A touch on the dots opens the keypad again. */
    void onPassDialogLayoutClicked() {
        NFilterShowKeypad();
    }

    private void cancel() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
        } else {
            cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }
}
