package kr.co.dorrivio.smartpay.api;

import com.google.gson.Gson;

/**
 * The common part of the server's answers: a result code (0 is success) and its message.
 */
public class APIResponse {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /** the answer parsed into the given class, or null where it isn't JSON of that form */
    public static <T> T parseWithJSON(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
