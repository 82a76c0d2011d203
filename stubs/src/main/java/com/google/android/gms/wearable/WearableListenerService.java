// Stand-in for Google Play services' com.google.android.gms.wearable.WearableListenerService.
// The in-process data layer (Wearable) creates each listener service of the manifest (intent
// action com.google.android.gms.wearable.BIND_LISTENER) once, and calls onMessageReceived on the
// main thread for each message sent to the service's node.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    public static final String BIND_LISTENER_INTENT_ACTION = "com.google.android.gms.wearable.BIND_LISTENER";

    void attachToDataLayer(Context base) {
        attachBaseContext(base);
        onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
