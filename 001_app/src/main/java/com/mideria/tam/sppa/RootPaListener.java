package com.mideria.tam.sppa;

/** Receives the OTA provisioning service's progress and failures (see the Ota*Receiver classes). */
interface RootPaListener {
    void progress(RootPaState state);

    void result(RootPaError error, String message);
}
