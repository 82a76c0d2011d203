// Stand-in for the Samsung Accessory SDK's SASocket (a device service: the Bluetooth link to a
// Tizen watch). Here one socket of the provider and one of the watch are joined in one process:
// what one end sends, the other end receives.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {

    public static final int CONNECTION_LOST_PEER_DISCONNECTED = 513;

    private SASocket peer;

    protected SASocket(String name) {
    }

    /** Joins two ends of the link. */
    static void join(SASocket a, SASocket b) {
        a.peer = b;
        b.peer = a;
    }

    public boolean isConnected() {
        return peer != null;
    }

    public void send(int channelId, byte[] data) throws IOException {
        SASocket other = peer;
        if (other == null) {
            throw new IOException("not connected");
        }
        other.onReceive(channelId, data);
    }

    public void close() {
        SASocket other = peer;
        peer = null;
        if (other != null) {
            other.peer = null;
            other.onServiceConnectionLost(CONNECTION_LOST_PEER_DISCONNECTED);
        }
    }

    public abstract void onReceive(int channelId, byte[] data);

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    protected abstract void onServiceConnectionLost(int reason);
}
