package com.brarelia.smartpay.web;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.web.jsbridge.CommonBridgeWebView;

/**
 * The web screen: a page of the card company's site under a title bar (back, home, close), with an
 * error page when the page can't be loaded.
 */
public class WebActivity extends CommonWebViewActivity {

    TextView tvTitle;
    Button btnTitleLeft;
    Button btnTitleRight;
    Button btnHome;
    CommonBridgeWebView webView;
    LinearLayout errorPage;
    InputMethodManager imm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            tvTitle.setText(title);
        }
        initWebView(webView);
    }

    /** Back a page, or out of the screen on the first one. */
    void onTitleLeftClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    void onClickRigth() {
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        finish();
    }

    void goMain() {
        gotoMain();
    }

    /** Shows the error page in place of a page that failed to load. */
    @Override
    protected void onPageLoading(boolean loading) {
        errorPage.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
