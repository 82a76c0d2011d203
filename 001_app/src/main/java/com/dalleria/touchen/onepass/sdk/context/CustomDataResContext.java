/*
 * Holds a server reply's result code, message and data strings. fromJSON copies the three fields
 * from a JSON object, and getResultDataByName then treats the data field as a nested JSON object
 * and looks up one string in it.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.structs.JobQueue;

import org.json.JSONObject;

public class CustomDataResContext implements SdkContext {

    private String resultCode;
    private String resultMsg;
    private String resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {

        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    /**
     * Parses resultData as JSON and returns the named value; for example, {"token":"abc"} gives
     * "abc" for "token". A null or non-JSON resultData, or a missing name, logs two messages and
     * returns null.
     */
    public String getResultDataByName(String name) {
        String desValue = null;
        try
        {
            String data64 = resultData;
            JSONObject jsonObject = new JSONObject(data64);
            desValue = jsonObject.getString(name);
        }
        catch (Exception e)
        {
            Logger2.logMessage(AuthAssertion.xorText("") + name);
            Logger2.logMessage(JobQueue.xorString("") + e.getMessage());
        }

        return desValue;
    }

    public static CustomDataResContext fromJSON(String from) throws Exception {
        CustomDataResContext context = null;

        try {
            context = new CustomDataResContext();
            JSONObject res = new JSONObject(from);

            // All three keys are required. getString throws JSONException when one is absent, and
            // that exception leaves the method unchanged because only JsonSyntaxException is
            // rewrapped.
            context.setResultCode(res.getString("resultCode"));
            context.setResultMsg(res.getString("resultMsg"));
            context.setResultData(res.getString("resultData"));
        } catch (JsonSyntaxException e) {
            throw new Exception(e.getMessage());
        }

        return context;
    }



}
