package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.text.StringDecoder;
import app.payment.TitleRightClickListener3;
import app.payment.PaymentPwWatcher;
import app.payment.TitleLeftClickListener4;
import app.payment.ConfirmClickListener2;
import app.payment.AuthLeftTitleClickListener;
import app.payment.PaymentPwTouchListener2;
import app.payment.AuthLaunchRunnable;
import app.payment.TitleRightListener;

public final class AppCardOnLineAuth_ extends AppCardOnLineAuth implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier;

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AppCardOnLineAuth_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AppCardOnLineAuth_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }

    public AppCardOnLineAuth_() {
        this.notifier = new OnViewChangedNotifier();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initInputMethod(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    // Registers for view binding and looks up the system service by its encoded name.
    private void initInputMethod(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.imm = (InputMethodManager) getSystemService(StringDecoder.transformInterned("dhimkUbYgZ`T", ',', '\u0000'));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.ll_login_auth = (LinearLayout) hasViews.findViewById(R.id.ll_login_auth);
        this.ll_login_success = (LinearLayout) hasViews.findViewById(R.id.ll_login_success);
        this.ll_auth = (TableRow) hasViews.findViewById(R.id.ll_auth_area);
        this.llBottomMenuLayout = (LinearLayout) hasViews.findViewById(R.id.ll_main_bottom_menu_container);
        this.etPaymentPwd = (EditText) hasViews.findViewById(R.id.tv_payment_pw_input);
        this.tvTitleName = (TextView) hasViews.findViewById(R.id.tv_title);
        this.btnTitleLeft = (Button) hasViews.findViewById(R.id.btn_title_left);
        this.btnTitleRight = (Button) hasViews.findViewById(R.id.btn_title_right);
        this.tr_pwd = (TableRow) hasViews.findViewById(R.id.ll_pwd);
        this.btnTitleLeftTxt = (Button) hasViews.findViewById(R.id.btn_title_left_txt);
        this.btnTitleRightTxt = (Button) hasViews.findViewById(R.id.btn_title_right_txt);
        this.sp_paymentMethod = (Spinner) hasViews.findViewById(R.id.sp_payment_method);
        View view_next = hasViews.findViewById(R.id.btn_next);
        View view_submit = hasViews.findViewById(R.id.btn_confirm);
        if (this.btnTitleLeft != null) {
            this.btnTitleLeft.setOnClickListener(new TitleLeftClickListener4(this));
        }
        if (this.btnTitleLeftTxt != null) {
            this.btnTitleLeftTxt.setOnClickListener(new AuthLeftTitleClickListener(this));
        }
        if (this.btnTitleRightTxt != null) {
            this.btnTitleRightTxt.setOnClickListener(new TitleRightClickListener3(this));
        }
        if (view_next != null) {
            view_next.setOnClickListener(new TitleRightListener(this));
        }
        if (view_submit != null) {
            view_submit.setOnClickListener(new ConfirmClickListener2(this));
        }
        if (this.etPaymentPwd != null) {
            this.etPaymentPwd.setOnTouchListener(new PaymentPwTouchListener2(this));
        }
        TextView tvParmentPwd = (TextView) hasViews.findViewById(R.id.tv_payment_pw_input);
        if (tvParmentPwd != null) {
            tvParmentPwd.addTextChangedListener(new PaymentPwWatcher(this));
        }
    }

    // Runs the parent's keypad display on the UI thread after a short delay.
    @Override
    public void nFilterShowKeypad() {
        UiThreadExecutor.runTask("", new AuthLaunchRunnable(this), 100);
    }

    // Lets the delayed task call the parent implementation.
    public static void superShowKeypad(AppCardOnLineAuth_ activity) {
        activity.super$nFilterShowKeypad();
    }

    private void super$nFilterShowKeypad() {
        super.nFilterShowKeypad();
    }
}
