// Stand-in for Google Play services' GCM GcmListenerService (com.google.android.gms:play-services-gcm),
// which no registry here serves. A plain Service with the callbacks that the app's GCM listener
// overrides; nothing delivers GCM messages on this machine, so they are called only by whoever
// hands the service a message.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, String error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
