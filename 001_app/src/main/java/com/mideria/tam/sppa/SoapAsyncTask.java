package com.mideria.tam.sppa;

import android.os.AsyncTask;

/// Generic async wrapper for SOAP functions.
/// Notifies the event listener when the task starts and completes.
class SoapAsyncTask<T> extends AsyncTask<Void, T, SmMessageEnvelope<T>> {
    final SoapService client;
    final REGFunctions.IFunc<T> function;

    SoapAsyncTask(SoapService client, REGFunctions.IFunc<T> function) {
        super();
        this.client = client;
        this.function = function;
    }

    /**
     * Never throws: a failure goes into exception and result stays unset.
     */
    protected SmMessageEnvelope<T> runInBackground(Void... versions) {
        SmMessageEnvelope<T> retVal = new SmMessageEnvelope<>();
        try {
            retVal.result = function.Func();
        } catch (Exception ex) {
            ex.printStackTrace();
            retVal.exception = ex;
        }
        return retVal;
    }

    protected void deliverResult(SmMessageEnvelope<T> value) {
        // Runs on the main thread through onPostExecute; eventListener must be non-null.
        client.eventListener.Completed(value);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the background work starts.
        client.eventListener.Starting();
    }

    @Override
    protected SmMessageEnvelope<T> doInBackground(Void... versions) {
        return runInBackground(versions);
    }

    @Override
    protected void onPostExecute(SmMessageEnvelope<T> smMessageEnvelope) {
        deliverResult(smMessageEnvelope);
    }
}
