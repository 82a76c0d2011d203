package com.mideria.tam.sppa;

/** Failures of the OTA provisioning service (RootPA) as reported to its listener. */
enum RootPaError {
    ROOTPA_SERVICE_BIND_ERROR,
    ROOTPA_PROVISIONING_ERROR
}
