/*
 * Handles a reply that should carry a UAF request for a DeregTask. Failures end in handleError
 * with their own codes: 6005 for an empty reply, 6003 when parsing throws, 6004 when parsing
 * yields null, the request's own status when it is not 1200, and 6019 for a transport failure. A
 * 1200 status with no UAF request also ends through handleError, with 1200. Otherwise
 * OPClientListActivity is started for result 3503, and the second callback argument goes along as
 * channel bindings.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.FidoContext;
import android.content.Intent;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.priretec.fido.uaf.application.StatusCode;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.raonhttps.LogSink;

import org.json.JSONException;
import org.json.JSONObject;

class UafRequestCallback implements LogSink {
    final DeregTask owner;

    UafRequestCallback(DeregTask owner) {
        this.owner = owner;
    }

    @Override
    public void logWithTag(String data, String logTag) {
        if (data == null || data.isEmpty()) {
            DeregTask.showMessage(owner, "Error", ReturnUAFRequest.decodeString(""));
            DeregTask.handleError(owner, 6005, FidoContext.decodeString(""));
            return;
        }

        ReturnUAFRequest request = null;
        try {
            request = ReturnUAFRequest.fromJson(data);
        } catch (Exception e2) {
            Logger2.logMessage(ReturnUAFRequest.decodeString(""));
            DeregTask.handleError(owner, 6003, FidoContext.decodeString(""));
            return;
        }

        if (request == null) {
            DeregTask.showMessage(owner, "Error", ReturnUAFRequest.decodeString(""));
            DeregTask.handleError(owner, 6004, FidoContext.decodeString(""));
        } else if (request.getStatusCode() != 1200) {
            DeregTask.showMessage(owner, "Error", StatusCode.getStatusMessage((int) request.getStatusCode()));
            String errMsg = null;
            try {
                JSONObject jo = new JSONObject(request.getUafRequest());
                errMsg = jo.getString(ReturnUAFRequest.decodeString(""));
            } catch (JSONException e) {
                // fall back to the status code's message
            }

            if (errMsg == null || errMsg.isEmpty()) {
                errMsg = StatusCode.getStatusMessage((int) request.getStatusCode());
            }

            DeregTask.handleError(owner, (int) request.getStatusCode(), errMsg);
        } else if (request.getUafRequest() == null) {
            Logger2.logMessage(FidoContext.decodeString(""));
            Logger2.logMessage(ReturnUAFRequest.decodeString(""));
            DeregTask.handleError(owner, 1200, FidoContext.decodeString(""));
        } else {
            // On this path the callback does not finish the task. The outcome returns to the
            // activity's onActivityResult under request code 3503.
            Intent intent = new Intent(owner.activity, OPClientListActivity.class);
            intent.putExtra("Type", "UAF_OPERATION");
            intent.putExtra("message", request.getUafRequest());
            intent.putExtra("channelBindings", logTag);
            owner.activity.startActivityForResult(intent, 3503);
        }
    }

    @Override
    public void log(String errorMsg) {
        DeregTask.showMessage(owner, "Error", errorMsg);
        DeregTask.handleError(owner, 6019, errorMsg);
    }
}
