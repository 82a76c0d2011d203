package com.lordara.cpv.manager;

/**
 * Marks the settings of a trust manager (which certificates it trusts).
 */
public interface TrustManagerParameters {
}
