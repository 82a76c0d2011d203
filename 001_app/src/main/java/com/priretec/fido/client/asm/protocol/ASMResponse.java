package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.exception.UAFException;

import org.json.JSONException;
import org.json.JSONObject;

/** An ASM response message: {"statusCode": n, "responseData": {...}}. */
public class ASMResponse {
	private int statusCode;
	private JSONObject responseData;

	public ASMResponse(JSONObject responseData) {
		this.responseData = responseData;
	}

	public void parse(String json) throws UAFException {
		if (json == null) {
			throw new UAFException(255);
		}
		try {
			JSONObject obj = new JSONObject(json);
			statusCode = obj.optInt("statusCode", 0);
			responseData = obj.optJSONObject("responseData");
		} catch (JSONException e) {
			throw new UAFException(255);
		}
		if (statusCode != 0) {
			throw new UAFException(statusCode);
		}
	}

	public int getStatusCode() {
		return statusCode;
	}

	public JSONObject getResponseData() {
		return responseData;
	}
}
