/*
 * Reports a failed local authentication. Callers fill the transaction, job, device, package,
 * authenticator and result fields through setters, and toJSON assembles the request from those
 * fields and a fixed command name.
 */
package com.dalleria.touchen.onepass.sdk.context;

import org.json.JSONException;
import org.json.JSONObject;

public class FailAuthContext implements  SdkContext {

    private final String COMMAND_FAILAUTH = "reportLocalAuthFail";

    private String trId;
    private String jobType;
    private String deviceMac;
    private String packageName;
    private String aaid;
    private int resultCode;
    private String resultMsg;


    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            obj.put("command", COMMAND_FAILAUTH);
            obj.put("", trId);
            obj.put("job", jobType);
            obj.put("deviceMac", deviceMac);

            obj.put("packageNm", packageName);
            obj.put("aaid", aaid);
            // resultCode is written as a JSON number and is 0 when never set. String fields left
            // null drop their keys, and a JSONException makes the method return an empty string.
            obj.put("resultCode", resultCode);

            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAAID(String aaid) {
        this.aaid = aaid;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }
}
