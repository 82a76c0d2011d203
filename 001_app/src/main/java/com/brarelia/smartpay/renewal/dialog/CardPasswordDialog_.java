/*
 * Extends the card password dialog screen by binding its OK, cancel and close buttons, its layout
 * and six password-digit images to view ids, and by wiring their clicks to the parent's handlers.
 * During onCreate, this instance's notifier is made current while init_ registers the screen as
 * its listener, so each later setContentView call runs onViewChanged. Showing the keypad is
 * delayed onto the UI thread, and a nested intent builder starts the screen from a context or a
 * fragment.
 */
package com.brarelia.smartpay.renewal.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardPasswordDialog_ extends CardPasswordDialog implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier get its
     * view-changed callbacks from setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current at the time, so this must run only while
        // onCreate has installed onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Returns a builder for an intent that targets this class; startForResult on it launches the
     * screen.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Fragment variant that keeps the fragment, so startForResult sends the result back to that
     * fragment.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    void NFilterShowKeypad()
    {
        // Posts the parent's keypad display to the UI thread after a 100 ms delay instead of
        // running it at once.
        UiThreadExecutor.runTask("", new Runnable()
        {
            public void run()
            {
                CardPasswordDialog_.super.NFilterShowKeypad();
            }
        }
                , 100L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this instance's notifier and keeps the old one so it can be put back after
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        // Registration comes before super.onCreate so that a setContentView made during it already
        // reaches onViewChanged.
        super.onCreate(bundle);
        // Restores the previous notifier so that later registrations elsewhere do not land in this
        // screen's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Looks up each view by id; a view missing from the current layout leaves its field null.
        this.btnOk = ((Button)hasViews.findViewById(R.id.btnCardPassOk));
        this.btnCancel = ((Button)hasViews.findViewById(R.id.btnCardPassCencel));
        this.btnClose = ((Button)hasViews.findViewById(R.id.btn_close));
        this.passDialogLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_pass_dialog_layout));
        this.iv_pw1 = ((ImageView)hasViews.findViewById(R.id.iv_pw1));
        this.iv_pw2 = ((ImageView)hasViews.findViewById(R.id.iv_pw2));
        this.iv_pw3 = ((ImageView)hasViews.findViewById(R.id.iv_pw3));
        this.iv_pw4 = ((ImageView)hasViews.findViewById(R.id.iv_pw4));
        this.iv_pw5 = ((ImageView)hasViews.findViewById(R.id.iv_pw5));
        this.iv_pw6 = ((ImageView)hasViews.findViewById(R.id.iv_pw6));
        // Listeners are attached only to views that were found, so a layout without a given button
        // just skips that handler.
        if (this.btnOk != null) {
            this.btnOk.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CardPasswordDialog_.this.onCardPassOkClicked();
                }
            });
        }
        if (this.btnCancel != null) {
            this.btnCancel.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CardPasswordDialog_.this.onCardPassCancelClicked();
                }
            });
        }
        if (this.btnClose != null) {
            this.btnClose.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CardPasswordDialog_.this.onCardCloseClicked();
                }
            });
        }
        // Taps on the dialog layout itself go to their own handler.
        if (this.passDialogLayout != null) {
            this.passDialogLayout.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CardPasswordDialog_.this.onPassDialogLayoutClicked();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the parent sets the content, so
        // onViewChanged runs with the new views in place.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, CardPasswordDialog_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity supplies the context, and the fragment is kept for result
            // delivery.
            super(fragment.getActivity(), CardPasswordDialog_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The fragment path wins if one was given; otherwise an Activity context starts with
            // any stored options, and any other context uses plain startActivity, which ignores
            // requestCode, so no result comes back.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
