/*
 * Extends the agreement screen with view binding. onCreate makes this activity's notifier current
 * while it registers itself and runs the parent's onCreate, restores the earlier notifier, and
 * then sets the agreement layout. Setting a layout through any setContentView overload fires
 * onViewChanged. That method looks up the title, next and select views, attaches click listeners
 * to the back, next and select views it finds, and then calls initViews. The nested builder makes
 * intents for this class and starts it from a context or a fragment.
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

import app.payment.VcpAgreeBackClickListener;
import app.payment.NfcAgreeClickListener2;
import app.payment.NfcAgreeClickListener3;

public final class VcpUserAgreeActivity_ extends VcpUserAgreeActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered in init_. Each setContentView overload notifies it, so view
     * lookups run only after a layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so registerOnViewChangedListener attaches this activity
        // to its own notifier rather than to whichever one was current. The old notifier is put
        // back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, yet still reaches onViewChanged because the
        // overload notifies through the instance field.
        setContentView(R.layout.activity_vcp_user_agree);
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
        // A lookup returns null when the layout lacks that id. The checks below attach a listener
        // only to views that exist, while initViews runs in every case.
        vbtnext = hasViews.findViewById(R.id.nfc_use_agree_btn_next);
        tvTitleName = ((TextView) hasViews.findViewById(R.id.tv_title));
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        btnTitleRight = ((Button) hasViews.findViewById(R.id.btn_title_right));
        btnNfcUse = ((ImageView) hasViews.findViewById(R.id.nfc_use_agree_select));
        if (btnTitleLeft != null) {
            btnTitleLeft.setOnClickListener(new VcpAgreeBackClickListener(this));
        }
        if (vbtnext != null) {
            vbtnext.setOnClickListener(new NfcAgreeClickListener3(this));
        }
        if (btnNfcUse != null) {
            btnNfcUse.setOnClickListener(new NfcAgreeClickListener2(this));
        }
        initViews();
    }

    public static VcpUserAgreeActivity_.IntentBuilder_ intent(Context context) {
        return new VcpUserAgreeActivity_.IntentBuilder_(context);
    }

    public static VcpUserAgreeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VcpUserAgreeActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, VcpUserAgreeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VcpUserAgreeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to the fragment. Otherwise an Activity context
            // gets the result along with any stored options. A plain context cannot receive
            // results, so requestCode is dropped and the screen is simply started.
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
