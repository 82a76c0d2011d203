/*
 * Packages one InitialiseInstall call as a REGFunctions.IFunc for SoapAsyncTask. The six arguments
 * are fixed at construction, so each run of Func repeats the same request through
 * SoapService.initialiseInstall. Exceptions are not caught here; they pass up to SoapAsyncTask.
 */
package com.mideria.tam.sppa;

class InitialiseInstallTask implements REGFunctions.IFunc<REGInitialiseInstallResponse> {
    final SoapService client;
    final String suid;
    final String appId;
    final String version;
    final String custRef;
    final String receipt;
    final Integer clientVersion;

    InitialiseInstallTask(SoapService client, String suid, String appId, String version, String custRef, String receipt, Integer clientVersion) {
        this.client = client;
        this.suid = suid;
        this.appId = appId;
        this.version = version;
        this.custRef = custRef;
        this.receipt = receipt;
        this.clientVersion = clientVersion;
    }

    @Override
    public REGInitialiseInstallResponse Func() throws Exception {
        return initialiseInstall();
    }

    public REGInitialiseInstallResponse initialiseInstall() throws Exception {
        return client.initialiseInstall(suid, appId, version, custRef, receipt, clientVersion);
    }
}
