// Stand-in for the Samsung Accessory SDK's SAAgent (a device service: the accessory framework
// that links a phone's provider service to a Tizen watch). Here a watch end (SAPeerAgent) asks
// for a connection with requestServiceConnection; the provider accepts it and gets its own end,
// an instance of its socket class, joined to the watch's end in the same process.
package com.samsung.android.sdk.accessory;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Constructor;

public abstract class SAAgent extends Service {

    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_FAILURE_NETWORK = 1280;

    private final Class<? extends SASocket> socketClass;
    private final IBinder binder = new LocalBinder();

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.socketClass = socketClass;
    }

    public class LocalBinder extends Binder {
        public SAAgent getService() {
            return SAAgent.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The watch asks for a connection. */
    public void requestServiceConnection(SAPeerAgent peerAgent) {
        onServiceConnectionRequested(peerAgent);
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        SASocket socket;
        try {
            if (socketClass.getEnclosingClass() != null && !java.lang.reflect.Modifier.isStatic(socketClass.getModifiers())) {
                Constructor<? extends SASocket> c = socketClass.getDeclaredConstructor(socketClass.getEnclosingClass());
                c.setAccessible(true);
                socket = c.newInstance(this);
            } else {
                Constructor<? extends SASocket> c = socketClass.getDeclaredConstructor();
                c.setAccessible(true);
                socket = c.newInstance();
            }
        } catch (Exception e) {
            onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_NETWORK);
            return;
        }
        SASocket.join(socket, peerAgent.getSocket());
        onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS);
    }

    protected void rejectServiceConnectionRequest(SAPeerAgent peerAgent) {
    }

    protected abstract void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result);

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }
}
