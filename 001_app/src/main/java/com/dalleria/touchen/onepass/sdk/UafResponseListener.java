/*
 * Receives a RegTask's server response through the LogSink callbacks. logWithTag parses the body
 * into a ReturnUAFRequest, checks for status 1200, rewrites the UAF message when a custom
 * challenge is present, and opens OPClientListActivity. Each failure instead ends in notifyResult
 * with an error code, and log handles transport failures.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.priretec.fido.uaf.application.StatusCode;
import com.dalleria.touchen.onepass.sdk.raonhttps.LogSink;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

class UafResponseListener implements LogSink {
    final RegTask owner;

    @Override
    public void logWithTag(String callKey, String channelBindings) {
        // A null or empty body skips parsing and ends with code 6005.
        if (callKey != null && !callKey.isEmpty()) {
            ReturnUAFRequest requestObj;
            // A parse exception is logged and reported as 6003 with no status update.
            try {
                requestObj = ReturnUAFRequest.fromJson(callKey);
            } catch (Exception e) {
                Logger2.logMessage(ReturnUAFRequest.decodeString(""));
                String str = ReturnUAFRequest.decodeString("");
                RegTask.notifyResult(owner, 6003, str);
                return;
            }

            // fromJson returning null rather than throwing is reported as 6004.
            if (requestObj == null) {
                String str2 = ReturnUAFRequest.decodeString("");
                RegTask.notifyStatus(owner, "Error", str2);
                String str3 = ReturnUAFRequest.decodeString("");
                RegTask.notifyResult(owner, 6004, str3);
                return;
            }

            // A non-1200 server status becomes the result code itself; for example, 1401 reaches
            // notifyResult as 1401.
            if (requestObj.getStatusCode() != 1200L) {
                String errorMessage = StatusCode.getStatusMessage((int) requestObj.getStatusCode());
                RegTask.notifyStatus(owner, "Error", errorMessage);
                String errorDetail = null;
                // A UAF request that is not JSON or lacks the field leaves the detail null, so the
                // status message is used instead.
                try {
                    JSONObject jsonObj = new JSONObject(requestObj.getUafRequest());
                    errorDetail = jsonObj.getString(ReturnUAFRequest.decodeString(""));
                } catch (JSONException ignored) {
                }
                if (errorDetail == null || errorDetail.isEmpty()) {
                    errorDetail = StatusCode.getStatusMessage((int) requestObj.getStatusCode());
                }
                RegTask.notifyResult(owner, (int) requestObj.getStatusCode(), errorDetail);
                return;
            }

            String mangledUaf;
            // Without a custom challenge version the request passes through unchanged and
            // authRequest is cleared. Otherwise, authRequest is parsed and the message is rebuilt
            // from its custom challenge bytes.
            if (requestObj.getCustomChallengeVersion() == null) {
                Logger2.logMessage(ReturnUAFRequest.decodeString(""));
                mangledUaf = requestObj.getUafRequest();
                owner.authRequest = null;
            } else {
                Logger2.logMessage(ReturnUAFRequest.decodeString("") + requestObj.getCustomChallengeVersion());
                owner.authRequest = owner.parseAuthRequest(requestObj.getUafRequest());
                mangledUaf = RegTask.buildUafMessage(owner, requestObj.getUafRequest(), owner.authRequest.getCustomChallengeBytes());
            }
            Logger2.logMessage(ReturnUAFRequest.decodeString("") + mangledUaf);

            // The message and the callback's channel bindings travel as extras under type
            // UAF_OPERATION, with request code 3501.
            Intent intent = new Intent(owner.activity, OPClientListActivity.class);
            intent.putExtra("Type", "UAF_OPERATION");
            intent.putExtra("message", mangledUaf);
            intent.putExtra("channelBindings", channelBindings);
            owner.activity.startActivityForResult(intent, 3501);
        } else {
            String str5 = ReturnUAFRequest.decodeString("");
            RegTask.notifyStatus(owner, "Error", str5);
            String str6 = ReturnUAFRequest.decodeString("");
            RegTask.notifyResult(owner, 6005, str6);
        }
    }

    @Override
    public void log(String message) {
        RegTask.notifyStatus(owner, ReturnUAFRequest.decodeString(""), message);
        RegTask.notifyResult(owner, 6019, message);
    }

    UafResponseListener(RegTask owner) {
        this.owner = owner;
    }
}
