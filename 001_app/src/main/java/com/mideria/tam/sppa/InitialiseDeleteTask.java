/*
 * Wraps one InitialiseDelete call as a REGFunctions.IFunc so that SoapAsyncTask can run it on a
 * worker thread. Func delegates to initialiseDelete, which calls SoapService.initialiseDelete
 * synchronously with the stored arguments and lets any exception propagate to the caller.
 */
package com.mideria.tam.sppa;

class InitialiseDeleteTask implements REGFunctions.IFunc<REGInitialiseDeleteResponse> {
    final SoapService client;
    final String suid;
    final String appId;
    final String receipt;
    final Integer clientVersion;

    InitialiseDeleteTask(SoapService client, String suid, String appId, String receipt, Integer clientVersion) {
        this.client = client;
        this.suid = suid;
        this.appId = appId;
        this.receipt = receipt;
        this.clientVersion = clientVersion;
    }

    @Override
    public REGInitialiseDeleteResponse Func() throws Exception {
        return initialiseDelete();
    }

    public REGInitialiseDeleteResponse initialiseDelete() throws Exception {
        return client.initialiseDelete(suid, appId, receipt, clientVersion);
    }
}
