/*
 * Logging target with one tagged message method and one untagged one.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

public interface LogSink {
    void logWithTag(String tag, String message);
    void log(String message);
}
