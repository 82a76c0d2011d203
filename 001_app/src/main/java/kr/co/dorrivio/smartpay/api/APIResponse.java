package kr.co.dorrivio.smartpay.api;

import com.google.gson.Gson;

/**
 * A reply of the card company's server: a result code (0 is success, see APIConstant.RESULT_CODE)
 * and message, plus the fields of the subclass, read from JSON.
 */
public class APIResponse {

	private int resultCode = -1;
	private String resultMsg;

	public APIResponse() {
	}

	/** Reads a reply body into the given response class; null when the body is empty or not JSON. */
	public static <T extends APIResponse> T parseWithJSON(String json, Class<T> type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return new Gson().fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getResultCode() {
		return resultCode;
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
}
