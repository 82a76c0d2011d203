package com.lordara.cpv.util;

/**
 * Debug output of the cpv module: exceptions are printed while {@link #debug} is on.
 */
public class Debug {

	public static boolean debug = false;

	public static void handleException(Exception e) {
		if (debug && e != null) {
			e.printStackTrace();
		}
	}
}
