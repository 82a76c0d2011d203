package com.lordara.cpv.manager;

/**
 * Marks the settings of one kind of certificate status check (CRL, OCSP, VID server, ...).
 */
public interface CertStatusManagerParameters {
}
