/*
 * Receives command-completion messages and sends each one, by its COMMAND_ID string, to the
 * matching reaction on the owning OPMainActivity. The bundle carries COMMAND_ID, RESULT and DATA,
 * plus ERRORCODE and ERRORMSG for failures. A false RESULT skips the command lookup and shows the
 * bundled error. A true RESULT maps the command name to an index, and a second switch acts on it:
 * it stores parsed service lists and auth results in DeviceSession and the activity's pendingAuth
 * field, forwards server JSON, answers the calling app, or shows a token status code.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.common.ResponseParser;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;
import com.dalleria.touchen.onepass.sdk.structs.TitledSummary;

import org.json.JSONObject;

class CommandResultHandler extends Handler {
    /**
     * Activity whose fields (pendingAuth, responseKey, failContext) this handler reads and writes,
     * and which every branch reports to.
     */
    final OPMainActivity activity;

    CommandResultHandler(OPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        final String commandId = msg.getData().getString("COMMAND_ID");
        String responseString = msg.getData().getString("DATA");
        // Bundle.getBoolean yields false when RESULT is absent, so a message without it takes the
        // error branch at the bottom.
        Boolean bResult = msg.getData().getBoolean("RESULT");
        Logger2.logMessage(ReturnUAFRequest.decodeString("") + commandId);
        if (bResult) {
            int nCmdIdx;
            // Turns the command name into an index for the second switch. Any unknown name becomes
            // -1, which matches no case there, so such a message is only logged.
            switch (commandId) {
                case "requestServiceRegist":
                    nCmdIdx = 4;
                    break;
                case "requestServiceAuth":
                    nCmdIdx = 2;
                    break;
                case "requestServiceRelease":
                    nCmdIdx = 3;
                    break;
                case "bizReqCheck":
                    nCmdIdx = 0;
                    break;
                case "simpleAuth":
                    nCmdIdx = 1;
                    break;
                case "reportLocalAuthFail":
                    nCmdIdx = 5;
                    break;
                case "requestTokenUpdate":
                    nCmdIdx = 6;
                    break;
                case "requestTokenSelect":
                    nCmdIdx = 7;
                    break;
                case "checkTokenStatus":
                    nCmdIdx = 8;
                    break;

                default:
                    nCmdIdx = -1;
                    break;
            }
            switch (nCmdIdx) {

                // bizReqCheck stores the parsed service list as channel info, keeps the parsed
                // auth result on the activity, then reports 1200. If the service list fails to
                // parse, pendingAuth keeps its old value, no success is reported, and the
                // CodedException's code and message are shown instead.
                case 0: {
                    try {
                        Logger2.logMessage(JobQueue.xorString("") + responseString);
                        DeviceSession.setChannelInfo(ResponseParser.parseServiceList(responseString, activity.getApplicationContext()));
                        activity.pendingAuth = ResponseParser.parseAuthResult(responseString);
                        OPMainActivity.handleAuthResult(activity, 1200, null);
                    } catch (CodedException e) {
                        OPMainActivity.reportError(activity,
                                "Error", e.getErrorCode(), e.getMessage());
                    }
                    return;
                }

                // simpleAuth counts as success only when a token pair is parsed and its summary is
                // exactly "000". For example, a summary of "999" or a null pair reports -1.
                case 1: {
                    try {
                        TitledSummary resultPair = ResponseParser.parseTokenPair(responseString);
                        if (resultPair != null && resultPair.getSummary().equals("000")) {
                            OPMainActivity.handleAuthResult(activity, 1200, null);

                        } else {
                            OPMainActivity.handleAuthResult(activity, -1, null);
                        }
                    } catch (CodedException e) {
                        Logger2.logMessage(ReturnUAFRequest.decodeString("") + e.getMessage());
                        OPMainActivity.handleError(activity, e.getErrorCode(), e.getMessage());
                    }
                    return;
                }

                // Registration, authentication and release all hand the raw response JSON to
                // handleServerJson unchanged.
                case 2:
                case 3:
                case 4: {
                    if (bResult) {
                        OPMainActivity.handleServerJson(activity, responseString);
                    } else {
                        OPMainActivity.handleError(activity, msg.getData().getInt("ERRORCODE"), msg.getData().getString("ERRORMSG"));
                        activity.finish();
                    }
                    return;
                }

                // reportLocalAuthFail ignores the response body. It answers the calling app, keyed
                // by responseKey, with the code and message already held in failContext, so
                // failContext must be set before this command completes; it then closes the
                // activity.
                case 5: {
                    Logger2.logMessage(JobQueue.xorString(""));
                    OnePassManager.ResponseToApp(activity.responseKey, activity.failContext.getResultCode(), activity.failContext.getResultMsg());
                    activity.finish();
                    return;
                }

                // Token update and token select parse the response the same way as bizReqCheck.
                // They also set the DeviceSession client id from the new pendingAuth's service id
                // before reporting 1200.
                case 6:
                case 7: {
                    Logger2.logMessage(ReturnUAFRequest.decodeString(""));
                    try {
                        DeviceSession.setChannelInfo(ResponseParser.parseServiceList(responseString, activity.getApplicationContext()));
                        activity.pendingAuth = ResponseParser.parseAuthResult(responseString);
                        DeviceSession.setClientId(activity.pendingAuth.getServiceId());
                        OPMainActivity.handleAuthResult(activity, 1200, null);

                    } catch (CodedException e) {
                        OPMainActivity.reportError(activity,
                                "Error", e.getErrorCode(), e.getMessage());
                    }
                    return;
                }
                case 8: {
                    Logger2.logMessage(JobQueue.xorString(""));

                    // Starting value for every failure to read the status. For example, a body of
                    // {"resultCode":"000"} has no resultData, so getJSONObject throws and
                    // showErrorCode receives 6037.
                    int result = 6037;
                    try {
                        JSONObject jsonObj = new JSONObject(responseString);
                        jsonObj = jsonObj.getJSONObject("resultData");
                        String tokenStatus = jsonObj.getString("tokenStatus");
                        Logger2.logMessage(ReturnUAFRequest.decodeString("") + tokenStatus);
                        // 6039 for the status of a live token, else 6040 (the pair that checkToken answers with)
                        result = tokenStatus.equals(JobQueue.xorString("")) ? 6039 : 6040;
                    } catch (Exception e) {
                        // keep 6037 when the status can't be read
                    }

                    activity.showErrorCode(result);
                    return;
                }
            }
        } else {
            // Failure path: the sender's ERRORCODE and ERRORMSG go straight to showError. getInt
            // yields 0 when ERRORCODE is absent.
            int nErrCode = msg.getData().getInt("ERRORCODE");
            String errMsg = msg.getData().getString("ERRORMSG");
            activity.showError(nErrCode, errMsg);
        }
    }
}
