/*
 * Converts server responses, mostly JSON text, into SDK structures and maps numeric codes to
 * localized labels; every method is static and keeps no state, so calls need no particular order.
 * Each parser checks for null or empty input first, then reads fields with org.json and fills a
 * fresh result object. Failures leave as CodedException: missing input gives 6021, a JSONException
 * 6020, an IndexOutOfBoundsException 6030, and a payload lacking its required key 6029. Envelope
 * responses carry a status field that is compared to a fixed value before the payload object is
 * read; any other status is thrown with that status as the code.
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import android.content.Context;

import com.priretec.fido.uaf.application.FidoContext;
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

    /**
     * Reads up to three optional string fields from a flat JSON object into a new DeviceInfo;
     * absent keys are skipped rather than treated as errors, while malformed JSON fails with 6020.
     */
    public static DeviceInfo parseConfig(String json) throws CodedException {
        Logger2.logMessage(AuthAssertion.xorText(""));

        DeviceInfo result = new DeviceInfo();

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(FidoContext.decodeString("") + String.valueOf(6021) + AuthAssertion.xorText(""));

            throw new CodedException(FidoContext.decodeString(""), 6021);
        }

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            if (parsedServiceList.has(""))
                result.deviceId = parsedServiceList.getString("");

            if (parsedServiceList.has(""))
                result.deviceName = parsedServiceList.getString("");

            // Unlike the id and name, which keep DeviceInfo's defaults when their keys are absent,
            // deviceModel always gets a value, falling back to a fixed default.
            if (parsedServiceList.has(""))
                result.deviceModel = parsedServiceList.getString("");
            else
                result.deviceModel = "";
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthAssertion.xorText("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(FidoContext.decodeString("") + result.deviceModel);
        Logger2.logMessage(AuthAssertion.xorText(""));

        return result;
    }

    /**
     * Builds an AuthenticatorRouter bound to ctx from a status-wrapped JSON response, adding one
     * AuthRecord per element of the payload's authenticator array. The router is created only
     * after the status and payload checks pass, and the raw JSON is logged on entry.
     */
    public static AuthenticatorRouter parseServiceList(String json, Context ctx) throws CodedException {
        Logger2.logMessage(FidoContext.decodeString("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthAssertion.xorText(""));

            throw new CodedException(FidoContext.decodeString(""), 6021);
        }

        AuthenticatorRouter result = null;

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            // The status field is required: its absence is a JSONException and so code 6020, and a
            // status other than the expected value becomes the thrown error.
            String statusCode = parsedServiceList.getString("");

            if (!statusCode.equals("")) {
                String message;
                // The server message is optional here, with a fixed fallback text; parseAuthResult
                // and parseSecureChannel instead require it.
                if (parsedServiceList.has(""))
                    message = parsedServiceList.getString("") ;
                else
                    message = AuthAssertion.xorText("");

                // The status text must be numeric for Integer.valueOf; for example a status of
                // 6100 with message m is thrown as CodedException(m, 6100), while a non-numeric
                // status raises NumberFormatException, which neither catch below handles.
                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = parsedServiceList.getJSONObject("");
            // A payload without this key is rejected with 6029 before any router is built.
            if (!payload.has(FidoContext.decodeString("")))
                throw new CodedException(FidoContext.decodeString(""), 6029);

            result = new AuthenticatorRouter(ctx);

            int idx = 0;
            JSONArray authenticatorList = payload.getJSONArray(AuthAssertion.xorText(""));

            // idx advances in step with i, so for a three-element array the elements 0, 1 and 2
            // are each read once.
            for (int i = 0; i < authenticatorList.length(); i++, idx++) {
                JSONObject authInfo = authenticatorList.getJSONObject(idx);

                AuthRecord record = new AuthRecord();
                // All five fields are required; one missing field in any element aborts the whole
                // parse with 6020 and the router with the records already added is not returned.
                record.authenticatorId = authInfo.getString("");
                record.typeBits = authInfo.getString(FidoContext.decodeString(""));
                record.publicKey = authInfo.getString(AuthAssertion.xorText(""));
                record.keyHandle = authInfo.getString(FidoContext.decodeString(""));
                record.attestationData = authInfo.getString(AuthAssertion.xorText(""));

                result.putRecord(record);
            }
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthAssertion.xorText("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.decodeString("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthAssertion.xorText(""));

        return result;
    }

    /**
     * Copies up to three optional string fields from an already parsed JSON object into a new
     * AuthStrings; fields whose key is absent keep AuthStrings' defaults. Only a null object is
     * rejected with 6021, an empty one yields an AuthStrings with nothing set.
     */
    public static AuthStrings parseKeyInfo(JSONObject keyObject) throws CodedException {
        Logger2.logMessage(FidoContext.decodeString(""));

        if (keyObject == null) {
            Logger2.logMessage(AuthAssertion.xorText(""));

            throw new CodedException(FidoContext.decodeString(""), 6021);
        }

        AuthStrings authStrings = new AuthStrings();

        try {
            if (keyObject.has(AuthAssertion.xorText("")))
                authStrings.token = keyObject.getString(FidoContext.decodeString(""));

            if (keyObject.has(AuthAssertion.xorText("")))
                authStrings.userId = keyObject.getString(FidoContext.decodeString(""));

            if (keyObject.has(AuthAssertion.xorText("")))
                authStrings.password = keyObject.getString(FidoContext.decodeString(""));
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthAssertion.xorText("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        return authStrings;
    }

    /**
     * Turns each object in the array into a ChannelInfo with optional host, port and scheme
     * strings, returning them in array order as a raw ArrayList. An empty array yields an empty
     * list; a null one is rejected with 6021.
     */
    public static ArrayList parseEntries(JSONArray entries) throws CodedException {
        Logger2.logMessage(AuthAssertion.xorText(""));

        if (entries == null) {
            Logger2.logMessage(FidoContext.decodeString(""));

            throw new CodedException(AuthAssertion.xorText(""), 6021);
        }

        int totalEntries = entries.length();
        ArrayList endpoints = new ArrayList();

        Logger2.logMessage(FidoContext.decodeString("") + String.valueOf(totalEntries));

        for (int i = 0; i < totalEntries; i++) {
            // The try sits inside the loop but its catch rethrows, so an element that is not a
            // JSON object ends the whole call with 6020 and no partial list is returned.
            try {
                JSONObject entry = entries.getJSONObject(i);
                ChannelInfo endpoint = new ChannelInfo();

                if (entry.has(AuthAssertion.xorText("")))
                    endpoint.endpointHost = entry.getString(FidoContext.decodeString(""));

                if (entry.has(AuthAssertion.xorText("")))
                    endpoint.endpointPort = entry.getString(FidoContext.decodeString(""));

                if (entry.has(AuthAssertion.xorText("")))
                    endpoint.endpointScheme = entry.getString(FidoContext.decodeString(""));

                endpoints.add(endpoint);
            } catch (JSONException jsone) {
                Logger2.logMessage(AuthAssertion.xorText("") + jsone.getMessage());

                throw new CodedException(jsone.getMessage(), 6020);
            }
        }

        Logger2.logMessage(FidoContext.decodeString(""));

        return endpoints;
    }

    /**
     * Unwraps a status-wrapped auth result into a new JobQueue holding the parsed task groups plus
     * the service and session ids.
     */
    public static JobQueue parseAuthResult(String json) throws CodedException {
        JobQueue jobQueue = new JobQueue();

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(FidoContext.decodeString(""));

            throw new CodedException(AuthAssertion.xorText(""), 6021);
        }

        try {
            JSONObject rawResult = new JSONObject(json);

            String statusCode = rawResult.getString("");
            if (!statusCode.equals("")) {
                // Here the message is required, so a non-matching status that comes without a
                // message surfaces as 6020 instead of as the status code.
                String message = rawResult.getString("");

                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = rawResult.getJSONObject("");

            // All three payload values are read before the queue is touched, so a missing one
            // fails with 6020 before parseJobs runs.
            String serviceId = payload.getString("");
            JSONArray taskGroups = payload.getJSONArray(FidoContext.decodeString(""));
            String sessionId = payload.getString("");

            jobQueue.parseJobs(taskGroups);
            jobQueue.setSessionId(sessionId);
            jobQueue.setServiceId(serviceId);
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthAssertion.xorText("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.decodeString("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthAssertion.xorText(""));

        return jobQueue;
    }

    /**
     * Parses a delimited key/value string, not JSON, into a DeviceInfo, filling deviceId,
     * deviceModel and deviceName from keys of the resulting map.
     */
    public static DeviceInfo parseQuery(String data) throws CodedException {
        Logger2.logMessage(FidoContext.decodeString(""));

        if (data == null || data.isEmpty()) {
            Logger2.logMessage(AuthAssertion.xorText("") + String.valueOf(6021) + FidoContext.decodeString(""));

            throw new CodedException(AuthAssertion.xorText(""), 6021);
        }

        DeviceInfo resultParam = new DeviceInfo();
        // StringTokenizer treats every character of its delimiter string as a separator and skips
        // empty tokens, so repeated separators never create empty pairs and every token it returns
        // is non-empty.
        StringTokenizer dataTokenizer = new StringTokenizer(data, FidoContext.decodeString(""));
        Map rawParamMap = new HashMap();

        // split the data into key/value pairs
        while (dataTokenizer.hasMoreTokens()) {
            String eachData = dataTokenizer.nextToken();
            StringTokenizer eachDataTokenizer = new StringTokenizer(eachData, AuthAssertion.xorText(""));

            String paramKey = null;
            String paramValue = null;

            if (eachDataTokenizer.hasMoreTokens())
                paramKey = eachDataTokenizer.nextToken();

            // Only the first two tokens of a pair are used: with key/value separator K, the pair
            // aK1K2 keeps key a and value 1 and drops 2, and a key with no value maps to null.
            if (eachDataTokenizer.hasMoreTokens())
                paramValue = eachDataTokenizer.nextToken();

            // Later duplicates of a key overwrite earlier ones, since HashMap.put replaces the
            // stored value.
            if (paramKey != null && !paramKey.isEmpty())
                rawParamMap.put(paramKey, paramValue);
        }

        String accessToken = (String)rawParamMap.get("");
        // deviceId is set only when its key arrived with a value; otherwise DeviceInfo's default
        // remains.
        if (!(accessToken == null || accessToken.isEmpty()))
            resultParam.deviceId = accessToken;

        String returnUrl = (String) rawParamMap.get("");
        // A key present without a value maps to null and so leaves deviceModel at its default as
        // well.
        if (returnUrl != null)
            resultParam.deviceModel = returnUrl;

        String electronicCert = (String)rawParamMap.get("");
        if (electronicCert != null)
            resultParam.deviceName = (String)rawParamMap.get("");

        Logger2.logMessage(FidoContext.decodeString("") + resultParam.deviceId);
        Logger2.logMessage(AuthAssertion.xorText(""));

        return resultParam;
    }


    /**
     * Maps the codes 1 to 7 to their own string resources, located through
     * DeviceUtils.getResourceId and read with Context.getString; any other code gets a default
     * label.
     */
    public static String getLabel(String code, Context context) {
        String label;
        // A switch on a String calls hashCode on it, so a null code throws NullPointerException
        // before any case is tried.
        switch (code) {
            case "1" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "2" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "3" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "4" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "5" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "6" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            case "7" :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
            break;

            // Any unlisted code, such as "0" or "8", lands here instead of failing.
            default :
                label = context.getString(DeviceUtils.getResourceId(FidoContext.decodeString(""),AuthAssertion.xorText(""), context));
                break;
        }

        return label;
    }


    /**
     * Reads two required string fields from a flat JSON object into a TitledSummary, and a missing
     * one fails with 6020; no status envelope is expected here, unlike the service-list and
     * auth-result parsers.
     */
    public static TitledSummary parseTokenPair(String json) throws CodedException {
        Logger2.logMessage(FidoContext.decodeString("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthAssertion.xorText(""));

            throw new CodedException(FidoContext.decodeString(""), 6021);
        }

        TitledSummary titledSummary = new TitledSummary();

        try {
            JSONObject resultParamObj = new JSONObject(json);
            titledSummary.setSummary(resultParamObj.getString(""));
            titledSummary.setTitle(resultParamObj.getString(""));
        } catch (JSONException jsone) {
            Logger2.logMessage(AuthAssertion.xorText("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(FidoContext.decodeString(""));

        return titledSummary;
    }

    /**
     * Reads the server nonce and server public key from a status-wrapped response into a new
     * InfoSecureChannelContext, using the same status and payload checks as parseServiceList.
     */
    public static InfoSecureChannelContext parseSecureChannel(String json) throws CodedException {
        Logger2.logMessage(FidoContext.decodeString(""));
        Logger2.logMessage(AuthAssertion.xorText("") + json);
        Logger2.logMessage(FidoContext.decodeString("") + json);

        if (json == null || json.isEmpty()) {
            Logger2.logMessage(AuthAssertion.xorText(""));

            throw new CodedException(FidoContext.decodeString(""), 6021);
        }

        InfoSecureChannelContext result = null;

        try {
            JSONObject parsedServiceList = new JSONObject(json);

            String statusCode = parsedServiceList.getString("");
            if (!statusCode.equals("")) {
                // The failure message is required here, as in parseAuthResult, so a non-matching
                // status without one fails with 6020.
                String message = parsedServiceList.getString("");

                throw new CodedException(message, Integer.valueOf(statusCode));
            }

            JSONObject payload = parsedServiceList.getJSONObject("");
            // A payload missing this key is rejected with 6029 before the context object is
            // created.
            if (!payload.has(AuthAssertion.xorText("")))
                throw new CodedException(FidoContext.decodeString(""), 6029);

            result = new InfoSecureChannelContext();
            // Nonce and key are both required; a missing one fails with 6020 and the context built
            // just above is dropped.
            result.setNonce(payload.getString(FidoContext.decodeString("")));
            result.setServerPuk(payload.getString(AuthAssertion.xorText("")));
        } catch (IndexOutOfBoundsException iobe) {
            Logger2.logMessage(AuthAssertion.xorText("") + iobe.getMessage());

            throw new CodedException(iobe.getMessage(), 6030);
        } catch (JSONException jsone) {
            Logger2.logMessage(FidoContext.decodeString("") + jsone.getMessage());

            throw new CodedException(jsone.getMessage(), 6020);
        }

        Logger2.logMessage(AuthAssertion.xorText(""));

        return result;
    }
}
