package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.HomePlusClickListener;
import app.payment.OneTimeCodeClickListener;
import app.payment.OneTimeCodeTitleClickListener;

public final class PaymentOneTimeCodeForHomePlusActivity_ extends PaymentOneTimeCodeForHomePlusActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PaymentOneTimeCodeForHomePlusActivity_()
    {
    }

    private void registerListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        numbersView = (NumbersView)hasviews.findViewById(R.id.iv_otc_time_limit);
        ll_homeplus_container = (LinearLayout)hasviews.findViewById(R.id.ll_homeplus_container);
        ll_homeplus_line = (RelativeLayout)hasviews.findViewById(R.id.ll_homeplus_line);
        tvHomeplusText = (TextView)hasviews.findViewById(R.id.tv_homeplus_txt);
        tvHomePlusTextLog = (TextView)hasviews.findViewById(R.id.tv_homeplus_logo);
        ll_text = (LinearLayout)hasviews.findViewById(R.id.ll_text_area);
        pbTimeLimitBar = (ProgressBar)hasviews.findViewById(R.id.sc_to_pb_time_limit);
        View view = hasviews.findViewById(R.id.iv_barcode_otc);
        if (view != null)
        {
            view.setOnClickListener(new OneTimeCodeClickListener(this));
        }
        view = hasviews.findViewById(R.id.btn_title_left);
        if (view != null)
        {
            view.setOnClickListener(new OneTimeCodeTitleClickListener(this));
        }
        if (ll_homeplus_line != null)
        {
            ll_homeplus_line.setOnClickListener(new HomePlusClickListener(this));
        }
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, PaymentOneTimeCodeForHomePlusActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), PaymentOneTimeCodeForHomePlusActivity_.class);
            fragmentSupport = fragment;
        }
    }

}
