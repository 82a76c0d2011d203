/*
 * Provides one shared Gson instance that skips transient and final fields and writes characters
 * such as <, > and & without HTML escaping.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Modifier;

/**
 * This class is to use gson singleton.
 *
 */
public class GJson {
	@Expose
	public final static Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT | Modifier.FINAL).disableHtmlEscaping().create();
}
