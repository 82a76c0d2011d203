/*
 * Adds view binding and a launch helper to the large one-time-code view activity. onCreate makes
 * this instance's notifier current around the parent's onCreate and registers the activity on it.
 * After that, any setContentView overload leads to onViewChanged, which stores the iv_barcode
 * image view in the parent's ivBarcode field. IntentBuilder_ starts this class from a Context or a
 * support Fragment.
 */
package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOneTimeCodeBigViewActivity_ extends PaymentOneTimeCodeBigViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PaymentOneTimeCodeBigViewActivity_()
    {
    }

    /**
     * The bundle is not read; registration goes to whichever notifier is current, which onCreate
     * sets to onViewChangedNotifier_ just before this call.
     */
    private void registerListener(Bundle bundle)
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
        // The previously current notifier is saved and restored after super.onCreate, so the
        // registration lands on this activity's notifier and nowhere else.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Stays null when the current layout has no iv_barcode view.
        ivBarcode = (ImageView)hasviews.findViewById(R.id.iv_barcode);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Runs after the parent installs the content, so the lookup in onViewChanged sees the new
        // view tree.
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

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Same order as the other builder: the fragment first, then an Activity with
            // lastOptions, otherwise a plain start in which the request code is lost.
            if (fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(intent, i);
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
            super(context, PaymentOneTimeCodeBigViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), PaymentOneTimeCodeBigViewActivity_.class);
            fragmentSupport = fragment;
        }
    }

}
