package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.FanClubAgreeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.TitleRightClickListener2;

public final class PaymentProcessResultActivity_ extends PaymentProcessResultActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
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
        this.scrollView = (ScrollView) hasViews.findViewById(R.id.payment_process_sv);
        this.tvTitleName = (TextView) hasViews.findViewById(R.id.tv_title);
        this.btnTitleRight = (Button) hasViews.findViewById(R.id.btn_title_right);
        this.btnTitleLeft = (Button) hasViews.findViewById(R.id.btn_title_left);
        this.btnNext = (Button) hasViews.findViewById(R.id.btn_next);
        this.ivTitle = (ImageView) hasViews.findViewById(R.id.iv_title_img);
        this.tvTitleCardName = (TextView) hasViews.findViewById(R.id.tv_pay_result_card_name_title);
        this.tvTitleRegDate = (TextView) hasViews.findViewById(R.id.tv_pay_result_reg_date_title);
        this.tvTitleAmount = (TextView) hasViews.findViewById(R.id.tv_pay_result_amount_title);
        this.fanClubAgreeView = (FanClubAgreeView) hasViews.findViewById(R.id.fanclub_agree_view);
        if (this.btnTitleRight != null) {
            this.btnTitleRight.setOnClickListener(new TitleRightClickListener2(this));
        }
        if (this.btnNext != null) {
            this.btnNext.setOnClickListener(new TitleRightClickListener2(this));
        }
        initViews();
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
            super(context, PaymentProcessResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentProcessResultActivity_.class);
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
