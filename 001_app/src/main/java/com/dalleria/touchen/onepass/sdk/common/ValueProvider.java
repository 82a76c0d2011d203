/*
 * Supplies label, secret and key strings, and declares a limit constant of 20 for each.
 */
package com.dalleria.touchen.onepass.sdk.common;

public interface ValueProvider {

    String getLabel();

    String getSecret();

    String getKey();

    int LABEL_LIMIT = 20;
    int KEY_LIMIT = 20;
    int SECRET_LIMIT = 20;
}
