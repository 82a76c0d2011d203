/*
 * Binds the views and click handlers of PaymentQRCodeActivity once a layout is set, and provides a
 * builder for launching it. onCreate makes this instance's notifier current while the superclass
 * onCreate runs, then restores the old one. Each setContentView overload fires that notifier,
 * which calls back into onViewChanged to look up views by id and attach listeners. IntentBuilder_
 * chooses how to start the activity based on whether it was built from a fragment, an activity or
 * another context.
 */
package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.client.android.ViewfinderView;
import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.payment.PaymentCodeClickListener;
import app.payment.TitleLeftClickListener2;
import app.payment.PaymentQrCancelListener;

public final class PaymentQRCodeActivity_
    extends PaymentQRCodeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back
        // afterwards and nested creations do not leak into each other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to happen before super.onCreate, because the superclass may call
        // setContentView there, and onViewChanged must already be registered on this notifier by
        // then.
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
        // Notifying only after the superclass call means the layout is already inflated when
        // onViewChanged looks views up.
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
        // If the layout lacks an id, findViewById returns null and the field stays null, which is
        // why each listener below is attached only after a null check.
        svSurfaceView = ((SurfaceView) hasViews.findViewById(R.id.preview_view));
        vvViewfinderView = ((ViewfinderView) hasViews.findViewById(R.id.viewfinder_view));
        tvTitleName = ((TextView) hasViews.findViewById(R.id.tv_title));
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        btnTitleRight = ((Button) hasViews.findViewById(R.id.btn_title_right));
        tvContents = ((TextView) hasViews.findViewById(R.id.tv_desc_qr_code));
        // These two views are needed only for attaching listeners, so they are kept as locals and
        // not stored in fields.
        View view_btnPaymentCode = hasViews.findViewById(R.id.btn_payment_code);
        View view_btnCancel = hasViews.findViewById(R.id.btn_cancle);
        if (btnTitleLeft!= null) {
            btnTitleLeft.setOnClickListener(new TitleLeftClickListener2(this));
        }
        if (view_btnPaymentCode!= null) {
            view_btnPaymentCode.setOnClickListener(new PaymentCodeClickListener(this));
        }
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new PaymentQrCancelListener(this));
        }
    }

    public static PaymentQRCodeActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentQRCodeActivity_.IntentBuilder_(context);
    }

    public static PaymentQRCodeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PaymentQRCodeActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentQRCodeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PaymentQRCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context, while the fragment
            // itself is kept so that startForResult can deliver the result back to it.
            super(fragment.getActivity(), PaymentQRCodeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself. An Activity context receives it through
            // ActivityCompat together with any stored options. Any other context cannot receive a
            // result, so it falls back to a plain startActivity, and requestCode is ignored.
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
