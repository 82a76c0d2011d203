package com.brarelia.smartpay.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.Constants;
import com.brarelia.smartpay.web.jsbridge.CallBackFunction;
import com.brarelia.smartpay.web.jsbridge.CommonBridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.CheckStatusBridgeHandler;
import app.payment.CommonWebViewHandler;
import app.payment.ConfirmBridgeHandler;
import app.payment.FinishBridgeHandler;
import app.payment.FinishClickListener3;
import app.payment.FlagBridgeHandler;
import app.payment.GotoMainBridgeHandler;
import app.payment.AppInfoCallback;
import app.payment.AppInitBridgeHandler;
import app.payment.AppLaunchBridgeHandler;
import app.payment.JoinFlagBridgeHandler;
import app.payment.OpenUriHandler;
import app.payment.PhoneNumberBridgeHandler;
import app.payment.RegStateBridgeHandler;
import app.payment.ResultBridgeHandler;
import app.payment.ShowDialogHandler;
import app.payment.SocialShareHandler;
import app.payment.ToastBridgeHandler;
import app.payment.VersionHandler;
import app.payment.WebViewLooperThread;

import kr.co.dorrivio.smartpay.api.request.appcard.ReqAppInfoRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The base of the app's web screens: a page of the card company's site in a bridge web view, whose
 * script asks the app for things through the handlers registered here (each answers through the
 * callback it is given), with a progress dialog while a page loads.
 */
public class CommonWebViewActivity extends SecureActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PARAM = "param";

    /** the names the page calls the app's handlers by */
    public static final String[] HANDLER_NAMES = {"appLaunch", "checkStatus", "confirm", "finish", "flag",
            "gotoMain", "joinFlag", "openUri", "phoneNumber", "regState", "result", "showDialog", "socialShare",
            "toast", "version", "appInit"};

    public static CallBackFunction socialShareCallback;
    public static CallBackFunction confirmCallback;
    public static CallBackFunction callBackFunction;
    public static WebViewLooperThread webViewLooperThread;

    public JSONObject resultJson;
    public JSONObject requestJson;
    public JSONObject responseJson;
    public JSONObject jsonObjcParam;
    public boolean bridgeFlag;
    public boolean confirmRequested;
    public boolean waitingResult;
    public boolean showDialog;
    public int looperLimit;
    public Context dialogContext;
    public Dialog progressDialog;

    private CommonWebViewHandler dialogHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogContext = this;
        progressDialog = new ProgressDialog(this);
        dialogHandler = new CommonWebViewHandler(this);
    }

    /** Joins the page's script to the handlers and opens the page that the screen was started with. */
    protected void initWebView(CommonBridgeWebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPageLoading(true);
                dialogHandler.sendEmptyMessage(0);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onPageLoading(false);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialogHandler.sendEmptyMessage(1);
            }
        });
        webView.registerHandler(HANDLER_NAMES[0], new AppLaunchBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[1], new CheckStatusBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[2], new ConfirmBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[3], new FinishBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[4], new FlagBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[5], new GotoMainBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[6], new JoinFlagBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[7], new OpenUriHandler(this));
        webView.registerHandler(HANDLER_NAMES[8], new PhoneNumberBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[9], new RegStateBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[10], new ResultBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[11], new ShowDialogHandler(this));
        webView.registerHandler(HANDLER_NAMES[12], new SocialShareHandler(this));
        webView.registerHandler(HANDLER_NAMES[13], new ToastBridgeHandler(this));
        webView.registerHandler(HANDLER_NAMES[14], new VersionHandler(this));
        webView.registerHandler(HANDLER_NAMES[15], new AppInitBridgeHandler(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** A page starts loading (true) or fails to load (false). */
    protected void onPageLoading(boolean loading) {
    }

    public static void setResultJson(CommonWebViewActivity activity, JSONObject json) {
        activity.resultJson = json;
    }

    /** A status code the page reports is good when it is 0. */
    public static boolean isResultValid(CommonWebViewActivity activity, int resultCode) {
        return resultCode == 0;
    }

    /** the installed app whose name is the network operator's name, or null */
    public static String getPackageNameForOperator(CommonWebViewActivity activity, String operatorName) {
        PackageManager pm = activity.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (operatorName != null && operatorName.equals(String.valueOf(pm.getApplicationLabel(info)))) {
                return info.packageName;
            }
        }
        return null;
    }

    /** the parameters that the screen was started with, for the page */
    public String getRequestParam() {
        String param = getIntent().getStringExtra(EXTRA_PARAM);
        return param == null ? "" : param;
    }

    public void showToast(String msg, CallBackFunction function) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        function.onCallBack(msg);
    }

    /** Shares the page's text through the apps that can send it. */
    public void socialShare(String data, CallBackFunction function) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data);
        startActivity(Intent.createChooser(send, null));
    }

    /** Answers the page with the phone's number, as a list. */
    public void getPhoneNmList(String data, CallBackFunction function) {
        JSONArray numbers = new JSONArray();
        try {
            String number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            if (number != null && number.length() > 0) {
                numbers.put(number);
            }
        } catch (SecurityException e) {
            // the app may not read the phone's number
        }
        function.onCallBack(numbers.toString());
    }

    /** The page tells whether the user has joined the service ({"joinFlag": "Y"}). */
    public void joinFlag(String data, CallBackFunction function) {
        try {
            boolean joined = "Y".equalsIgnoreCase(new JSONObject(data).optString("joinFlag"));
            SHSmartPay.mpd.setshRegisteredSmartPay(joined);
            SHSmartPay.mpd.commit();
            function.onCallBack(getRegStateJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Answers the page whether the user has joined the service. */
    public void getRegState(CallBackFunction function) {
        try {
            function.onCallBack(getRegStateJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject getRegStateJson() throws JSONException {
        return new JSONObject().put("joinFlag", SHSmartPay.mpd.getshRegisteredSmartPay() ? "Y" : "N");
    }

    /** Back to the main screen, closing the screens above it. */
    public void gotoMain() {
        startActivity(new Intent(this, NewMainActivity_.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /**
     * The page (or, with no page, the launcher) starts the app's session: the app asks the server
     * for its keys (ReqAppInfo); AppInfoCallback keeps them, answers a page and goes on to the main screen.
     */
    public void appInit(String data, CallBackFunction function) {
        try {
            ReqAppInfoRequest request = new ReqAppInfoRequest(this);
            request.setVersionName(SHSmartPay.mVersionName);
            request.setMarketType(Constants.BINARY_MARKET_TYPE);
            new APICaller(this).sendRequest(request, true, new AppInfoCallback(this, function));
        } catch (Exception e) {
            handleFailure();
        }
    }

    /** The server could not be reached: the network error is shown, and OK closes the screen. */
    public void handleFailure() {
        UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title,
                getString(R.string.dialog_common_network_error_message), new FinishClickListener3(this), false);
    }
}
