/*
 * Abstract Android Service whose subclasses implement four callbacks for connection, property and
 * message events. onBind is final and returns null, so the service cannot be bound.
 */
package com.lge.watch.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class PeerListenerServiceImplForOtherPlatform extends Service {
    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    protected abstract void onConnected();

    protected abstract void onDisconnected();

    protected abstract void onPropertyChange(boolean local, String property);

    protected abstract void onReceiveMessage(Bundle data);
}
