package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.PayCodeClickListener;
import app.payment.PayCodeConfirmListener;
import app.payment.PayCodeTitleClickListener;
import app.payment.PinCodeTextWatcher;

public final class PaymentPayCodeActivity_
    extends PaymentPayCodeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        etPayCode = ((EditText) hasViews.findViewById(R.id.et_pay_code));
        iv_pw1 = ((ImageView) hasViews.findViewById(R.id.iv_pw1));
        iv_pw2 = ((ImageView) hasViews.findViewById(R.id.iv_pw2));
        iv_pw3 = ((ImageView) hasViews.findViewById(R.id.iv_pw3));
        iv_pw4 = ((ImageView) hasViews.findViewById(R.id.iv_pw4));
        iv_pw5 = ((ImageView) hasViews.findViewById(R.id.iv_pw5));
        iv_pw6 = ((ImageView) hasViews.findViewById(R.id.iv_pw6));
        iv_pw7 = ((ImageView) hasViews.findViewById(R.id.iv_pw7));
        View view_btnConfirm = hasViews.findViewById(R.id.btn_confirm);
        View view_btnQrCode = hasViews.findViewById(R.id.btn_qr_code);
        if (btnTitleLeft!= null) {
            btnTitleLeft.setOnClickListener(new PayCodeTitleClickListener(this));
        }
        if (view_btnConfirm!= null) {
            view_btnConfirm.setOnClickListener(new PayCodeConfirmListener(this));
        }
        if (view_btnQrCode!= null) {
            view_btnQrCode.setOnClickListener(new PayCodeClickListener(this));
        }
        if (etPayCode!= null) {
            etPayCode.addTextChangedListener(new PinCodeTextWatcher(this));
        }
    }

    public static PaymentPayCodeActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentPayCodeActivity_.IntentBuilder_(context);
    }

    public static PaymentPayCodeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PaymentPayCodeActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentPayCodeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PaymentPayCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentPayCodeActivity_.class);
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

}
