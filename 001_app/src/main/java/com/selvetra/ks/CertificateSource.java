package com.selvetra.ks;

/**
 * A place the key store's certificates come from (the loader, the manager).
 */
public interface CertificateSource {
}
