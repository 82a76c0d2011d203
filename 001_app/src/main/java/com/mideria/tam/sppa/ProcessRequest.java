/*
 * Builds the Process call for SoapService. newEnvelope adds three String parameters in a fixed
 * order: TaskNumber, Stage, then ResponseData. parseResponse converts the body into a
 * REGProcessResponse via SoapService.extractResult. invoke calls newEnvelope before sending and
 * parseResponse only for a body that is not a fault.
 */
package com.mideria.tam.sppa;

class ProcessRequest implements SoapService.SoapRequest {
    final SoapService client;
    final String taskNumber;
    final String stage;
    final String responseData;

    ProcessRequest(SoapService client, String taskNumber, String stage, String responseData) {
        this.client = client;
        this.taskNumber = taskNumber;
        this.stage = stage;
        this.responseData = responseData;
    }

    @Override
    public SoapEnvelope newEnvelope() {
        SoapEnvelope env = client.newEnvelope();

        a.a.a.j request = new a.a.a.j("https://www.provisioning.example", "Process");
        env.setRequest(request);

        a.a.a.i param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "TaskNumber";
        param.l = a.a.a.i.b;
        // A null field is sent as a.a.a.k.d, so all three parameters are always present.
        param.b(taskNumber != null ? taskNumber : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "Stage";
        param.l = a.a.a.i.b;
        param.b(stage != null ? stage : a.a.a.k.d);
        request.a(param);

        param = new a.a.a.i();
        param.i = "https://www.provisioning.example";
        param.h = "ResponseData";
        param.l = a.a.a.i.b;
        param.b(responseData != null ? responseData : a.a.a.k.d);
        request.a(param);
        return env;
    }

    @Override
    public Object parseResponse(SoapEnvelope env, Object result) throws Exception {
        // If nothing in the body matches ProcessResponse, extractResult yields null instead of
        // throwing.
        return (REGProcessResponse) client.extractResult(REGProcessResponse.class, result, "ProcessResponse", env);
    }
}
