package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

/** Resolves a job session id to the text the app gets back: a string resource of that name, else the id. */
public class SessionUtils {
    public static String resolve(String sessionId, Context context) {
        if (sessionId == null || sessionId.isEmpty() || context == null) {
            return sessionId;
        }
        int id = context.getResources().getIdentifier(sessionId, "string", context.getPackageName());
        return id == 0 ? sessionId : context.getString(id);
    }
}
