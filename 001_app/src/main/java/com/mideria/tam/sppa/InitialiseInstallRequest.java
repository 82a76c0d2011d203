/*
 * Builds the InitialiseInstall call for SoapService. newEnvelope adds six parameters in a fixed
 * order: SUID, AppID, Version, CustRef, Receipt, then ClientVersion. parseResponse lets
 * SoapService.extractResult turn the body into a REGInitialiseInstallResponse.
 * SoapService.initialiseInstall makes one instance per call and hands it to invoke, which builds
 * the envelope before sending and parses only a body that is not a fault.
 */
package com.mideria.tam.sppa;

class InitialiseInstallRequest implements SoapService.SoapRequest {
    final SoapService client;
    final String suid;
    final String appId;
    final String version;
    final String custRef;
    final String receipt;
    final Integer clientVersion;

    InitialiseInstallRequest(SoapService client, String suid, String appId, String version, String custRef, String receipt, Integer clientVersion) {
        this.client = client;
        this.suid = suid;
        this.appId = appId;
        this.version = version;
        this.custRef = custRef;
        this.receipt = receipt;
        this.clientVersion = clientVersion;
    }

    @Override
    public SoapEnvelope newEnvelope() {
        SoapEnvelope env = client.newEnvelope();

        a.a.a.j request = new a.a.a.j("https://www.provisioning.example", "InitialiseInstall");
        env.setRequest(request);

        a.a.a.i param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "SUID";
        param.l = a.a.a.i.b;
        // Each null String field is sent as a.a.a.k.d rather than skipped, so the parameter count
        // is always six.
        param.b(suid != null ? suid : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "AppID";
        param.l = a.a.a.i.b;
        param.b(appId != null ? appId : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "Version";
        param.l = a.a.a.i.b;
        param.b(version != null ? version : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "CustRef";
        param.l = a.a.a.i.b;
        param.b(custRef != null ? custRef : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "Receipt";
        param.l = a.a.a.i.b;
        param.b(receipt != null ? receipt : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "ClientVersion";
        // ClientVersion is the only parameter built with a.a.a.i.c; the five String parameters use
        // a.a.a.i.b.
        param.l = a.a.a.i.c;
        param.b(clientVersion != null ? clientVersion : a.a.a.k.d);
        request.a(param);
        return env;
    }

    @Override
    public Object parseResponse(SoapEnvelope env, Object result) throws Exception {
        // A body with no InitialiseInstallResponse match makes extractResult return null, which
        // reaches the caller as a null response rather than an exception.
        return (REGInitialiseInstallResponse) client.extractResult(REGInitialiseInstallResponse.class, result, "InitialiseInstallResponse", env);
    }
}
