/*
 * Binds the app to the external provisioning service on a background thread and reports only a
 * failed bind to RootPa's listener. bindInBackground stores a new OtaServiceConnection in
 * rootPa.serviceConnection before calling bindService, so the connection callbacks can reach
 * rootPa through this task. A successful connection is reported later by OtaServiceConnection, not
 * here.
 */
package com.mideria.tam.sppa;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class OtaBindTask extends AsyncTask<Void, Void, Boolean> {
    final RootPa rootPa;

    // SE data passed to the provisioning service
    protected byte[] seBytes;

    OtaBindTask(RootPa rootPa) {
        super();
        this.rootPa = rootPa;
        // The SE data is read when the task is constructed, not when it runs.
        this.seBytes = rootPa.seData.getBytes();
    }

    protected Boolean bindInBackground(Void... params) {
        boolean result = false;

        Logger2.info("Connecting to OTA provisioning service.");

        // Create the service connection object
        rootPa.serviceConnection = new OtaServiceConnection(this);

        // Bind service
        final Intent intent = new Intent("com.gd.mobicore.pa.service.PROVISIONING_SERVICE");
        intent.putExtra("SE", seBytes);
        // Set the package so the intent is explicit.
        intent.setPackage("com.gd.mobicore.pa");

        // The LOG extra is added only at log level 3.
        if (Config.getLogLevel() == 3) {
            intent.putExtra("LOG", 3);
        }

        try {
            // Both a false return from bindService and a thrown exception leave result false,
            // which deliverResult reports as ROOTPA_SERVICE_BIND_ERROR.
            result = rootPa.context.bindService(intent, rootPa.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            String msg = e.getMessage();
            Logger2.error("Error binding to service: " + msg);
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        // No pre-execution
    }

    @Override
    protected Boolean doInBackground(Void... versions) {
        return bindInBackground(versions);
    }

    @Override
    protected void onPostExecute(Boolean bound) {
        deliverResult(bound);
    }

    protected void deliverResult(Boolean bound) {
        // On a true result nothing is sent from here.
        if (!bound && rootPa.listener != null) {
            rootPa.listener.result(RootPaError.ROOTPA_SERVICE_BIND_ERROR, "Failed to bind to OTA service");
        }
    }
}
