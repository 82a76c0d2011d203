/*
 * Extends FidoBase so that it always shows the fido_bgl_device layout and signals a view change to
 * its own notifier on every setContentView call. It also offers static intent builders for
 * starting it from a Context or a support Fragment. In onCreate, the notifier is installed as the
 * current one around super.onCreate and then restored, so listeners registered during that window
 * attach to this instance.
 */
package com.brarelia.smartpay.activity.fido;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FidoBase_ extends FidoBase
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FidoBase_() {
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Installing our notifier before init_ and super.onCreate means any view listener
        // registered in that window lands on this instance's notifier, and restoring the previous
        // one afterwards keeps later registrations from leaking here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so FidoBase's onCreate runs before
        // any content view exists.
        setContentView(R.layout.fido_bgl_device);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FidoBase_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment should be attached
            // when intent(Fragment) is called.
            super(fragment.getActivity(), FidoBase_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to that fragment's onActivityResult, not to its
            // activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // With a non-Activity context there is no activity to receive a result, so
                    // requestCode is dropped and a plain start is done.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
