package com.brarelia.smartpay.renewal.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.AccessibilityChecker;
import app.text.StringDecoder;

public class AuthCertInputDialog extends SecureActivity {
    private static String LOG_TAG = AuthCertInputDialog.class.getSimpleName();
    private Context mContext;
    InputMethodManager imm;

    private static String personalIdNo = StringDecoder.decode(".+kl", '\u0016', '\0');

    NFilter nFilter = null;

    EditText etDob;
    EditText etPID;
    String encPID;

    private void initView() {
        etDob = (EditText) findViewById(R.id.et_personal_id_no1);
        etDob.setContentDescription(StringDecoder.decode("\uc7d8\ubad7\ub3cb\ub736\ubb60\ud50fs\uc433q\u0007\uc662\ub87dm\uc654\ub6f3",
                '\u0092', '\u0005'));
        etDob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
                }
                imm.showSoftInputFromInputMethod(etDob.getWindowToken(), InputMethodManager.SHOW_FORCED);
                return false;
            }
        });
        etDob.addTextChangedListener(mWatcher);

        etPID = (EditText) findViewById(R.id.et_personal_id_no2);
        etPID.setContentDescription(StringDecoder.decodeExtended("\uc8bc\ubbbd\ub4b3\ub820\ubc4c\ud5fde\ub46bg\u007f\uc75a\ub977k\uc752\ub7f3|o",
                '\u00a8', '\u00e8', '\u0002') + getString(R.string.content_desc_common_security_keyboard));
        etPID.setInputType(InputType.TYPE_NULL);
        etPID.setTransformationMethod(new PasswordTransformationMethod());
        etPID.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        etPID.setText("");
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(etDob.getWindowToken(), 0);
                        }
                        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                            nFilter.nFilterClose(View.GONE);

                        }
                        nFilter.setFieldName(StringDecoder.decodeExtended("ts69", '\u00d5', 'R', '\u0002'));
                        nFilter.setMaxLength(7);
                        nFilter.setOnClickListener(new NFilterOnClickListener() {
                            @Override
                            public void onNFilterClick(NFilterTO nFilterTO) {
                                nFilterResult(nFilterTO);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    nFilter.onViewNFilter(-2516352365369848050L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        break;
                }
                return false;
            }
        });
        etPID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etPID.setText("");
                    hideAllSoftInputKeyPad();
                    if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                        nFilter.nFilterClose(View.GONE);
                    }
                    nFilter.setFieldName(StringDecoder.decode("\u0006\u0005GJ", '\u0015', '\u0003'));
                    nFilter.setMaxLength(7);
                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            nFilterResult(nFilterTO);
                        }
                    });

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                nFilter.onViewNFilter(-2516352365369848050L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                }
            }
        });
        etPID.addTextChangedListener(mWatcher);

        Button closeButton = (Button) findViewById(R.id.dialog_btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDob.setText("");
                etPID.setText("");
                hideAllSoftInputKeyPad();
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
                }
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        Button okButton = (Button) findViewById(R.id.dialog_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
                }

                Intent outIntent = new Intent();
                if (etDob.length() == 6 && etPID.length() == 7) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etDob.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(etPID.getWindowToken(), 0);
                    }
                    if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                        nFilter.nFilterClose(View.GONE);
                    }
                    outIntent.putExtra(StringDecoder.decode("WkhgWvnZfpa|qrn\u0001RT", '\u0085', '\u0004'),
                            etDob.getText().toString());
                    outIntent.putExtra(StringDecoder.decode("dvqn\\yoYckZsX`Toba[k;<", '`', '\u0001'), encPID);
                    setResult(Activity.RESULT_OK, outIntent);
                } else {
                    setResult(Activity.RESULT_OK, outIntent);
                }
                finish();
            }
        });
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (s.length()) {
                case 6:
                    if (etDob.isFocused()) {
                        hideAllSoftInputKeyPad();
                        if (!AccessibilityChecker.isAccessibilityEnabled(mContext)) {
                            etPID.requestFocus();
                        }
                    }
                    break;
                case 7:
                    if (etPID.isFocused()) {
                        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                            nFilter.nFilterClose(View.GONE);
                        }
                        hideAllSoftInputKeyPad();
                    }
                    break;
            }
        }
    };

    public void hideAllSoftInputKeyPad() {
        imm.hideSoftInputFromWindow(etDob.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPID.getWindowToken(), 0);
    }

    public void nFilterResult(NFilterTO nFilterTO) {
        String retENC = "";
        String retMASK = "";
        if (nFilterTO.getFocus() == 660169175562888022L) {
            nFilter.nFilterClose(View.GONE);
        } else if (nFilterTO.getFocus() == 7265331176354107495L) {
            nFilter.nFilterClose(View.GONE);
        } else if (nFilterTO.getFocus() == -5743565934200411539L) {
            nFilter.nFilterClose(View.GONE);
        } else {
            if (nFilterTO.getEncData() != null) {
                retENC = nFilterTO.getEncData();
                retMASK = nFilterTO.getDummyData();
            }
            switch (retMASK.length()) {
                case 0:
                    retMASK = "";
                    break;
                case 1:
                    retMASK = StringDecoder.decode("\u2656", '\u0087', '\u0003');
                    break;
                case 2:
                    retMASK = StringDecoder.decode("\u2435\u2434", '\u00cd', '\u0005');
                    break;
                case 3:
                    retMASK = StringDecoder.decode("\u2461\u2460\u245f", '\u00b7', '\u0005');
                    break;
                case 4:
                    retMASK = StringDecoder.decode("\u26e1\u26e2\u26e3\u26e4", '\u0089', '\u0002');
                    break;
                case 5:
                    retMASK = StringDecoder.decodeExtended("\u2683\u2684\u2685\u2686\u2687", 'o', 'E', '\u0003');
                    break;
                case 6:
                    retMASK = StringDecoder.decode("\u25ab\u25aa\u25a9\u25a8\u25a7\u25a6", '\u0012', '\u0005');
                    break;
                case 7:
                    retMASK = StringDecoder.decode("\u259c\u259b\u259a\u2599\u2598\u2597\u2596", '\u0011', '\0');
                    break;
                case 8:
                    retMASK = StringDecoder.decode("\u251e\u251d\u251c\u251b\u251a\u2519\u2518\u2517", ';', '\0');
                    break;
                case 9:
                    retMASK = StringDecoder.decodeExtended("\u26f3\u26f4\u26f5\u26f6\u26f7\u26f8\u26f9\u26fa\u26fb", 'S',
                            '\u00d1', '\u0003');
                    break;
                case 10:
                    retMASK = StringDecoder.decodeExtended("\u262e\u262f\u2630\u2631\u2632\u2633\u2634\u2635\u2636\u2637",
                            '\u0085', '&', '\u0002');
                    break;
                case 11:
                    retMASK = StringDecoder.decode("\u250d\u250c\u250b\u250a\u2509\u2508\u2507\u2506\u2505\u2504\u2503",
                            'a', '\u0005');
                    break;

                case 12:
                    retMASK = StringDecoder.decodeExtended("\u249f\u249e\u249d\u249c\u249b\u249a\u2499\u2498\u2497\u2496\u2495\u2494",
                            '\u00fe', '2', '\u0001');
                    break;
                case 13:
                    retMASK = StringDecoder.decode("\u2691\u2692\u2693\u2694\u2695\u2696\u2697\u2698\u2699\u269a\u269b\u269c\u269d",
                            '\u00c2', '\u0003');
                    break;
                default:
                    break;
            }
            if (new String(nFilterTO.getFieldName())
                    .equals(StringDecoder.decodeExtended("\u0003\u0002DG", '\u00fc', '\u0014', '\u0003'))) {
                etPID.setText(retMASK);
                encPID = retENC;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
            nFilter.nFilterClose(View.GONE);
        } else {
            // back
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_auth_cert_input);

        mContext = this;

        nFilter = new NFilter(this);
        nFilter.setViewTopLayoutable(false);

        nFilter.setPublicKey(SHSmartPay.nPublicKey);
        nFilter.setPlainDataEnable(true);
        nFilter.setNoPadding(true);
        nFilter.registerReceiver();

        imm = (InputMethodManager) getSystemService(StringDecoder.decode("PTUYWANESFL@", '\u00dc', '\0'));

        initView();

        View layout = findViewById(R.id.ll_auth_cert_dialog);
        layout.setContentDescription(StringDecoder.decodeExtended("\uc99c\ubc9d\ub593\ub900\ubd2c\ud6dd\uba22H\uc82d\ub8ce\ud61eL\uc9a8\uc39a\uc38a\uc6d3_R\uc5fe\uba6f",
                '\u00ce', '.', '\u0002'));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (nFilter != null) {
            nFilter.unregisterReceiver();
        }
    }
}
