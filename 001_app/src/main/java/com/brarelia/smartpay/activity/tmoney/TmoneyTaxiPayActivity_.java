/*
 * Adds view binding and a fluent launcher to TmoneyTaxiPayActivity. During onCreate, this
 * instance's own notifier is installed so that the activity registers itself as its listener. Each
 * setContentView call then fires that notifier, and onViewChanged looks up the four view fields by
 * resource ID. The nested IntentBuilder_ starts the activity from either a Context or a Fragment.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TmoneyTaxiPayActivity_ extends TmoneyTaxiPayActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one before init_ registers
        // the listener, and the previous one is restored after super.onCreate, so the registration
        // lands only on viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs after registration, so a setContentView call made inside it already
        // reaches onViewChanged.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is set lets the lookups in onViewChanged find the
        // inflated views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TmoneyTaxiPayActivity_.IntentBuilder_ intent(Context context) {
        return new TmoneyTaxiPayActivity_.IntentBuilder_(context);
    }

    public static TmoneyTaxiPayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TmoneyTaxiPayActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an ID, which leaves that field null.
        numbersView = ((NumbersView) hasViews.findViewById(R.id.iv_otc_time_limit));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        iv_taxi = ((ImageView) hasViews.findViewById(R.id.iv_taxi));
        iv_taxi_bg = ((ImageView) hasViews.findViewById(R.id.iv_taxi_bg));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TmoneyTaxiPayActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TmoneyTaxiPayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TmoneyTaxiPayActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment is set, the result goes to that fragment's onActivityResult.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context has no startActivityForResult, so requestCode and
                    // lastOptions are dropped here.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
