package com.brarelia.smartpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.payment.ConfirmJoinDialogListener;
import app.payment.EventCodeClickListener;
import app.payment.FinishWithTransitionListener;
import app.payment.JoinDialogHolder;
import app.payment.NextButtonTouchForwarder;
import app.payment.PasswordConfirmClickListener;
import app.payment.PasswordFieldTouchListener;
import app.payment.PasswordFieldTouchListener2;
import app.payment.PasswordFocusListener4;
import app.payment.PasswordFocusListener5;
import app.payment.PasswordTextWatcher3;
import app.payment.PaymentExpirySpinnerListener;
import app.payment.PaymentPwdCallback;
import app.payment.PublicKeyCallback2;
import app.payment.RecommendEventCallback;
import app.payment.SignInOptionClickListener;
import app.payment.StopAwareThread;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.request.appcard.CompJoinRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GetRcmEvtRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * Sign-in: the user sets the payment password (entered twice on the secure keypad) and the join is
 * completed with the server; a recommender's event code may follow, then the usable cards are chosen.
 */
public class SignInEnterPWAndSignByTmActivity extends SecureActivity implements View.OnClickListener {

    public static final String TAG = SignInEnterPWAndSignByTmActivity.class.getSimpleName();

    /** the app's watch thread, run by the screens that start it */
    public static StopAwareThread workerThread = null;
    private int threshold = 0;

    public Context context;
    public MyPreferenceData preferenceData;
    public NFilter nFilter;
    private APICaller apiCaller;
    private InputMethodManager inputMethodManager;

    /** the payment password */
    public EditText security_reg_payment_pwd_et;
    private EditText nextEdit;
    /**
     * the keypad's plain data of each field: its enciphered bytes of each key, the same for the same
     * digits, so the two entries compare (the fields show a mark a digit)
     */
    private String passwordPlain = "";
    private String nextPlain = "";
    private String passwordEncData = "";

    /** how long a payment code stays valid (3, 2 or 1 minutes), stored as it is chosen */
    public Spinner payment_expirate_time;
    /** the payment password's lock state as stored */
    public String paymentPwdLockState;

    /** the recommender's event code dialog */
    public Dialog recommendDialog;
    public String inputText = "";
    public TextView errorMessageText;
    public TextView recommendResultText;
    private View hintLayout;
    private View errorLayout;
    private View resultLayout;
    private View resultFailView;
    private Button recommendNextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_enter_pw);
        context = this;
        preferenceData = new MyPreferenceData(this);
        apiCaller = new APICaller(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        nFilter = new NFilter(this);
        nFilter.setViewTopLayoutable(false);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();
        new PublicKeyCallback2(this).onComplete(0, SHSmartPay.nPublicKey);

        View titleBar = findViewById(R.id.ic_title_bar);
        setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.activity_title_001);
        titleBar.findViewById(R.id.btn_title_left).setOnClickListener(this);

        security_reg_payment_pwd_et = (EditText) findViewById(R.id.et_signin_pw);
        nextEdit = (EditText) findViewById(R.id.et_signin_pw_confirm);
        security_reg_payment_pwd_et.setOnFocusChangeListener(new PasswordFocusListener4(this));
        security_reg_payment_pwd_et.setOnTouchListener(new PasswordFieldTouchListener2(this));
        security_reg_payment_pwd_et.addTextChangedListener(new PasswordTextWatcher3(this));
        nextEdit.addTextChangedListener(new PasswordTextWatcher3(this));
        nextEdit.setOnFocusChangeListener(new PasswordFocusListener5(this));
        nextEdit.setOnTouchListener(new PasswordFieldTouchListener(this));

        payment_expirate_time = (Spinner) findViewById(R.id.payment_expirate_time);
        payment_expirate_time.setOnItemSelectedListener(new PaymentExpirySpinnerListener(this));

        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.tv_signin_next).setOnTouchListener(new NextButtonTouchForwarder(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
            return;
        }
        UIUtil.doubleButtonDialog(this, getString(R.string.activity_title_001), getString(R.string.signin_pw_leave),
                new FinishWithTransitionListener(this), R.string.ok, null, R.string.cancel, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_next:
                if (checkPassword()) {
                    if (isPasswordChange()) {
                        requestAddPayPwd();
                    } else {
                        requestCompJoin();
                    }
                }
                break;
        }
    }

    /** Both passwords given, six digits, and the same; otherwise a dialog tells which. */
    public boolean checkPassword() {
        int message = 0;
        if (passwordPlain.length() == 0) {
            message = R.string.signin_pw_empty;
        } else if (security_reg_payment_pwd_et.length() < 6) {
            message = R.string.signin_pw_short;
        } else if (nextPlain.length() == 0) {
            message = R.string.signin_pw_confirm_empty;
        } else if (!passwordPlain.equals(nextPlain)) {
            message = R.string.signin_pw_mismatch;
        }
        if (message != 0) {
            UIUtil.singleButtonDialog(this, R.string.dialog_common_result_error_title, message, false);
            return false;
        }
        return true;
    }

    /** Reads the payment password's lock state back from the preferences once it is stored. */
    public void setPreferencePaymentPwdLockState() {
        paymentPwdLockState = preferenceData.getPaymentPwdLockState();
    }

    /**
     * Opened by the password change (111 from the settings, 112 a change and 114 an unlock from
     * outside, under the code's name that ChangePasswordCallback and ChangePwResponseCallback use):
     * the new password is set rather than a join.
     */
    public boolean isPasswordChange() {
        int code = getIntent().getIntExtra(StringDecoder.decodeAlternate("", '\u001e', '2', '\u0001'), 0);
        return code == 111 || code == 112 || code == 114;
    }

    /** Sets the new payment password from the keypad at the server; PaymentPwdCallback answers. */
    public void requestAddPayPwd() {
        try {
            AddPayPwdRequest request = new AddPayPwdRequest(this);
            request.setSmartPwd(passwordEncData);
            apiCaller.sendRequest(request, true, new PaymentPwdCallback(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** Completes the join with the payment password from the keypad. */
    public void requestCompJoin() {
        try {
            CompJoinRequest request = new CompJoinRequest(this);
            request.setSmartPwd(passwordEncData);
            request.setIsTmoney(0);
            request.setIsTm("N");
            apiCaller.sendRequest(request, true, new JoinDialogHolder(this));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /** The join is complete: the usable cards are chosen next. */
    public static void handleJoinResult(SignInEnterPWAndSignByTmActivity activity, boolean joined, String isPopSv) {
        if (!joined) {
            return;
        }
        Intent intent = new Intent(activity, SignInUsableCardListActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.putExtra("isPopSv", isPopSv);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        activity.finish();
    }

    /** The join-dialog listeners' form of {@link #handleJoinResult}. */
    public void transitionIntro(boolean joined, String isPopSv) {
        handleJoinResult(this, joined, isPopSv);
    }

    /**
     * After the join: the recommender's event code, which may be skipped. The dialog's layout holds
     * its own title, message and three buttons' texts; the text and listener arguments are not read.
     */
    public void addFriendthreeButtonCustomDialog(Context context, String title, String message, String confirmText,
            String nextText, String skipText, boolean cancelable, DialogInterface.OnClickListener listener, String isPopSv) {
        recommendDialog = new Dialog(context);
        recommendDialog.setContentView(R.layout.dialog_signin_recommend);
        recommendDialog.setCancelable(cancelable);
        EditText codeInput = (EditText) recommendDialog.findViewById(R.id.et_recommend_code);
        errorMessageText = (TextView) recommendDialog.findViewById(R.id.tv_recommend_error);
        recommendResultText = (TextView) recommendDialog.findViewById(R.id.tv_recommend_result);
        hintLayout = recommendDialog.findViewById(R.id.ll_recommend_hint);
        errorLayout = recommendDialog.findViewById(R.id.ll_recommend_error);
        resultLayout = recommendDialog.findViewById(R.id.ll_recommend_result);
        resultFailView = recommendDialog.findViewById(R.id.iv_recommend_fail);
        recommendNextButton = (Button) recommendDialog.findViewById(R.id.btn_recommend_next);
        recommendNextButton.setEnabled(false);
        recommendDialog.findViewById(R.id.btn_recommend_confirm).setOnClickListener(new PasswordConfirmClickListener(this, codeInput, isPopSv));
        recommendNextButton.setOnClickListener(new EventCodeClickListener(this, isPopSv));
        recommendDialog.findViewById(R.id.btn_recommend_skip).setOnClickListener(new SignInOptionClickListener(this, isPopSv));
        recommendDialog.show();
    }

    /** Checks (mode 0) or registers (mode 1) the typed event code; the reply hands on {@code isPopSv}. */
    public void eventCodeAdd(int mode, String isPopSv) {
        try {
            GetRcmEvtRequest request = new GetRcmEvtRequest(this);
            request.setRcmCode(inputText);
            request.setIsReqCode(mode);
            apiCaller.sendRequest(request, true, new RecommendEventCallback(this, mode, isPopSv));
        } catch (Exception e) {
            L.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void hideAllSoftInputKeyPad() {
        inputMethodManager.hideSoftInputFromWindow(security_reg_payment_pwd_et.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(nextEdit.getWindowToken(), 0);
    }

    /** The keypad's answer: a key for the field that has the focus, or its close/next keys. */
    public void nFilterResult(NFilterTO returnTO) {
        if (returnTO.getEncData() == null) {
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
            }
            return;
        }
        String plain = returnTO.getPlainData() == null ? "" : returnTO.getPlainData();
        if (security_reg_payment_pwd_et.isFocused()) {
            passwordPlain = plain;
            passwordEncData = returnTO.getEncData();
            security_reg_payment_pwd_et.setTransformationMethod(new PasswordTransformationMethod());
            security_reg_payment_pwd_et.setText(returnTO.getDummyData());
        } else {
            nextPlain = plain;
            nextEdit.setTransformationMethod(new PasswordTransformationMethod());
            nextEdit.setText(returnTO.getDummyData());
        }
    }

    public static int getThreshold(SignInEnterPWAndSignByTmActivity activity) {
        return activity.threshold;
    }

    public static NFilter getNFilter(SignInEnterPWAndSignByTmActivity activity) {
        return activity.nFilter;
    }

    public static EditText getPasswordEdit(SignInEnterPWAndSignByTmActivity activity) {
        return activity.security_reg_payment_pwd_et;
    }

    public static EditText getNextEdit(SignInEnterPWAndSignByTmActivity activity) {
        return activity.nextEdit;
    }

    public static InputMethodManager getInputMethodManager(SignInEnterPWAndSignByTmActivity activity) {
        return activity.inputMethodManager;
    }

    public static String getEventCode(SignInEnterPWAndSignByTmActivity activity) {
        return activity.inputText;
    }

    public static View getHintLayout(SignInEnterPWAndSignByTmActivity activity) {
        return activity.hintLayout;
    }

    public static View getErrorLayout(SignInEnterPWAndSignByTmActivity activity) {
        return activity.errorLayout;
    }

    public static View getResultLayout(SignInEnterPWAndSignByTmActivity activity) {
        return activity.resultLayout;
    }

    public static View getResultFailView(SignInEnterPWAndSignByTmActivity activity) {
        return activity.resultFailView;
    }

    public static Button getRecommendNextButton(SignInEnterPWAndSignByTmActivity activity) {
        return activity.recommendNextButton;
    }
}
