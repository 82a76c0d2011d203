/*
 * Subclass of PaymentNFCActivity that binds its title bar and content views once a layout is set,
 * and builds intents that launch it. During onCreate it makes its own OnViewChangedNotifier
 * current and registers itself with it, so a setContentView call made by the superclass's onCreate
 * runs onViewChanged, which looks views up by id and attaches the left title button's listener.
 * The notifier that was current before is restored afterwards. IntentBuilder_ starts this activity
 * from either a Fragment or a Context.
 */
package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.NfcTitlebarLeftClickListener;

public final class PaymentNFCActivity_ extends com.brarelia.smartpay.activity.PaymentNFCActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. The setContentView overloads fire it, and it reaches
     * onViewChanged only because onCreate registered this activity while the notifier was current.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PaymentNFCActivity_()
    {
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // findViewById returns null when the layout lacks an id, so these fields can stay null;
        // only the left button is null-checked below.
        btnTitleLeft = (Button)hasviews.findViewById(R.id.btn_title_left);
        btnTitleRight = (Button)hasviews.findViewById(R.id.btn_title_right);
        tvTitleName = (TextView)hasviews.findViewById(R.id.tv_title);
        tvContents = (TextView)hasviews.findViewById(R.id.tv_content);
        if(btnTitleLeft != null)
            btnTitleLeft.setOnClickListener(new NfcTitlebarLeftClickListener(this));
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after the layout is installed lets onViewChanged find the newly inflated
        // views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context)
        {
            super(context, PaymentNFCActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // getActivity() supplies the Context, so the fragment must be attached or the context
            // passed up is null.
            super(fragment.getActivity(), PaymentNFCActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Starting through the fragment sends the result to the fragment. A Context that is
            // not an Activity cannot receive a result, so startActivity is used instead and the
            // request code i is dropped.
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

    }

}
