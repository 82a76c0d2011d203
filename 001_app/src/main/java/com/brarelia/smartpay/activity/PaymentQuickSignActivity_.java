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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.NaverPaymentTouchListener;
import app.payment.QuickSignRunnable;
import app.payment.QuickSignTitleClickListener;
import app.text.StringDecoder;
import app.payment.QuickSignConfirmListener;
import app.payment.NaverPaymentCodeWatcher;

public final class PaymentQuickSignActivity_
    extends PaymentQuickSignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Lets the delayed keypad task run the superclass implementation.
    public static void accessSuperNFilterShowKeypad(PaymentQuickSignActivity_ activity) {
        activity.superNFilterShowKeypad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_naver_payment_pay_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(StringDecoder.decode("", 'p', '\u0001')));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitleName = ((TextView) hasViews.findViewById(R.id.tv_title));
        paycode = ((EditText) hasViews.findViewById(R.id.et_naver_payment_code));
        btnok = ((Button) hasViews.findViewById(R.id.btn_confirm));
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        btnTitleRight = ((Button) hasViews.findViewById(R.id.btn_title_right));
        mTitleBadgeNew = ((ImageView) hasViews.findViewById(R.id.title_badge_new));
        llBottomMenuLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_main_bottom_menu_container));
        if (btnTitleLeft!= null) {
            btnTitleLeft.setOnClickListener(new QuickSignTitleClickListener(this));
        }
        if (btnok!= null) {
            btnok.setOnClickListener(new QuickSignConfirmListener(this));
        }
        if (paycode!= null) {
            paycode.setOnTouchListener(new NaverPaymentTouchListener(this));
        }
        TextView view_et_naver_payment_codes_input = ((TextView) hasViews.findViewById(R.id.et_naver_payment_code));
        if (view_et_naver_payment_codes_input!= null) {
            view_et_naver_payment_codes_input.addTextChangedListener(new NaverPaymentCodeWatcher(this));
        }
        initViews();
    }

    public static PaymentQuickSignActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentQuickSignActivity_.IntentBuilder_(context);
    }

    public static PaymentQuickSignActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PaymentQuickSignActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void nFilterShowKeypad() {
        UiThreadExecutor.runTask("", new QuickSignRunnable(this), 100);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentQuickSignActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PaymentQuickSignActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentQuickSignActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    private void superNFilterShowKeypad() {
        super.nFilterShowKeypad();
    }

}
