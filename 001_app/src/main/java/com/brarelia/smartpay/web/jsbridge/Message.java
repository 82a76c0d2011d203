package com.brarelia.smartpay.web.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message between a page and the app: a request (handler name, data, and the id its answer comes
 * back under) or an answer (the request's id and the answer's data), as JSON.
 */
public class Message {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** the messages of a JSON array (a page's queue); null when it isn't one */
    public static List<Message> toArrayList(String jsonStr) throws JSONException {
        if (jsonStr == null) {
            return null;
        }
        JSONArray array = new JSONArray(jsonStr);
        List<Message> list = new ArrayList<Message>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Message m = new Message();
            m.setCallbackId(json.optString(CALLBACK_ID, null));
            m.setResponseId(json.optString(RESPONSE_ID, null));
            m.setResponseData(json.optString(RESPONSE_DATA, null));
            m.setData(json.optString(DATA, null));
            m.setHandlerName(json.optString(HANDLER_NAME, null));
            list.add(m);
        }
        return list;
    }
}
