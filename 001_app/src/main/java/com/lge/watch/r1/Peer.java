package com.lge.watch.r1;

import android.app.Notification;

import com.lge.watch.impl.PeerInterface;
import com.lge.watch.impl.PeerInterfaceFactory;

/**
 * The entry of the LG watch library: one peer interface, seen as the link (Link) and as the app's
 * channel (App), and the notification manager that also shows notifications on the watch.
 */
public final class Peer {
    private Peer() {
    }

    private static final PeerInterface PEER = PeerInterfaceFactory.create();

    public static final PeerLink Link = PEER;

    public static final PeerApp App = PEER;

    public abstract static class NotificationManager {
        public abstract void notify(int notificationId, Notification notification);

        public abstract void notify(String tag, int notificationId, Notification notification);

        public abstract void cancel(int id);

        public abstract void cancel(String tag, int id);

        public abstract void cancelAll();
    }
}
