/*
 * Builds one shared Gson at class load that skips transient and final fields, replacing Gson's
 * default exclusions, and writes HTML characters unescaped.
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Modifier;

public class GsonHolder {
    @Expose public final static Gson gson;

    static {
        gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.FINAL)
                .disableHtmlEscaping()
                .create();
    }
}
