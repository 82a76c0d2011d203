/*
 * Builds the InitialiseDelete call for SoapService. newEnvelope fills a fresh envelope with four
 * parameters in a fixed order: SUID, AppID, Receipt, then ClientVersion. parseResponse hands the
 * returned body to SoapService.extractResult to get a REGInitialiseDeleteResponse.
 * SoapService.initialiseDelete creates one instance per call and passes it to invoke, which calls
 * newEnvelope before sending and calls parseResponse only when the body is not a fault.
 */
package com.mideria.tam.sppa;

class InitialiseDeleteRequest implements SoapService.SoapRequest {
    final SoapService client;
    final String suid;
    final String appId;
    final String receipt;
    final Integer clientVersion;

    InitialiseDeleteRequest(SoapService client, String suid, String appId, String receipt, Integer clientVersion) {
        this.client = client;
        this.suid = suid;
        this.appId = appId;
        this.receipt = receipt;
        this.clientVersion = clientVersion;
    }

    @Override
    public SoapEnvelope newEnvelope() {
        SoapEnvelope env = client.newEnvelope();

        a.a.a.j request = new a.a.a.j("https://www.provisioning.example", "InitialiseDelete");
        env.setRequest(request);

        a.a.a.i param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "SUID";
        param.l = a.a.a.i.b;
        // A null field is replaced by a.a.a.k.d and the parameter is still added, so the envelope
        // always carries all four parameters.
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
        param.h = "Receipt";
        param.l = a.a.a.i.b;
        param.b(receipt != null ? receipt : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "ClientVersion";
        // ClientVersion is the only Integer field, and it gets a.a.a.i.c where the three String
        // fields get a.a.a.i.b.
        param.l = a.a.a.i.c;
        param.b(clientVersion != null ? clientVersion : a.a.a.k.d);
        request.a(param);
        return env;
    }

    @Override
    public Object parseResponse(SoapEnvelope env, Object result) throws Exception {
        // extractResult returns null when nothing in the body matches the name
        // InitialiseDeleteResponse, so this can yield null without throwing.
        return (REGInitialiseDeleteResponse) client.extractResult(REGInitialiseDeleteResponse.class, result, "InitialiseDeleteResponse", env);
    }
}
