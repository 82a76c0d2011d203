/*
 * Subclass of PaymentOneClickAuth that binds the one-click authentication screen's views and
 * listeners, delays its keypad call, and builds intents that launch it. As in onCreate, its own
 * notifier is made current and this activity is registered, so setContentView inside the
 * superclass's onCreate triggers onViewChanged. That method looks up the title, card and password
 * views and attaches click, touch and text-change listeners. nFilterShowKeypad does not call the
 * superclass directly; it posts an AuthFinishRunnable to the UI thread with a 100 ms delay. The
 * static callSuperNFilterShowKeypad and the private superNFilterShowKeypad still expose the
 * superclass behaviour.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.AuthFinishRunnable;
import app.payment.ConfirmClickListener;
import app.payment.OneClickLeftClickListener;
import app.payment.PaymentPwTextWatcher;
import app.payment.PaymentPwTouchListener;

public final class PaymentOneClickAuth_ extends com.brarelia.smartpay.activity.PaymentOneClickAuth
    implements HasViews, OnViewChangedListener
{

    /**
     * Assigned in the constructor and never replaced, so every setContentView overload notifies
     * the same instance that onCreate registered against.
     */
    private final OnViewChangedNotifier viewChangedNotifier_;

    public PaymentOneClickAuth_()
    {
        super();
        viewChangedNotifier_ = new OnViewChangedNotifier();
    }

    // Lets the delayed keypad task reach the superclass implementation.
    public static void callSuperNFilterShowKeypad(PaymentOneClickAuth_ activity)
    {
        // Goes through a private helper because a super call can only be written inside this
        // class's own methods.
        activity.superNFilterShowKeypad();
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void nFilterShowKeypad()
    {
        // The call returns at once, and the task runs on the UI thread about 100 ms later, after
        // the current UI work has finished.
        UiThreadExecutor.runTask("", new AuthFinishRunnable(this), 100L);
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
        // Any id missing from the layout leaves its field null. Only the views that get listeners
        // are null-checked.
        tvTitleName = (TextView)hasviews.findViewById(R.id.tv_title);
        ivTitle =  (ImageView)hasviews.findViewById(R.id.iv_title_img);
        btnTitleLeft = (Button)hasviews.findViewById(R.id.btn_title_left);
        btnTitleRight = (Button)hasviews.findViewById(R.id.btn_title_right);
        tv_info = (TextView)hasviews.findViewById(R.id.tv_oneclick_info);
        btnCardSelectSpinner = (Button)hasviews.findViewById(R.id.spinner_mob_provider);
        ivSelectedCardImg = (ImageView)hasviews.findViewById(R.id.iv_card_img);
        tvSelectedCardNumber = (TextView)hasviews.findViewById(R.id.tv_card_number);
        et_password = (EditText)hasviews.findViewById(R.id.tv_payment_pw_input);
        // The confirm button is kept only as a local View because it needs nothing but a click
        // listener.
        View view = hasviews.findViewById(R.id.btn_confirm);
        if(btnTitleLeft != null)
            btnTitleLeft.setOnClickListener(new OneClickLeftClickListener(this));
        if(view != null)
            view.setOnClickListener(new ConfirmClickListener(this));
        // The touch listener goes on the password field itself, so it depends on that lookup
        // succeeding.
        if(et_password != null) {
            et_password.setOnTouchListener(new PaymentPwTouchListener(this));
        }
        // Looks up the same id as et_password, so the text watcher is attached to the same
        // password field, with its own null check.
        TextView et_password1 = (TextView)hasviews.findViewById(R.id.tv_payment_pw_input);
        if( et_password1 != null) {
            PaymentPwTextWatcher watcher = new PaymentPwTextWatcher(this);
            et_password1.addTextChangedListener(watcher);
        }
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super.setContentView lets the lookups in onViewChanged see the inflated
        // layout.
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

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context)
        {
            super(context, PaymentOneClickAuth_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment must be attached, otherwise getActivity() gives a null context.
            super(fragment.getActivity(), PaymentOneClickAuth_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // If a fragment is set, it receives the result. Otherwise an Activity context gets a
            // result request, and a plain Context starts the activity without one, ignoring i.
            if(fragment != null) fragment.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

    }

    private void superNFilterShowKeypad()
    {
        // Runs the superclass's keypad logic, which this class's own override skips.
        super.nFilterShowKeypad();
    }

}
