/*
 * Adds view binding and a launch helper to the one-time-code payment activity. onCreate makes this
 * instance's notifier the current one while the parent's onCreate runs and registers the activity
 * on it. After that, each setContentView overload ends in onViewChanged, which looks up the
 * layout's views, stores some of them in parent fields and attaches click handlers that call
 * parent methods. The nested IntentBuilder_ builds an intent for this class from a Context or a
 * support Fragment and picks how to start it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOneTimeCodeActivity_ extends PaymentOneTimeCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's own notifier: the setContentView overloads fire it, and onCreate makes it
     * current so that the listener registration attaches here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PaymentOneTimeCodeActivity_()
    {
    }

    /**
     * The bundle is not read; registration goes to whichever notifier is current, which onCreate
     * has just set to onViewChangedNotifier_.
     */
    private void init_(Bundle bundle)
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
        // replaceNotifier returns the previously current notifier, which is kept so it can be
        // restored; without the swap, init_ would register with some other notifier and the views
        // would never be bound.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Puts the previous notifier back so registrations made elsewhere do not attach to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // findViewById returns null for ids that are not in the current layout, so every click
        // binding below is guarded and skipped in that case.
        tvTitleName = (TextView)hasviews.findViewById(R.id.tv_title);
        tv_txt1_put = (TextView)hasviews.findViewById(R.id.tv_txt1_put);
        tv_txt2_put = (TextView)hasviews.findViewById(R.id.tv_txt2_put);
        tv_lf_txt = (LinearLayout)hasviews.findViewById(R.id.tv_lf_txt);
        tv_lf_txt2 = (LinearLayout)hasviews.findViewById(R.id.tv_lf_txt2);
        ivCardImg = (ImageView)hasviews.findViewById(R.id.iv_card_img);
        btnTitleLeft = (Button)hasviews.findViewById(R.id.btn_title_left);
        btnTitleRight = (Button)hasviews.findViewById(R.id.btn_title_right);
        // These views only need click handlers, so they stay local instead of being stored in
        // fields.
        View view = hasviews.findViewById(R.id.btn_bacode_info);
        View view1 = hasviews.findViewById(R.id.btn_qrcode_set);
        View view2 = hasviews.findViewById(R.id.btn_barcode_set);
        View view3 = hasviews.findViewById(R.id.btn_nfc_set);
        View view4 = hasviews.findViewById(R.id.kyobo_shinhan_pay);
        View view5 = hasviews.findViewById(R.id.amore_shinhan_pay);
        View view6 = hasviews.findViewById(R.id.ll_barcode);
        View view7 = hasviews.findViewById(R.id.iv_zoom);
        if (btnTitleLeft != null)
        {
            btnTitleLeft.setOnClickListener(new OneTimeCodeTitleLeftClickListener(this));
        }
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onBarcodeCoWokerInfoClicked();
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new OneTimeCodeQRcodeSetClickListener(this));
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onBarcodeSetClicked();
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new OneTimeCodeNfcSetClickListener(this));
        }
        if (view4 != null)
        {
            view4.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onKyoboShinhanPayClick();
                }
            });
        }
        if (view5 != null)
        {
            view5.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onAmoreShinhanPayClick();
                }
            });
        }
        // The barcode area and the zoom icon both route to the same onClickZoomClicked handler.
        if (view6 != null)
        {
            view6.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onClickZoomClicked();
                }
            });
        }
        if (view7 != null)
        {
            view7.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view8)
                {
                    PaymentOneTimeCodeActivity_.this.onClickZoomClicked();
                }
            });
        }
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Binding runs after the parent installs the content, so the lookups see the new view
        // tree; each overload repeats this so that the fields follow the latest content view.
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

    /**
     * Carries the intent for this activity; when a fragment is given, that fragment receives the
     * result instead of its host activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Chooses the launcher in order: the fragment, then an Activity context with
            // lastOptions. A plain Context cannot receive a result, so it only starts the activity
            // and the request code i is dropped.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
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
            super(context, PaymentOneTimeCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity becomes the context; before the fragment is attached,
            // getActivity returns null.
            super(fragment.getActivity(), PaymentOneTimeCodeActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
