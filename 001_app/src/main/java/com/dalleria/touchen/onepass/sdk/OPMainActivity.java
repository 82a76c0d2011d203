/*
 * Runs one service request from a calling app through a chain of server calls and local jobs, then
 * returns a single result Bundle to that app and closes. onCreate sets up the screen, clears
 * per-run state and reads the response key and loading type from the Intent. It then asks the base
 * class for step 2, which onProcessResult answers by posting either a request built from Intent
 * extras (loading type 6) or a job-list request to the server. Each job outcome enters
 * handleAuthResult, which pulls the next entry from pendingAuth and either starts a task or calls
 * sendBizResult to finish. Every failure path meets in handleError, which for code 513 reports a
 * local authentication failure to the server instead of finishing.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.FidoContext;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.priretec.fido.uaf.application.UAFMessage;
import com.dalleria.touchen.onepass.sdk.common.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.common.DeviceUtils;
import com.dalleria.touchen.onepass.sdk.common.ErrorCodes;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.common.ResponseParser;
import com.dalleria.touchen.onepass.sdk.context.FailAuthContext;
import com.dalleria.touchen.onepass.sdk.context.JobListContext;
import com.dalleria.touchen.onepass.sdk.context.RequestAuthContext;
import com.dalleria.touchen.onepass.sdk.context.RequestDregContext;
import com.dalleria.touchen.onepass.sdk.context.RequestRegContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenSaveContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenSelectContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenStatusContext;
import com.dalleria.touchen.onepass.sdk.context.SimpleAuthContext;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.error.UafErrorCodes;
import com.dalleria.touchen.onepass.sdk.raonhttps.HttpRequester;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;
import com.dalleria.touchen.onepass.sdk.crypto.SecureStore;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;

import java.security.Security;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public class OPMainActivity extends OPBaseActivity {
    /**
     * Written only through setProcessing: true while a run is under way, false after resetState
     * and after an unknown job name. Being static, it is shared by every instance and readable
     * from outside the class.
     */
    public static boolean isProcessing = false;
    public static boolean sessionActive;

    /**
     * Built by reportLocalAuthFail and kept after its JSON has been posted.
     */
    FailAuthContext failContext = null;
    /**
     * Taken from the "type_loading" extra and defaults to -1. Only the value 6 selects sendRequest
     * over the job-list request in onProcessResult.
     */
    private int loadingType;
    /**
     * The three task fields start null and are created on first use in dispatchAction.
     * onActivityResult passes successful results to them, so each must exist before its request
     * code returns.
     */
    private AuthTask authTask;
    private RegTask regTask;
    private DeregTask deregTask;
    /**
     * Identifies the caller when results go out through OnePassManager.ResponseToApp. It stays
     * null when the "response_key" extra is missing.
     */
    String responseKey;
    /**
     * Job queue that handleAuthResult walks. Its session id steers the token handling in
     * sendBizResult, and reportLocalAuthFail reads its current job.
     */
    JobQueue pendingAuth;

    /**
     * Each handler is bound to this activity. serverHandler receives every HttpRequester reply,
     * and taskHandler is given to the reg, dereg and auth tasks.
     */
    private Handler serverHandler = new CommandResultHandler(this);
    private Handler taskHandler = new MainMessageHandler2(this);
    private Handler resultHandler = new MainMessageHandler(this);
    private Handler uiHandler = new DialogHandler(this);

    // Registers the SpongyCastle provider with top priority
    static {
        // Position 1 puts this provider ahead of the platform providers for every algorithm it
        // offers. The block runs once when the class loads, before any instance exists.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.logMessage(UAFMessage.xorText(""));

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The default layout is looked up by resource name. A nonzero "proglayoutresid" extra
        // replaces it, and 0 counts as absent.
        int initLayout = DeviceUtils.getResourceId(FidoContext.decodeString(""), UAFMessage.xorText(""), this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("proglayoutresid")) {
            int layout = intent.getIntExtra("proglayoutresid", 0);
            if (layout > 0 || layout < 0)
                initLayout = layout;
        }

        // A non-negative id applies the theme and inflates the layout. A negative id shows no
        // layout, and -2 still applies a theme; for example -2 gives a theme only, while -1 gives
        // neither.
        if (initLayout >= 0) {
            setTheme(DeviceUtils.getResourceId(FidoContext.decodeString(""), UAFMessage.xorText(""), this));
            setContentView(initLayout);
        } else {
            if (initLayout == -2) {
                setTheme(DeviceUtils.getResourceId(FidoContext.decodeString(""), UAFMessage.xorText(""), this));
            }
        }

        // Clears the queue and tasks so that dispatchAction builds fresh ones from current session
        // values.
        resetState(null);

        // This must run before processStep, because onProcessResult reads loadingType to choose
        // its request.
        readIntentExtras();

        // Step 2 is the only step that onProcessResult acts on when it succeeds.
        processStep(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.logMessage(FidoContext.decodeString("") + String.valueOf(requestCode));
        Logger2.logMessage(UAFMessage.xorText("") + String.valueOf(resultCode));

        // 3501, 3502 and 3503 carry the outcomes of the reg, auth and dereg tasks, which receive
        // the result when it is RESULT_OK. 4001 to 4003 and 4100 come back from other screens.
        switch (requestCode) {
            case 3501:
                if (resultCode != RESULT_OK) {
                    // This code is the fallback when no data comes back. When data exists,
                    // getShort returns 0 for a missing "errorCode" key.
                    short errCode = 6009;
                    String msg = "";
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        errCode = extras.getShort("errorCode");
                        msg = extras.getString("message");
                    } else {
                        Logger2.logMessage(UAFMessage.xorText(""));
                        errCode = 6009;
                    }
                    // Only 513 keeps the returned message. It goes through showError, reportError
                    // and handleError, which then calls reportLocalAuthFail; other codes get their
                    // text from ErrorCodes.
                    if (errCode == 513) {
                        showError(errCode, msg);
                    } else {
                        showErrorCode(errCode);
                    }
                } else {
                    regTask.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case 3502:
                if (resultCode != RESULT_OK) {
                    short errCode = 6008;
                    String msg = "";
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        errCode = extras.getShort("errorCode");
                        msg = extras.getString("message");
                    } else {
                        Logger2.logMessage(FidoContext.decodeString(""));
                        errCode = 6008;
                    }
                    if (errCode == 513) {
                        showError(errCode, msg);
                    } else {
                        showErrorCode(errCode);
                    }
                } else {
                    authTask.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case 3503:
                if (resultCode != RESULT_OK) {
                    short errCode = 6010;
                    UAFMessage.xorText("");
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        errCode = extras.getShort("errorCode");
                        // The description is not used; every failure here, including 513, goes to
                        // showErrorCode.
                        UafErrorCodes.describe(errCode);
                    } else {
                        Logger2.logMessage(FidoContext.decodeString(""));
                    }
                    showErrorCode(errCode);
                } else {
                    deregTask.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            // 4001, 4002 and 4003 are handled the same way. A missing "resultCode" extra reads as
            // 0, which is not 1200, so handleAuthResult reports 6017. A cancelled result does
            // nothing and leaves the activity open.
            case 4001:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int result = data.getIntExtra("resultCode", 0);
                        if (result != 1200) {
                            data.getStringExtra("resultMsg");
                        }
                        // The message read above is discarded, and handleAuthResult always
                        // receives a null Bundle from here.
                        handleAuthResult(result, null);
                    }
                } else {
                    doNothing();
                }
                break;
            case 4002:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int result = data.getIntExtra("resultCode", 0);
                        if (result != 1200) {
                            data.getStringExtra("resultMsg");
                        }
                        handleAuthResult(result, null);
                    }
                } else {
                    doNothing();
                }
                break;
            case 4003:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int result = data.getIntExtra("resultCode", 0);
                        if (result != 1200) {
                            data.getStringExtra("resultMsg");
                        }
                        handleAuthResult(result, null);
                    }
                } else {
                    doNothing();
                }
                break;
            case 4100:
                if (resultCode == RESULT_OK) {
                    // A null message leaves the activity waiting with nothing sent.
                    String resultMsg = data.getStringExtra(FidoContext.decodeString(""));
                    if (resultMsg != null) {
                        Logger2.logMessage(UAFMessage.xorText("") + resultMsg);
                        try {
                            // The parsed fields are stored under their names as they stand:
                            // deviceModel becomes the client id and deviceId the base URL. Both
                            // are set before requestJobList, which uses the new URL.
                            com.dalleria.touchen.onepass.sdk.structs.DeviceInfo info = ResponseParser.parseQuery(resultMsg);
                            DeviceSession.setClientId(info.deviceModel);
                            ServerConfig.setBaseUrl(info.deviceId);
                            requestJobList();
                        } catch (CodedException e) {
                            Logger2.logMessage(FidoContext.decodeString("") + e.getMessage());
                            // The parse failure's own error code and message go to the caller
                            // through handleError.
                            handleError(e.getErrorCode(), e.getMessage());
                        }
                    }
                } else {
                    doNothing();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        Logger2.logMessage(UAFMessage.xorText(""));
        super.onResume();
    }

    @Override
    public void onProcessResult(boolean flag, int step) {
        super.onProcessResult(flag, step);
        Logger2.logMessage(UAFMessage.xorText(""));
        // On success of step 2 the run is marked active before any request is sent. Any failed
        // step ends the run through handleError with 6023.
        if (flag) {
            switch(step) {
                case 2:
                    setProcessing(true);

                    if (loadingType == 6) {
                        sendRequest();
                    } else {
                        requestJobList();
                    }

                    break;
            }
        } else {
            switch (step) {
                case 2: {
                    Logger2.logMessage(FidoContext.decodeString(""));
                    break;
                }
            }
            handleError(6023, UAFMessage.xorText(""));
        }
        Logger2.logMessage(FidoContext.decodeString(""));
    }

    /**
     * Serializes a JobListContext and posts it as "bizReqCheck" to the device biz URL, with the
     * reply going to serverHandler. The return value is always -1, and no caller here uses it.
     */
    private int requestJobList() {
        Logger2.logMessage(UAFMessage.xorText(""));
        JobListContext context = new JobListContext(this);
        String jobList = context.toJSON();
        HttpRequester.request(this, ServerConfig.getDeviceBizRequestUrl(), "bizReqCheck", jobList, serverHandler);
        Logger2.logMessage(FidoContext.decodeString(""));
        return -1;
    }

    @Override
    protected void onDestroy() {
        Logger2.logMessage(UAFMessage.xorText(""));
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        Logger2.logMessage(FidoContext.decodeString(""));
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private String getBlankToken(boolean create) {
        String token = "";
        return token;
    }

    @Override
    protected void onStop() {
        Logger2.logMessage(FidoContext.decodeString(""));
        super.onStop();
    }

    /**
     * Used only when loadingType is 6. It builds one request from Intent extras selected by the
     * task code, and posts it only if both a payload and "topsUrl" are present.
     */
    private void sendRequest() {
        String reqData = null;
        String apiName = null;

        Intent intent = getIntent();
        String taskCode = null;
        if (intent.hasExtra(""))
            taskCode = intent.getStringExtra("");

        String topsUrl = null;
        // The base URL must be set before bizUrl is read on the next line, so the default endpoint
        // follows the caller's URL.
        if(intent.hasExtra("topsUrl")) {
            topsUrl = intent.getStringExtra("topsUrl");
            ServerConfig.setBaseUrl(topsUrl);
        }
        String bizUrl = ServerConfig.getDeviceBizRequestUrl();
        Logger2.logMessage(UAFMessage.xorText("") + responseKey);
        // A null task code is mapped to "" because a switch on a null String throws
        // NullPointerException.
        switch (taskCode == null ? "" : taskCode) {
            // Codes 1, 2 and 3 fill the same fields into register, release and auth contexts. They
            // differ only in the context type and the API name.
            case "1":
                Logger2.logMessage(FidoContext.decodeString(""));
                RequestRegContext reg = new RequestRegContext();
                reg.setSvcTrId(intent.getStringExtra(""));
                reg.setSiteId(intent.getStringExtra("siteId"));
                reg.setSvcId(intent.getStringExtra(""));
                reg.setLoginId(intent.getStringExtra("loginId"));
                reg.setTranData(intent.getStringExtra("tranData"));
                reg.setBizReqType("app");
                reg.setAppId(OnePassManager.GetAppID(this));
                reg.setDeviceId(OnePassManager.GetDeviceID(this));
                reqData = reg.toJSON();
                apiName = "requestServiceRegist";
                break;
            case "2":
                Logger2.logMessage(UAFMessage.xorText(""));
                RequestDregContext dreg = new RequestDregContext();
                dreg.setSvcTrId(intent.getStringExtra(""));
                dreg.setSiteId(intent.getStringExtra("siteId"));
                dreg.setSvcId(intent.getStringExtra(""));
                dreg.setLoginId(intent.getStringExtra("loginId"));
                dreg.setTranData(intent.getStringExtra("tranData"));
                dreg.setBizReqType("app");
                dreg.setAppId(OnePassManager.GetAppID(this));
                dreg.setDeviceId(OnePassManager.GetDeviceID(this));
                reqData = dreg.toJSON();
                apiName = "requestServiceRelease";
                break;
            case "3":
                Logger2.logMessage(FidoContext.decodeString(""));
                RequestAuthContext auth = new RequestAuthContext();
                auth.setSvcTrId(intent.getStringExtra(""));
                auth.setSiteId(intent.getStringExtra("siteId"));
                auth.setSvcId(intent.getStringExtra(""));
                auth.setLoginId(intent.getStringExtra("loginId"));
                auth.setTranData(intent.getStringExtra("tranData"));
                auth.setBizReqType("app");
                auth.setAppId(OnePassManager.GetAppID(this));
                auth.setDeviceId(OnePassManager.GetDeviceID(this));
                reqData = auth.toJSON();
                apiName = "requestServiceAuth";
                break;
            // Codes 4, 5 and 6, like unknown codes, only log. reqData stays null, so nothing is
            // sent.
            case "4":
                Logger2.logMessage(UAFMessage.xorText(""));
                break;
            case "5":
                Logger2.logMessage(FidoContext.decodeString(""));
                break;
            case "6":
                Logger2.logMessage(UAFMessage.xorText(""));
                break;
            // The token codes 8 and 9 send the hashed device id instead of app and device ids, and
            // switch to the token request URL.
            case "8":
                Logger2.logMessage(FidoContext.decodeString(""));
                RequestTokenSaveContext tokensave = new RequestTokenSaveContext();
                tokensave.setSvcTrId(intent.getStringExtra(""));
                tokensave.setSiteId(intent.getStringExtra("siteId"));
                tokensave.setSvcId(intent.getStringExtra(""));
                tokensave.setLoginId(intent.getStringExtra("loginId"));
                tokensave.setDeviceMac(DeviceInfo.getDeviceIdHash((Context) this));
                reqData = tokensave.toJSON();
                bizUrl = ServerConfig.getTokenRequestUrl();
                apiName = "requestTokenUpdate";
                break;
            case "9":
                Logger2.logMessage(UAFMessage.xorText(""));
                RequestTokenSelectContext tokeninfo = new RequestTokenSelectContext();
                tokeninfo.setSvcTrId(intent.getStringExtra(""));
                tokeninfo.setSiteId(intent.getStringExtra("siteId"));
                tokeninfo.setSvcId(intent.getStringExtra(""));
                tokeninfo.setLoginId(intent.getStringExtra("loginId"));
                tokeninfo.setDeviceMac(DeviceInfo.getDeviceIdHash((Context) this));
                reqData = tokeninfo.toJSON();
                bizUrl = ServerConfig.getTokenRequestUrl();
                apiName = "requestTokenSelect";
                break;
            case "10":
                Logger2.logMessage(FidoContext.decodeString(""));
                // The status check sends no transaction id, and adds the token serial read from
                // SecureStore.
                RequestTokenStatusContext seltoken = new RequestTokenStatusContext();
                seltoken.setSiteId(intent.getStringExtra("siteId"));
                seltoken.setSvcId(intent.getStringExtra(""));
                seltoken.setLoginId(intent.getStringExtra("loginId"));
                seltoken.setDeviceMac(DeviceInfo.getDeviceIdHash((Context) this));
                seltoken.setTokenSN(SecureStore.getCurrentValue());
                reqData = seltoken.toJSON();
                bizUrl = ServerConfig.getTokenRequestUrl();
                apiName = "checkTokenStatus";
                break;
            default:
                break;
        }

        // When nothing is sent, the method only logs: the activity stays open and the caller gets
        // no response.
        if (reqData == null || reqData.isEmpty()) {
            Logger2.logMessage(UAFMessage.xorText(""));
        } else {
            if (topsUrl == null || topsUrl.isEmpty()) {
                Logger2.logMessage(FidoContext.decodeString(""));
            } else {
                Logger2.logMessage(UAFMessage.xorText("") + topsUrl);
                HttpRequester.request(this, bizUrl, apiName, reqData, serverHandler);
            }
        }
    }

    /**
     * Called once per finished job with that job's code. It returns -2 when no queued job remains
     * and -1 otherwise, after marking the run active again.
     */
    private int handleAuthResult(int resultCode, Bundle resultData) {
        int result = -1;
        setProcessing(true);

        // Any code other than 1200 drops the whole queue and ends the run with 6017, using a
        // message from string resources.
        if (resultCode != 1200) {
            Logger2.logMessage(UAFMessage.xorText(""));
            if (pendingAuth != null) pendingAuth.reset();
            pendingAuth = null;
            Logger2.logMessage(FidoContext.decodeString(""));
            reportError("Error", 6017, getString(DeviceUtils.getResourceId(UAFMessage.xorText(""), FidoContext.decodeString(""), this)));
        } else if (pendingAuth != null && pendingAuth.getJobCount() > 0) {
            Logger2.logMessage(FidoContext.decodeString("") + pendingAuth.getJobCount());
            Logger2.logMessage(UAFMessage.xorText("") + pendingAuth.getNextIndex());
            // The next entry is either "complete", which ends the run, or a job name for
            // dispatchAction. For example, after a successful Reg job, a "complete" entry next
            // leads to sendBizResult and the result is returned.
            String nextStep = pendingAuth.nextJob();
            if (nextStep != null && !nextStep.isEmpty()) {
                if (nextStep.equals("complete")) {
                    String taskTypeCode = pendingAuth.getSessionId();
                    if (taskTypeCode.equals("") || taskTypeCode.equals("")) {
                        getBlankToken(true);
                    }

                    // The resolved session id becomes the "bizReqType" value and the raw session
                    // id becomes "bizReqType_code".
                    sendBizResult(pendingAuth.resolveSessionId(this), pendingAuth.getSessionId(), resultData);
                } else {
                    dispatchAction(nextStep);
                }
            }
            Logger2.logMessage(FidoContext.decodeString(""));
        } else {
            Logger2.logMessage(UAFMessage.xorText(""));
            result = -2;
            reportError("Error", 6018, getString(DeviceUtils.getResourceId(FidoContext.decodeString(""), UAFMessage.xorText(""), this)));
        }
        return result;
    }

    /**
     * The result starts as 1200 with no error. Token handling chosen by the queue's session id can
     * replace the code and message, but finishWithResult always runs, so the caller gets an answer
     * either way.
     */
    private void sendBizResult(String sessionType, String state, Bundle params) {

        Logger2.logMessage(FidoContext.decodeString(""));
        Bundle resultData = new Bundle();
        int resultCode = 1200;
        resultData.putString("bizReqType", sessionType);
        String resultMsg = UAFMessage.xorText("");

        try {
            resultData.putString("bizReqType_code", state);

            String currentJob = pendingAuth.getSessionId();
            if (currentJob.equals("")) {
                if (params != null) {
                    // Decrypts the "securetoken" value with the stored key and returns the plain
                    // token to the caller. This runs only when the job supplied a Bundle, which
                    // the onActivityResult paths never do.
                    SecureStore secureStore = new SecureStore(this);
                    final String securetoken = params.getString("securetoken");
                    String token = secureStore.decryptWithStoredKey(securetoken);
                    resultData.putString("securetoken", token);
                }
            } else if(currentJob.equals("") == true){
                // Stores the current SecureStore value as the saved key.
                SecureStore secureStore = new SecureStore(this);
                secureStore.saveKey(SecureStore.getCurrentValue());
            }
        } catch (CodedException e) {
            resultCode = e.getErrorCode();
            resultMsg = e.getMessage();
        }  catch (Exception e) {
            Logger2.logMessage(FidoContext.decodeString("") + e.getMessage());
            resultCode = 6037;
            resultMsg = e.getMessage();
        }

        Logger2.logMessage(UAFMessage.xorText("") + resultCode);
        Logger2.logMessage(FidoContext.decodeString("") + resultMsg);

        finishWithResult(resultCode, resultMsg, resultData);
    }

    /**
     * Posts the client id as the transaction id in a "simpleAuth" request. It goes to the biz
     * request URL rather than the device biz URL used by the other job requests, and the reply
     * goes to serverHandler.
     */
    private void requestSimpleAuth() {
        Logger2.logMessage(UAFMessage.xorText(""));
        SimpleAuthContext context = new SimpleAuthContext(this);
        context.setTrId(DeviceSession.getClientId());
        String data = context.toJson();
        HttpRequester.request(this, ServerConfig.getBizRequestUrl(), "simpleAuth", data, serverHandler);
        Logger2.logMessage(FidoContext.decodeString(""));
    }

    private void dispatchAction(String nextStep) {
        Logger2.logMessage(UAFMessage.xorText("") + nextStep);
        if (nextStep == null || nextStep.isEmpty()) {
            Logger2.logMessage(FidoContext.decodeString(""));
        } else {
            switch (nextStep) {
                // Each task is created once per run and then reused. Its client id and cached
                // device id are fixed when it is created, so later DeviceSession changes do not
                // reach an existing task.
                case "Reg":
                    if (regTask ==null)
                        regTask = new RegTask(this, DeviceSession.getClientId(),
                                DeviceSession.getCachedDeviceId(this), taskHandler);
                    regTask.start();
                    return;
                case "Dereg":
                    if (deregTask == null)
                        deregTask = new DeregTask(this, DeviceSession.getClientId(),
                                DeviceSession.getCachedDeviceId(this), taskHandler);
                    deregTask.start();
                    return;
                // The three auth-type jobs share one AuthTask, and the job name tells start which
                // of them to run.
                case "Auth":
                case "tokenSave":
                case "tokenSelect":
                    if (authTask == null)
                        authTask = new AuthTask(this, DeviceSession.getClientId(),
                                DeviceSession.getCachedDeviceId(this), taskHandler);
                    authTask.start(nextStep);
                    return;
                case "SimpleCert":
                    requestSimpleAuth();
                    return;
                case "UsimReg":
                case "UsimAuth":
                    break;

                // An unknown job name clears the processing flag but sends no response to the
                // caller.
                default:
                    Logger2.logMessage(UAFMessage.xorText("") + nextStep);
                    setProcessing(false);
                    break;
            }
            // USIM jobs and unknown jobs end here; no activity class is set
            Class cl = null;
            if (cl != null) {
                Intent intent = new Intent(this, cl);
                startActivity(intent);
            } else {
                Logger2.logMessage(UAFMessage.xorText(""));
                doNothing();
            }
        }
    }

    /**
     * Maps the internal code to the extended code the caller receives, and writes it with the
     * message into the result Bundle.
     */
    private void finishWithResult(int resultCode, String resultMsg, Bundle resultData) {
        Logger2.logMessage(UAFMessage.xorText(""));

        int extendedCode = ErrorCodes.toExtendedCode(resultCode);
        Logger2.logMessage(FidoContext.decodeString("") + extendedCode + UAFMessage.xorText("") + resultCode + FidoContext.decodeString(""));

        resultData.putInt("resultCode", extendedCode);
        resultData.putString("resultMsg", resultMsg);

        // 513 sends a failure report to the server and keeps the activity open. Any other code
        // returns the Bundle under responseKey and finishes.
        if (resultCode == 513) {
            reportLocalAuthFail(extendedCode, resultMsg);
        } else {
            OnePassManager.ResponseToApp(responseKey, resultData);
            finish();
        }
    }

    /**
     * Looks up the user-facing text for the code, then follows the showError path.
     */
    final void showErrorCode(int resultCode) {
        Logger2.logMessage(FidoContext.decodeString("") + String.valueOf(resultCode));
        String msg = ErrorCodes.getMessage(resultCode, this);
        showError(resultCode, msg);
    }

    private void resetState(Intent responseIntent) {
        pendingAuth = null;
        regTask = null;
        authTask = null;
        deregTask = null;
        setProcessing(false);
    }

    /**
     * The common exit for errors, and it mirrors finishWithResult. It sends only the code and
     * message, with no Bundle, and code 3 from onCancel takes this path.
     */
    void handleError(int resultCode, String msg) {
        Logger2.logMessage(FidoContext.decodeString(""));

        int extendedCode = ErrorCodes.toExtendedCode(resultCode);
        Logger2.logMessage(UAFMessage.xorText("") + extendedCode + FidoContext.decodeString("") + resultCode + UAFMessage.xorText(""));
        Logger2.logMessage(FidoContext.decodeString("") + msg);
        if (resultCode == 513) {
            reportLocalAuthFail(extendedCode, msg);
        } else {
            OnePassManager.ResponseToApp(responseKey, extendedCode, msg);
            finish();
        }
    }

    /**
     * A missing "response_key" leaves responseKey null. A missing "type_loading" gives -1, which
     * selects the job-list path.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("response_key"))
                this.responseKey = intent.getStringExtra("response_key");
        }
        this.loadingType = intent.getIntExtra("type_loading", -1);

        Logger2.logMessage(FidoContext.decodeString("") + this.responseKey);
        Logger2.logMessage(UAFMessage.xorText("") + this.loadingType);
    }

    private void doNothing() {
    }

    /**
     * Logs the message and passes the code and message to handleError.
     */
    private void reportError(String title, int code, String errorMsg) {
        Logger2.logMessage(FidoContext.decodeString("") + errorMsg);
        handleError(code, errorMsg);
    }

    /**
     * Writes the static flag, so the change is seen through OPMainActivity.isProcessing by every
     * instance.
     */
    private void setProcessing(boolean flag) {
        isProcessing = flag;
    }

    /**
     * Logs the code, then ends the run through reportError and handleError.
     */
    final void showError(int code, String msg) {
        Logger2.logMessage(UAFMessage.xorText("") + String.valueOf(code));
        reportError("Error", code, msg);
    }

    /**
     * Requires pendingAuth to be set, because its current job becomes the report's job type. The
     * message goes in the AAID field, and the result text is looked up again from the extended
     * code. The request is posted as "reportLocalAuthFail", and the activity does not finish here.
     */
    private void reportLocalAuthFail(int resultCode, String msg) {
        Logger2.logMessage(UAFMessage.xorText(""));
        Logger2.logMessage(FidoContext.decodeString("") + msg);

        failContext = new FailAuthContext();
        failContext.setTrId(DeviceSession.getClientId());
        failContext.setJobType(pendingAuth.getCurrentJob());
        failContext.setDeviceMac(DeviceInfo.getDeviceIdHash((Context) this));
        failContext.setPackageName(DeviceSession.getUserId());
        failContext.setAAID(msg);
        failContext.setResultCode(resultCode);
        failContext.setResultMsg(ErrorCodes.getMessage(resultCode, this));
        String data = failContext.toJSON();
        HttpRequester.request(this, ServerConfig.getDeviceBizRequestUrl(), "reportLocalAuthFail", data, serverHandler);

        Logger2.logMessage(UAFMessage.xorText(""));
    }

    /**
     * resultCode and resultMsg must both exist, since getString throws JSONException for a missing
     * key, which leads to 6020. A resultCode that differs from the compared literal is parsed as
     * an int and handed to handleError.
     */
    private void handleServerJson(String jsonInput) {
        Logger2.logMessage(UAFMessage.xorText(""));
        Logger2.logMessage(FidoContext.decodeString("") + jsonInput);
        try {
            JSONObject jsonObject = new JSONObject(jsonInput);
            String resultCode = jsonObject.getString("resultCode");
            String resultMsg = jsonObject.getString("resultMsg");
            if (!resultCode.equals("")) {
                this.handleError(Integer.valueOf(resultCode).intValue(), resultMsg);
            } else {
                // Otherwise the client id is replaced from resultData and the job list is
                // requested again, so the next jobs run under the new id.
                JSONObject resultData = jsonObject.getJSONObject("resultData");
                DeviceSession.setClientId(resultData.getString(""));
                requestJobList();
            }
        } catch (JSONException e) {
            Logger2.logMessage(UAFMessage.xorText("") + e.getMessage());
            handleError(6020, e.getMessage());
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        Logger2.logMessage(FidoContext.decodeString(""));
        // A user cancel ends the run with code 3 and its standard message.
        this.handleError(3, ErrorCodes.getMessage(3, this));
    }

    // Static forms that the message handlers call
    static int handleAuthResult(OPMainActivity activity, int resultCode, Bundle resultData) {
        return activity.handleAuthResult(resultCode, resultData);
    }

    static int handleJobResult(OPMainActivity activity, int resultCode, Bundle resultData) {
        return activity.handleAuthResult(resultCode, resultData);
    }

    static void reportError(OPMainActivity activity, String title, int code, String errorMsg) {
        activity.reportError(title, code, errorMsg);
    }

    static void handleError(OPMainActivity activity, int resultCode, String msg) {
        activity.handleError(resultCode, msg);
    }

    static void handleServerJson(OPMainActivity activity, String jsonInput) {
        activity.handleServerJson(jsonInput);
    }
}
