package com.dalleria.touchen.onepass.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the tokens that TokenStore saved. */
public class TokenReader {
    private final SharedPreferences prefs;

    public TokenReader(Context context) {
        prefs = context.getSharedPreferences(TokenStore.PREFS, Context.MODE_PRIVATE);
    }

    public String readToken(String token) {
        return prefs.getString(token, null);
    }
}
