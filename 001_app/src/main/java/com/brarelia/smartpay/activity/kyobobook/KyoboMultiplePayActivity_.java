/*
 * Extends KyoboMultiplePayActivity to bind its view fields and click listeners whenever a content
 * view is set, and offers static intent builders for starting it. During onCreate this instance
 * registers itself on its own notifier. After that, every setContentView override fires the
 * notifier, which calls onViewChanged to look up views by id and attach listeners. A
 * setContentView call made from the superclass onCreate therefore already triggers binding. The
 * intent builders start the activity from a Context or a support Fragment, and startForResult
 * picks how the start is done from what it was built with.
 */
package com.brarelia.smartpay.activity.kyobobook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.KyoboBarcodeClickListener;
import app.payment.KyoboNextClickListener;
import app.payment.ShinhanBarcodeClickListener;
import app.payment.KyoboTitleLeftClickListener;

public final class KyoboMultiplePayActivity_
    extends KyoboMultiplePayActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before registerListeners runs, because
        // registerOnViewChangedListener adds this listener to whichever notifier is current at
        // that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerListeners(Bundle savedInstanceState) {
        // Registering here, before super.onCreate, lets a setContentView inside the superclass
        // onCreate reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The superclass sets the layout first, so findViewById in onViewChanged can see the new
        // views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static KyoboMultiplePayActivity_.IntentBuilder_ intent(Context context) {
        return new KyoboMultiplePayActivity_.IntentBuilder_(context);
    }

    public static KyoboMultiplePayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new KyoboMultiplePayActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews nhasViews) {
        numbersView = ((NumbersView) nhasViews.findViewById(R.id.iv_otc_time_limit));
        tv_card_number = ((TextView) nhasViews.findViewById(R.id.tv_card_number));
        tv_card_nick_name = ((TextView) nhasViews.findViewById(R.id.tv_card_nick_name));
        tv_title = ((TextView) nhasViews.findViewById(R.id.tv_title));
        ivCardImg = ((ImageView) nhasViews.findViewById(R.id.iv_card_img));
        btn_title_left = ((Button) nhasViews.findViewById(R.id.btn_title_left));
        btn_title_right = ((Button) nhasViews.findViewById(R.id.btn_title_right));
        // These three views are only used for click wiring here, so they stay local instead of
        // becoming fields.
        View view_next = nhasViews.findViewById(R.id.btn_next);
        View shinhan_pay = nhasViews.findViewById(R.id.rl_shinhan_pay_otc);
        View view_kyobo = nhasViews.findViewById(R.id.rl_kyobo_line);
        // Each listener is attached only when its view exists in the current layout, so a layout
        // without that id is skipped rather than causing a NullPointerException.
        if (btn_title_left!= null) {
            btn_title_left.setOnClickListener(new KyoboTitleLeftClickListener(this));
        }
        if (view_next!= null) {
            view_next.setOnClickListener(new KyoboNextClickListener(this));
        }
        if (shinhan_pay!= null) {
            shinhan_pay.setOnClickListener(new ShinhanBarcodeClickListener(this));
        }
        if (view_kyobo!= null) {
            view_kyobo.setOnClickListener(new KyoboBarcodeClickListener(this));
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<KyoboMultiplePayActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, KyoboMultiplePayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment should be attached
            // when this is called.
            super(fragment.getActivity(), KyoboMultiplePayActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment start sends the result to that fragment. An Activity context uses
         * ActivityCompat with any options set on the builder. Any other context falls back to
         * startActivity, which drops requestCode.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
