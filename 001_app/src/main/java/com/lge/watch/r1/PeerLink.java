package com.lge.watch.r1;

import android.content.Context;

/**
 * The link to the paired LG watch: activation of the watch library and the connection state.
 */
public interface PeerLink {

    interface ActivationListener {
        void onActivated();

        void onActivationFailed();

        void onDeactivated();
    }

    interface ConnectionChangeListener {
        void onConnected();

        void onDisconnected();
    }

    void activate(Context context, ActivationListener listener);

    void deactivate();

    boolean isActivated();

    boolean isConnected();

    void addConnectionChangeListener(ConnectionChangeListener listener);

    void removeConnectionChangeListener(ConnectionChangeListener listener);
}
