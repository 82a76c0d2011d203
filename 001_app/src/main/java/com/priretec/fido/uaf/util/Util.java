package com.priretec.fido.uaf.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Modifier;

public class Util {

    /**
     * A shared Gson that skips transient and final fields and leaves characters such as < and >
     * unescaped.
     */
    @Expose
    public final static Gson gson = new GsonBuilder()
    		.excludeFieldsWithModifiers(Modifier.TRANSIENT | Modifier.FINAL)
    		.disableHtmlEscaping()
    		.create();
}
