package com.brarelia.smartpay.activity.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import app.payment.BluetoothPaymentCancelListener;
import app.payment.BluetoothPaymentTextWatcher;
import app.payment.BluetoothTouchListener;
import app.payment.NFilterClickListener;
import app.payment.PayCardListCallback;
import app.payment.PaymentErrorDialogs;
import app.payment.ResultFinishClickListener;
import app.payment.ViewFilterRunnable;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListBrareLiaRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetOtcBtRequest;
import kr.co.dorrivio.smartpay.api.response.GetOtcSpayResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The Bluetooth payment's information screen that the Bluetooth control app opens for a result: the
 * payment password typed on the secure keypad, the user's first card that pays gets its payment code for
 * the terminal from the server; done, the control app gets RESULT_OK.
 */
public class BluetoothPaymentInfoActivity extends SecureActivity {

    public static final String EXTRA_TERMINAL = "terminal";
    private static final String TAG = BluetoothPaymentInfoActivity.class.getSimpleName();

    public EditText inputView;
    public View touchView;

    private NFilter nFilter;
    private SHSmartPay smartPay;
    private String terminal;
    /** the secure keypad's encrypted input, sent in place of the field's marks */
    private String keypadPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_payment_info);
        setTitleText((TextView) findViewById(R.id.tv_title), R.string.bluetooth_pay_title);
        smartPay = (SHSmartPay) getApplication();
        terminal = getIntent().getStringExtra(EXTRA_TERMINAL);

        inputView = (EditText) findViewById(R.id.et_payment_pw);
        touchView = inputView;
        inputView.setOnTouchListener(new BluetoothTouchListener(this));
        inputView.addTextChangedListener(new BluetoothPaymentTextWatcher(this));

        nFilter = new NFilter(this);
        nFilter.setPlainDataEnable(true);
        nFilter.setOnClickListener(new NFilterClickListener(this));

        Button back = (Button) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    @Override
    public void onBackPressed() {
        UIUtil.doubleButtonDialog(this, R.string.bluetooth_pay_title, R.string.payment_info_auth_cancel_msg, new BluetoothPaymentCancelListener(this), false);
    }

    /** The secure keypad's result: the field shows a mark a digit, the server gets the keypad's encrypted input. */
    public void nFilterResult(NFilterTO to) {
        if (to.getFocus() == NFilter.DONEFOCUS || to.getFocus() == NFilter.CLOSEFOCUS
                || to.getFocus() == NFilter.NEXTFOCUS || to.getFocus() == NFilter.PREFOCUS) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        keypadPassword = to.getEncData();
        inputView.setText(to.getDummyData());
    }

    /** The payment password typed, the user's first card that pays gets its code for the terminal. */
    public void onConfirm() {
        String typed = inputView.getText().toString();
        if (typed.length() == 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, getString(R.string.payment_info_auth_empty_pwd), false);
            return;
        }
        final String password = keypadPassword != null ? keypadPassword : typed;
        try {
            new APICaller(this).sendRequest(new GetListBrareLiaRequest(this), true, new PayCardListCallback(this, new PayCardListCallback.PayCardReceiver() {
                @Override
                public void onPayCard(Card card) {
                    requestOtc(card, password);
                }
            }));
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    /** The card's code for the terminal, the payment password checked by the server. */
    private void requestOtc(Card card, String password) {
        try {
            GetOtcBtRequest request = new GetOtcBtRequest(this);
            request.setCardID(String.valueOf(card.getCardID()));
            request.setPayPWD(password);
            request.setQipIf(terminal);
            new APICaller(this).sendRequest(request, true, new APICaller.Callback() {
                @Override
                public void onComplete(int code, String body) {
                    GetOtcSpayResponse response = GetOtcSpayResponse.parseWithJSON(body, GetOtcSpayResponse.class);
                    if (response == null) {
                        UIUtil.singleButtonDialog(BluetoothPaymentInfoActivity.this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
                    } else if (response.getResultCode() == 0) {
                        UIUtil.singleButtonDialog(BluetoothPaymentInfoActivity.this, R.string.bluetooth_pay_title,
                                getString(R.string.bluetooth_payment_sent), new ResultFinishClickListener(BluetoothPaymentInfoActivity.this), false);
                    } else if (response.getResultCode() == 4201) {
                        inputView.setText("");
                        PaymentErrorDialogs.wrongPassword(BluetoothPaymentInfoActivity.this, response.getResultMsg(), response.getErrCntToday(), response.getErrCnt());
                    } else {
                        UIUtil.singleButtonDialog(BluetoothPaymentInfoActivity.this, R.string.bluetooth_pay_title, String.valueOf(response.getResultMsg()), false);
                    }
                }

                @Override
                public void onFailure(String message) {
                    UIUtil.singleButtonDialog(BluetoothPaymentInfoActivity.this, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
                }
            });
        } catch (Exception e) {
            L.e(TAG, String.valueOf(e));
        }
    }

    /**
     * A touch on the password field: the field is emptied and the secure keypad, with the server's key
     * (asked of the server first when this process has none), shown instead of the soft one.
     */
    public static void handleTouchDown(final BluetoothPaymentInfoActivity activity, final View view) {
        if (SHSmartPay.nPublicKey == null) {
            NewMainActivity.withKeypadKey(activity, new Runnable() {
                @Override
                public void run() {
                    handleTouchDown(activity, view);
                }
            });
            return;
        }
        activity.inputView.setText("");
        activity.keypadPassword = null;
        activity.nFilter.setPublicKey(SHSmartPay.nPublicKey);
        activity.nFilter.setFieldName("payPwd");
        activity.nFilter.setMaxLength(6);
        view.post(new ViewFilterRunnable(activity));
    }

    public static NFilter getNFilter(BluetoothPaymentInfoActivity activity) {
        return activity.nFilter;
    }

    public static SHSmartPay getSmartPay(BluetoothPaymentInfoActivity activity) {
        return activity.smartPay;
    }
}
