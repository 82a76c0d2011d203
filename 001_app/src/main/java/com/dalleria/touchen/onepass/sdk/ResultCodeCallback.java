/*
 * Turns a server reply for a DeregTask into a single handleError call. An empty reply gives 6006
 * and unparsable JSON gives 6020. Otherwise a resultCode of "000" gives 1200 and any other value
 * gives 1500. On a transport failure, log shows the message and passes 6019.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.FidoContext;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.raonhttps.LogSink;

import org.json.JSONException;
import org.json.JSONObject;

class ResultCodeCallback implements LogSink {
    final DeregTask owner;

    ResultCodeCallback(DeregTask owner) {
        this.owner = owner;
    }

    @Override
    public void logWithTag(String data, String logTag) {
        // Null and empty replies are treated alike, and a message is shown before the code is
        // passed on.
        if (data == null || data.isEmpty()) {
            DeregTask.showMessage(owner, "Error", FidoContext.decodeString(""));
            DeregTask.handleError(owner, 6006, FidoContext.decodeString(""));
            return;
        }

        String resultCode = "";
        String resultMsg = "";
        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has("resultCode")) {
                resultCode = jsonObj.getString("resultCode");
            }
            if (jsonObj.has("resultMsg")) {
                resultMsg = jsonObj.getString("resultCode");
            }

            // When resultData is present, resultCode is read again from the top level, and
            // getString throws if it is missing, which leads to 6020. The message is then taken
            // from a field inside resultData rather than from the top level.
            if (jsonObj.has("resultData")) {
                resultCode = jsonObj.getString("resultCode");

                if (jsonObj.has("resultData")) {
                    JSONObject jsonSubObj = jsonObj.getJSONObject("resultData");
                    if (jsonSubObj.has(FidoContext.decodeString(""))) {
                        resultMsg = jsonSubObj.getString(FidoContext.decodeString(""));
                    }
                }
            }

        } catch (JSONException e) {
            Logger2.logMessage(FidoContext.decodeString("") + e.getMessage());
            DeregTask.handleError(owner, 6020, e.getMessage());
            return;
        }

        int errCode;
        String errMsg;
        // resultCode starts as "", so a reply of {} parses without error, keeps "" and ends with
        // 1500.
        if (resultCode.equals("000")) {
            errCode = 1200;
            errMsg = FidoContext.decodeString("");
        } else {
            errCode = 1500;
            errMsg = FidoContext.decodeString("");
        }

        DeregTask.handleError(owner, errCode, errMsg);
    }

    @Override
    public void log(String errorMsg) {
        DeregTask.showMessage(owner, "Error", errorMsg);
        DeregTask.handleError(owner, 6019, errorMsg);
    }
}
