package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthStatus;
import com.dalleria.touchen.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.touchen.onepass.sdk.exception.CodedException;
import com.dalleria.touchen.onepass.sdk.structs.AuthRecord;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRouter;
import com.dalleria.touchen.onepass.sdk.structs.ChannelInfo;
import com.dalleria.touchen.onepass.sdk.structs.DeviceInfo;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;
import com.dalleria.touchen.onepass.sdk.structs.TitledSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static DeviceInfo parseConfig(String json) throws CodedException {
        Logger2.logMessage(AuthStatus.D(""));

        DeviceInfo result = new DeviceInfo();

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(FidoContext.D_4("") + String.valueOf(6021) + AuthStatus.D(""));

            throw new CodedException(FidoContext.D_4(""), 6021);
        }

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            if (parsedServiceList.has(""))
                result.deviceId = parsedServiceList.getString("");

            if (parsedServiceList.has(""))
                result.deviceName = parsedServiceList.getString("");

            if (parsedServiceList.has(""))
                result.deviceModel = parsedServiceList.getString("");
            else
                result.deviceModel = "";
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthStatus.D("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(FidoContext.D_4("") + result.deviceModel);
        Logger2.logMessage(AuthStatus.D(""));

        return result;
    }

    public static AuthenticatorRouter parseServiceList(String json, Context ctx) throws CodedException {
        Logger2.logMessage(FidoContext.D_4("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthStatus.D(""));

            throw new CodedException(FidoContext.D_4(""), 6021);
        }

        AuthenticatorRouter result = null;

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            String statusCode = parsedServiceList.getString("");

            if (!statusCode.equals("")) {
                String message;
                if (parsedServiceList.has(""))
                    message = parsedServiceList.getString("") ;
                else
                    message = AuthStatus.D("");

                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = parsedServiceList.getJSONObject("");
            if (!payload.has(FidoContext.D_4("")))
                throw new CodedException(FidoContext.D_4(""), 6029);

            result = new AuthenticatorRouter(ctx);

            int idx = 0;
            JSONArray authenticatorList = payload.getJSONArray(AuthStatus.D(""));

            for (int i = 0; i < authenticatorList.length(); i++, idx++) {
                JSONObject authInfo = authenticatorList.getJSONObject(idx);

                AuthRecord record = new AuthRecord();
                record.authenticatorId = authInfo.getString("");
                record.typeBits = authInfo.getString(FidoContext.D_4(""));
                record.publicKey = authInfo.getString(AuthStatus.D(""));
                record.keyHandle = authInfo.getString(FidoContext.D_4(""));
                record.attestationData = authInfo.getString(AuthStatus.D(""));

                result.putRecord(record);
            }
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthStatus.D("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.D_4("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthStatus.D(""));

        return result;
    }

    public static AuthStrings parseKeyInfo(JSONObject keyObject) throws CodedException {
        Logger2.logMessage(FidoContext.D_4(""));

        if (keyObject == null) {
            Logger2.logMessage(AuthStatus.D(""));

            throw new CodedException(FidoContext.D_4(""), 6021);
        }

        AuthStrings authStrings = new AuthStrings();

        try {
            if (keyObject.has(AuthStatus.D("")))
                authStrings.token = keyObject.getString(FidoContext.D_4(""));

            if (keyObject.has(AuthStatus.D("")))
                authStrings.userId = keyObject.getString(FidoContext.D_4(""));

            if (keyObject.has(AuthStatus.D("")))
                authStrings.password = keyObject.getString(FidoContext.D_4(""));
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthStatus.D("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        return authStrings;
    }

    public static ArrayList parseEntries(JSONArray entries) throws CodedException {
        Logger2.logMessage(AuthStatus.D(""));

        if (entries == null) {
            Logger2.logMessage(FidoContext.D_4(""));

            throw new CodedException(AuthStatus.D(""), 6021);
        }

        int totalEntries = entries.length();
        ArrayList endpoints = new ArrayList();

        Logger2.logMessage(FidoContext.D_4("") + String.valueOf(totalEntries));

        for (int i = 0; i < totalEntries; i++) {
            try {
                JSONObject entry = entries.getJSONObject(i);
                ChannelInfo endpoint = new ChannelInfo();

                if (entry.has(AuthStatus.D("")))
                    endpoint.endpointHost = entry.getString(FidoContext.D_4(""));

                if (entry.has(AuthStatus.D("")))
                    endpoint.endpointPort = entry.getString(FidoContext.D_4(""));

                if (entry.has(AuthStatus.D("")))
                    endpoint.endpointScheme = entry.getString(FidoContext.D_4(""));

                endpoints.add(endpoint);
            } catch (JSONException jsone) {
                Logger2.logMessage(AuthStatus.D("") + jsone.getMessage());

                throw new CodedException(jsone.getMessage(), 6020);
            }
        }

        Logger2.logMessage(FidoContext.D_4(""));

        return endpoints;
    }

    public static JobQueue parseAuthResult(String json) throws CodedException {
        JobQueue jobQueue = new JobQueue();

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(FidoContext.D_4(""));

            throw new CodedException(AuthStatus.D(""), 6021);
        }

        try {
            JSONObject rawResult = new JSONObject(json);

            String statusCode = rawResult.getString("");
            if (!statusCode.equals("")) {
                String message = rawResult.getString("");

                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = rawResult.getJSONObject("");

            String serviceId = payload.getString("");
            JSONArray taskGroups = payload.getJSONArray(FidoContext.D_4(""));
            String sessionId = payload.getString("");

            jobQueue.parseJobs(taskGroups);
            jobQueue.setSessionId(sessionId);
            jobQueue.setServiceId(serviceId);
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthStatus.D("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.D_4("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthStatus.D(""));

        return jobQueue;
    }

    public static DeviceInfo parseQuery(String data) throws CodedException {
        Logger2.logMessage(FidoContext.D_4(""));

        if (data == null || data.isEmpty()) {
            Logger2.logMessage(AuthStatus.D("") + String.valueOf(6021) + FidoContext.D_4(""));

            throw new CodedException(AuthStatus.D(""), 6021);
        }

        DeviceInfo resultParam = new DeviceInfo();
        StringTokenizer dataTokenizer = new StringTokenizer(data, FidoContext.D_4(""));
        Map rawParamMap = new HashMap();

        // split the data into key/value pairs
        while (dataTokenizer.hasMoreTokens()) {
            String eachData = dataTokenizer.nextToken();
            StringTokenizer eachDataTokenizer = new StringTokenizer(eachData, AuthStatus.D(""));

            String paramKey = null;
            String paramValue = null;

            if (eachDataTokenizer.hasMoreTokens())
                paramKey = eachDataTokenizer.nextToken();

            if (eachDataTokenizer.hasMoreTokens())
                paramValue = eachDataTokenizer.nextToken();

            if (paramKey != null && !paramKey.isEmpty())
                rawParamMap.put(paramKey, paramValue);
        }

        String accessToken = (String)rawParamMap.get("");
        if (!(accessToken == null || accessToken.isEmpty()))
            resultParam.deviceId = accessToken;

        String returnUrl = (String) rawParamMap.get("");
        if (returnUrl != null)
            resultParam.deviceModel = returnUrl;

        String electronicCert = (String)rawParamMap.get("");
        if (electronicCert != null)
            resultParam.deviceName = (String)rawParamMap.get("");

        Logger2.logMessage(FidoContext.D_4("") + resultParam.deviceId);
        Logger2.logMessage(AuthStatus.D(""));

        return resultParam;
    }


    public static String getLabel(String code, Context context) {
        String label;
        switch (code) {
            case "1" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "2" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "3" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "4" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "5" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "6" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            case "7" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
            break;

            default :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.D_4(""),AuthStatus.D(""), context));
                break;
        }

        return label;
    }


    public static TitledSummary parseTokenPair(String json) throws CodedException {
        Logger2.logMessage(FidoContext.D_4("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthStatus.D(""));

            throw new CodedException(FidoContext.D_4(""), 6021);
        }

        TitledSummary titledSummary = new TitledSummary();

        try {
            JSONObject resultParamObj = new JSONObject(json);
            titledSummary.setSummary(resultParamObj.getString(""));
            titledSummary.setTitle(resultParamObj.getString(""));
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthStatus.D("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(FidoContext.D_4(""));

        return titledSummary;
    }

    public static InfoSecureChannelContext parseSecureChannel(String json) throws CodedException {
        Logger2.logMessage(FidoContext.D_4(""));
        Logger2.logMessage(AuthStatus.D("") + json);
        Logger2.logMessage(FidoContext.D_4("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthStatus.D(""));

            throw new CodedException(FidoContext.D_4(""), 6021);
        }

        InfoSecureChannelContext result = null;

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            String statusCode = parsedServiceList.getString("");
            if (!statusCode.equals("")) {
                String message = parsedServiceList.getString("");

                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = parsedServiceList.getJSONObject("");
            if (!payload.has(AuthStatus.D("")))
                throw new CodedException(FidoContext.D_4(""), 6029);

            result = new InfoSecureChannelContext();
            result.setNonce(parsedServiceList.getString(FidoContext.D_4("")));
            result.setServerPuk(parsedServiceList.getString(AuthStatus.D("")));
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthStatus.D("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.D_4("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthStatus.D(""));

        return result;
    }
}
