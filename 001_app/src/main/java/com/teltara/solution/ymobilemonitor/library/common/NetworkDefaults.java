/*
 * Holds one public static timeout in seconds, 120 unless a caller reassigns it.
 */
package com.teltara.solution.ymobilemonitor.library.common;

public final class NetworkDefaults {
    public static int timeoutSeconds = 120;
}
