package com.dalleria.touchen.onepass.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Saves tokens (and the init info they were saved with) in the app's private preferences. */
public class TokenStore {
    static final String PREFS = "onepass_tokens";
    private static String currentToken;
    private final SharedPreferences prefs;

    public TokenStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setCurrentToken(String token) {
        currentToken = token;
    }

    public static String getCurrentToken() {
        return currentToken;
    }

    public boolean saveToken(String token, String value) {
        return prefs.edit().putString(token, value).commit();
    }

    public void saveInitInfo(String token, String clientId, String serviceId, String userId, String deviceId) {
        prefs.edit()
                .putString(token + ".clientId", clientId)
                .putString(token + ".serviceId", serviceId)
                .putString(token + ".userId", userId)
                .putString(token + ".deviceId", deviceId)
                .commit();
    }

    public void deleteToken(String token) {
        prefs.edit().remove(token).remove(token + ".clientId").remove(token + ".serviceId")
                .remove(token + ".userId").remove(token + ".deviceId").commit();
    }
}
