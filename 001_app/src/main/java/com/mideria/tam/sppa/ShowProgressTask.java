package com.mideria.tam.sppa;

import android.os.AsyncTask;

/**
 * Shows the trusted-app load progress dialog; MessageDialog builds and shows it on the main thread.
 */
class ShowProgressTask extends AsyncTask<Void, Void, Void> {
    final ProvisioningFsm owner;
    final MessageDialog dialog;

    ShowProgressTask(ProvisioningFsm owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        dialog.show("Trusted application", "Installing the trusted application");
        return null;
    }
}
