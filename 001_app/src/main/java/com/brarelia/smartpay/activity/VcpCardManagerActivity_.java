/*
 * Extends VcpCardManagerActivity so that its views and click listeners are bound automatically.
 * During onCreate a private notifier is installed and this activity registers with it. Each
 * setContentView overload then fires that notifier, which runs onViewChanged to look up the title
 * buttons, badge, toggle image and text view, attach click listeners and call intiViews. The
 * nested builder creates a launch intent from a context or a fragment and starts this activity,
 * for a result when asked.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.CardManagerTitleRightListener;
import app.payment.TitleLeftClickListener3;

public final class VcpCardManagerActivity_ extends VcpCardManagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so the registration and any
        // setContentView call made by the parent's onCreate reach this activity's notifier. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * savedInstanceState is not used; this step only registers the activity as the listener.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets findViewById in onViewChanged see the inflated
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        btnTitleRight = ((Button) hasViews.findViewById(R.id.btn_title_right));
        mTitleBadgeNew = ((ImageView) hasViews.findViewById(R.id.title_badge_new));
        btnVcpOnOff = ((ImageView) hasViews.findViewById(R.id.btn_vcp_function_use));
        tvPaymentChoice = ((TextView) hasViews.findViewById(R.id.vcp_payment_choice));
        // Listeners are attached only when the view exists, so a layout without a title button
        // does not fail here.
        if (btnTitleLeft != null) {
            btnTitleLeft.setOnClickListener(new TitleLeftClickListener3(this));
        }
        if (btnTitleRight != null) {
            btnTitleRight.setOnClickListener(new CardManagerTitleRightListener(this));
        }
        // intiViews runs after the fields above are assigned, so it sees them, possibly null if
        // the layout lacks them.
        intiViews();
    }

    public static VcpCardManagerActivity_.IntentBuilder_ intent(Context context) {
        return new VcpCardManagerActivity_.IntentBuilder_(context);
    }

    /**
     * 프레그먼트 인텐트
     */
    public static VcpCardManagerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VcpCardManagerActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VcpCardManagerActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, VcpCardManagerActivity_.class);
        }

        /**
         * fragment.getActivity() supplies the context, so the builder should be created only while
         * the fragment is attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VcpCardManagerActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the result to the fragment. Otherwise an Activity context
            // uses ActivityCompat with lastOptions, and a plain Context can only start the
            // activity, so requestCode is ignored.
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
