/*
 * Handles the reply to an AuthTask server call. An empty reply ends with 6006 and an unparsable
 * one with 6020. For a parsed reply, the status code and a UAF message go to processUafResponse
 * first, then a status message is shown. The task then finishes through handleResult for tokenSave
 * and tokenSelect, or through handleError for other operations. A ResultCodeException from that
 * processing ends with 255, and a transport failure ends with 6019.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.ServerResponse;
import com.priretec.fido.uaf.application.UAFMessage;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;
import com.dalleria.touchen.onepass.sdk.raonhttps.LogSink;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;

class ServerResponseCallback implements LogSink {
    final AuthTask task;

    ServerResponseCallback(AuthTask task) {
        this.task = task;
    }

    @Override
    public void logWithTag(String strServerResponse, String strTransactionId) {
        if (strServerResponse == null || strServerResponse.isEmpty()) {
            AuthTask.showMessage(this.task, "Error", BuildConfig.decodeXor(""));
            AuthTask.handleError(this.task, 6006, GetUAFRequest.decodeString(""));
            return;
        }
        ServerResponse serverResponse = null;
        try {
            serverResponse = ServerResponse.fromJson(strServerResponse);
        } catch (Exception e) {
            AuthTask.handleError(this.task, 6020, e.getMessage());
            return;
        }
        // The status is later narrowed to short for processUafResponse; codes such as 1200 fit
        // unchanged.
        int statusCode = serverResponse.getStatusCode();
        try {
            // processUafResponse runs before any display. A ResultCodeException it throws
            // therefore skips the message and the final result below and reports 255 instead.
            if (serverResponse.getNewUAFRequest() != null) {
                this.task.processUafResponse((short) statusCode, serverResponse.getNewUAFRequest());
            } else {
                // No new request from the server: wrap the given message instead
                UAFMessage message = new UAFMessage();
                message.setUafProtocolMessage(strTransactionId);
                this.task.processUafResponse((short) statusCode, message.toJson());
            }
            // 1200 logs the reply and shows a success message that names the DeviceSession client
            // id. Every other status shows the raw reply text.
            switch (statusCode) {

                case 1200:
                    Logger2.logMessage(new StringBuilder().insert(0, BuildConfig.decodeXor("")).append(strServerResponse).toString());
                    AuthTask.showMessage(this.task, new StringBuilder().insert(0, GetUAFRequest.decodeString("")).append(DeviceSession.getClientId()).toString(), BuildConfig.decodeXor(""));
                    break;
                default:
                    Logger2.logMessage(new StringBuilder().insert(0, GetUAFRequest.decodeString("")).append(strServerResponse).toString());
                    AuthTask.showMessage(this.task, BuildConfig.decodeXor(""), strServerResponse);
                    break;
            }

            // Only the two token operations receive the custom challenge. Every other operation is
            // finished through handleError with the status code, even when that code is 1200.
            if (this.task.operation.equals("tokenSave") || this.task.operation.equals("tokenSelect")) {
                AuthTask.handleResult(this.task, statusCode, serverResponse.getDescription(), serverResponse.getCustomChallenge());

            } else {
                AuthTask.handleError(this.task, statusCode, serverResponse.getDescription());
            }

        } catch (ResultCodeException e3) {
            AuthTask.showMessage(this.task, "Error", e3.getMessage());
            AuthTask.handleError(this.task, 255, e3.getMessage());
        }
    }

    /**
     * Transport failure: 6019 is the same code the DeregTask callbacks pass for this path.
     */
    @Override
    public void log(String message) {
        AuthTask.showMessage(this.task, "Error", message);
        AuthTask.handleError(this.task, 6019, message);
    }
}
