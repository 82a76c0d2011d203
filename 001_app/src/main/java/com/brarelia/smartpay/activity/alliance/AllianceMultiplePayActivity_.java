/*
 * Adds view binding and an intent builder to the alliance multiple-pay screen. onCreate makes this
 * activity's notifier current while it registers itself and runs the parent's onCreate, then
 * restores the previous notifier. This class never sets a layout itself, so binding waits until
 * one of the setContentView overloads runs and notifies the listener. onViewChanged then fills the
 * card, title, time-limit and image fields, and wires click listeners to the back button, the next
 * button and two tappable rows. The builder starts the screen from a context or a fragment,
 * optionally for a result.
 */
package com.brarelia.smartpay.activity.alliance;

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

import app.payment.AllianceTitleLeftListener;
import app.payment.BarcodeClickListener;
import app.payment.AllianceTitleLeftListener2;
import app.payment.AmoreBarcodeClickListener;

public final class AllianceMultiplePayActivity_
        extends AllianceMultiplePayActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Gets this activity as its listener in init_ and is notified after every setContentView, so
     * fields are bound only once views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the current notifier before init_ makes the registration land on this
        // activity's own notifier. Restoring it after super.onCreate leaves the previous notifier
        // current for anything created later.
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
        // Each field stays null when the layout lacks its id. The next, OTC and alliance views are
        // looked up only to receive click listeners and are not kept in fields.
        numbersView = ((NumbersView) hasViews.findViewById(R.id.iv_otc_time_limit));
        tv_card_number = ((TextView) hasViews.findViewById(R.id.tv_card_number));
        tv_card_nick_name = ((TextView) hasViews.findViewById(R.id.tv_card_nick_name));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        ivCardImg = ((ImageView) hasViews.findViewById(R.id.iv_card_img));
        btn_title_left = ((Button) hasViews.findViewById(R.id.btn_title_left));
        btn_title_right = ((Button) hasViews.findViewById(R.id.btn_title_right));
        View nextView = hasViews.findViewById(R.id.btn_next);
        View otcView = hasViews.findViewById(R.id.rl_shinhan_pay_otc);
        View allianceLineView = hasViews.findViewById(R.id.rl_alliance_line);
        // Listeners go only on views that were found, so a layout missing one of these ids still
        // binds the rest without throwing.
        if (btn_title_left != null) {
            btn_title_left.setOnClickListener(new AllianceTitleLeftListener(this));
        }
        if (nextView != null) {
            nextView.setOnClickListener(new AllianceTitleLeftListener2(this));
        }
        if (otcView != null) {
            otcView.setOnClickListener(new BarcodeClickListener(this));
        }
        if (allianceLineView != null) {
            allianceLineView.setOnClickListener(new AmoreBarcodeClickListener(this));
        }
    }

    public static AllianceMultiplePayActivity_.IntentBuilder_ intent(Context context) {
        return new AllianceMultiplePayActivity_.IntentBuilder_(context);
    }

    public static AllianceMultiplePayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AllianceMultiplePayActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AllianceMultiplePayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the intent's context, and keeps the fragment so
            // startForResult can send the result back to it.
            super(fragment.getActivity(), AllianceMultiplePayActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context with stored options. A
            // non-Activity context cannot receive results, so it starts the screen plainly and
            // ignores requestCode. Every path returns a PostActivityStarter bound to the context.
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
