/*
 * Adapts one Process call to REGFunctions.IFunc so that SoapAsyncTask can run it off the main
 * thread. Func calls SoapService.process synchronously with the stored arguments and lets
 * exceptions propagate.
 */
package com.mideria.tam.sppa;

class ProcessTask implements REGFunctions.IFunc<REGProcessResponse> {
    final String taskNumber;
    final String stage;
    final String responseData;
    final SoapService client;

    ProcessTask(SoapService client, String taskNumber, String stage, String responseData) {
        this.client = client;
        this.taskNumber = taskNumber;
        this.stage = stage;
        this.responseData = responseData;
    }

    @Override
    public REGProcessResponse Func() throws Exception {
        return process();
    }

    public REGProcessResponse process() throws Exception {
        return client.process(taskNumber, stage, responseData);
    }
}
