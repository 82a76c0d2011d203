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
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.PrepaidLeftClickListener;
import app.payment.PrepaidTitleRightClickListener;
import app.text.StringDecoder;

public final class PaymentInfoPrepaidActivity_ extends PaymentInfoPrepaidActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initInputManager(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInputManager(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.imm = (InputMethodManager) getSystemService(StringDecoder.decrypt("", '|', '\u0001'));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTitleName = (TextView) hasViews.findViewById(R.id.tv_title);
        this.ivTitle = (ImageView) hasViews.findViewById(R.id.iv_title_img);
        this.btnTitleLeft = (Button) hasViews.findViewById(R.id.btn_title_left);
        this.btnTitleRight = (Button) hasViews.findViewById(R.id.btn_title_right);
        this.rowPW = (TableRow) hasViews.findViewById(R.id.ll_pwd);
        this.tvTitleAuthPay = (TextView) hasViews.findViewById(R.id.tv_phone_auth_pay_title);
        this.tvTitleRegDate = (TextView) hasViews.findViewById(R.id.tv_phone_auth_reg_date_title);
        this.tvTitlePayType = (TextView) hasViews.findViewById(R.id.tv_card_name_title);
        this.trCardNum = (TableRow) hasViews.findViewById(R.id.tr_card_num);
        View view_btn_next = hasViews.findViewById(R.id.btn_next);
        if (this.btnTitleLeft != null) {
            this.btnTitleLeft.setOnClickListener(new PrepaidLeftClickListener(this));
        }
        if (view_btn_next != null) {
            view_btn_next.setOnClickListener(new PrepaidTitleRightClickListener(this));
        }
        if (this.btnTitleRight != null) {
            this.btnTitleRight.setOnClickListener(new PrepaidTitleRightClickListener(this));
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PaymentInfoPrepaidActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentInfoPrepaidActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
