package com.brarelia.smartpay.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.web.jsbridge.CommonBridgeWebView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.text.StringDecoder;

public final class WebActivity_ extends WebActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WebActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(StringDecoder.decodeText("", '\u0093', 'G', '\u0002')));
    }

    public static com.brarelia.smartpay.web.WebActivity_.IntentBuilder_ intent(Context context) {
        return new com.brarelia.smartpay.web.WebActivity_.IntentBuilder_(context);
    }

    public static com.brarelia.smartpay.web.WebActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new com.brarelia.smartpay.web.WebActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        View view = hasViews.findViewById(R.id.btn_title_right);
        btnTitleRight = ((Button) view);
        webView = ((CommonBridgeWebView) hasViews.findViewById(R.id.webView));
        btnTitleLeft = ((Button) hasViews.findViewById(R.id.btn_title_left));
        errorPage = ((LinearLayout) hasViews.findViewById(R.id.error_page));
        btnHome = ((Button) hasViews.findViewById(R.id.btn_home));
        if (btnTitleLeft != null) {
            btnTitleLeft.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onTitleLeftClicked();
                }

            });
        }
        if (btnTitleRight!= null) {
            btnTitleRight.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onClickRigth();
                }

            });
        }
        if (btnHome!= null) {
            btnHome.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    goMain();
                }

            });
        }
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.brarelia.smartpay.web.WebActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebActivity_.class);
        }

        public IntentBuilder_(Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), WebActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ == null) {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            } else {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            return new PostActivityStarter(context);
        }

    }

}
