package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.raonhttps.HttpRequester;
import com.dalleria.touchen.onepass.sdk.raonhttps.LogSink;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One UAF job of OPMainActivity (registration, authentication, deregistration): asks the FIDO
 * server for the UAF request, hands it to the FIDO client (OPClientListActivity), sends the client's
 * UAF response back to the server and reports the outcome to the main screen's handler as
 * JOBTYPE / RESULT / MESSAGE.
 */
abstract class UafTask {
    final OPMainActivity activity;
    final OPMainActivity context;
    final String clientId;
    final String deviceId;
    final Handler resultHandler;
    String operation;
    String detail;
    boolean finished;
    /** The ChannelBinding of a request that no TLS channel binds. */
    static final String NO_CHANNEL_BINDINGS = "{}";

    UafTask(OPMainActivity activity, String clientId, String deviceId, Handler resultHandler, String operation) {
        this.activity = activity;
        this.context = activity;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.resultHandler = resultHandler;
        this.operation = operation;
    }

    /** What the server gets as context of the request: the transaction and device. */
    String requestContext() {
        return "{\"trId\":" + org.json.JSONObject.quote(String.valueOf(clientId))
                + ",\"deviceId\":" + org.json.JSONObject.quote(String.valueOf(deviceId)) + "}";
    }

    void requestUafMessage(LogSink sink) {
        finished = false;
        GetUAFRequest request = new GetUAFRequest();
        request.setOp(operation);
        request.setContext(requestContext());
        HttpRequester.request(ServerConfig.getUafRequestUrl(), operation, request.toJson(), sink, NO_CHANNEL_BINDINGS,
                new Handler(activity.getMainLooper()));
    }

    /** The FIDO client's answer: its UAF response goes to the server. */
    void handleActivityResult(int requestCode, int resultCode, Intent data, LogSink sink) {
        String message = data == null ? null : data.getStringExtra("message");
        if (message == null || message.isEmpty()) {
            report(6005, "empty UAF response");
            return;
        }
        String uafResponse = message;
        try {
            uafResponse = UAFMessage.fromJson(message).getUafProtocolMessage();
        } catch (Exception e) {
            Logger2.logMessage(String.valueOf(e.getMessage()));
        }
        SendUAFResponse response = new SendUAFResponse();
        response.setUafResponse(uafResponse);
        response.setContext(requestContext());
        HttpRequester.request(ServerConfig.getUafResponseUrl(), operation, response.toJson(), sink, uafResponse,
                new Handler(activity.getMainLooper()));
    }

    /** The server's final status for the job. */
    void processUafResponse(short statusCode, String uafMessage)
            throws com.dalleria.touchen.onepass.sdk.exception.ResultCodeException {
        detail = uafMessage;
    }

    /** The custom challenge of a request: the server's challenge keyed over this transaction. */
    CustomChallengeContext parseCustomChallenge(String uafRequest) {
        CustomChallengeContext custom = new CustomChallengeContext();
        try {
            custom.setServerChallenge(new JSONArray(uafRequest).getJSONObject(0).getString("challenge"));
        } catch (JSONException e) {
            custom.setServerChallenge("");
        }
        custom.setCustomDataMessage(String.valueOf(clientId));
        return custom;
    }

    /** The UAF request with the custom challenge in place of the server's challenge. */
    static String withChallenge(String uafRequest, byte[] challenge) {
        try {
            JSONArray ops = new JSONArray(uafRequest);
            for (int i = 0; i < ops.length(); i++) {
                ops.getJSONObject(i).put("challenge", Base64URLHelper.encodeToString(challenge));
            }
            return ops.toString();
        } catch (JSONException e) {
            return uafRequest;
        }
    }

    void report(int result, String message) {
        if (finished) {
            return;
        }
        finished = true;
        Message msg = resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("JOBTYPE", operation);
        bundle.putInt("RESULT", result);
        bundle.putString("MESSAGE", message);
        msg.setData(bundle);
        resultHandler.sendMessage(msg);
    }
}
