/*
 * Null and empty strings count as unavailable; fixNull turns both into "" and returns any other
 * string unchanged.
 */
package com.melvivio.nfilter.util;

public class StringMisc {

    public static String fixNull(String source) {
        if (!isAvailable(source)) 
            return ("");
        else
            return source;
    }

    public static boolean isAvailable(String s) {
        return s != null && (s.length() > 0);
    }

}
