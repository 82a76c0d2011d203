/*
 * Posts notifications through the platform notification manager and mirrors each operation to a
 * separate side-notification service over a short-lived binding. notify forwards only when the
 * notification's extras set the useSideChannel flag, while cancel and cancelAll are always
 * forwarded. Each forwarded operation binds again with a SideServiceConnection that carries one
 * command. That connection sends the command through the AIDL interface once connected, then
 * unbinds.
 */
package com.lge.watch.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.lge.watch.ISideNotification;
import com.lge.watch.r1.Peer;

public class PeerNotificationManager extends Peer.NotificationManager {

    /**
     * Marker id that makes SideServiceConnection send cancelAll instead of cancel. A cancel call
     * with this same id value is also forwarded as cancelAll.
     */
    private static final int CANCEL_ALL = -124;

    /**
     * Action of the side service. Each intent also sets a fixed package, so only a service in that
     * package can match.
     */
    private static final String SIDE_ACTION = "com.lge.wmanClients.notification.SideNotificationService";

    private NotificationManagerCompat mNotificationManager;
    private static final String TAG = "PeerNotificationManager";

    /**
     * Interface of the most recently connected side service. Each connection overwrites it, and
     * any disconnect clears it.
     */
    ISideNotification iSideNotification;

    Context mContext;

    public PeerNotificationManager(Context context) {
        mContext = context;
        mNotificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Every public operation is a no-op unless both the context and the manager are set.
     */
    private boolean isInitiated() {
        return (mNotificationManager != null && mContext != null);
    }

    @Override
    public synchronized void notify(int notificationId, Notification notification) {
        if (!isInitiated()) {
            return;
        }

        // The local post happens first. Side forwarding only starts a bind, so the command is
        // delivered later, after this method returns.
        mNotificationManager.notify(notificationId, notification);

        // The null tag matches the untagged form of notify.
        notifyToSideOnly(null, notificationId, notification);
    }

    @Override
    public synchronized void notify(String tag, int notificationId, Notification notification) {
        if (!isInitiated()) {
            return;
        }

        mNotificationManager.notify(tag, notificationId, notification);

        notifyToSideOnly(tag, notificationId, notification);
    }

    @Override
    public synchronized void cancel(int id) {
        if (!isInitiated()) {
            return;
        }

        mNotificationManager.cancel(id);

        cancelToSideOnly(null, id);
    }

    @Override
    public synchronized void cancel(String tag, int id) {
        if (!isInitiated()) {
            return;
        }

        mNotificationManager.cancel(tag, id);

        cancelToSideOnly(tag, id);
    }

    @Override
    public synchronized void cancelAll() {
        if (!isInitiated()) {
            return;
        }

        mNotificationManager.cancelAll();

        // cancelAll reaches the side service as the CANCEL_ALL marker id, with no tag.
        cancelToSideOnly(null, CANCEL_ALL);
    }

    private void notifyToSideOnly(String tag, int notificationId, Notification notification) {
        // Notifications without extras, or without the flag, are only posted locally.
        Bundle b = NotificationCompat.getExtras(notification);
        if (null != b && b.getBoolean("android.support.useSideChannel", false)) {
            Log.i( TAG, "startService :: notifyToSideOnly");
            Intent intent = new Intent(SIDE_ACTION);
            intent.setPackage("com.lge.wman");
            // BIND_AUTO_CREATE starts the service if it is not running. Each call makes its own
            // connection object, so several binds can be pending at once.
            mContext.bindService(intent, new SideServiceConnection(
                            tag, notificationId, notification),
                    Context.BIND_AUTO_CREATE);
        }
    }

    private void cancelToSideOnly(String tag, int notificationId) {
        // for side channel support
        Log.i( TAG, "startService :: cancelToSideOnly");
        Intent intent = new Intent(SIDE_ACTION);
        intent.setPackage("com.lge.wman");
        // Unlike notify, there is no flag check here, so every cancel reaches the side service.
        mContext.bindService(intent, new SideServiceConnection(tag, notificationId),
                Context.BIND_AUTO_CREATE);
    }

    /**
     * One-shot connection holding a single command and its arguments. It unbinds itself once that
     * command has been sent or has failed.
     */
    public class SideServiceConnection implements ServiceConnection {

        private int id;
        private String tag;
        private Notification mNotification;
        private String command;

        public SideServiceConnection(String tag, int id, Notification n) {
            Log.i( TAG, "SideServiceConnection");
            this.command = "notify";
            this.id = id;
            this.tag = tag;
            this.mNotification = n;
        }

        public SideServiceConnection(String tag, int id) {
            Log.i( TAG, "SideServiceConnection");
            // Whether the command is cancel or cancelAll is decided from the id alone.
            if (id == CANCEL_ALL) {
                this.command = "cancelAll";
            } else {
                this.command = "cancel";
            }
            this.id = id;
            this.tag = tag;
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "SideServiceConnection onServiceConnected");
            // asInterface yields null for a null binder. In that case the binding is released
            // without sending anything.
            iSideNotification = ISideNotification.Stub
                    .asInterface(service);
            if (iSideNotification == null) {
                Log.e(TAG, "iSideNotification is null");
                mContext.unbindService(this);
                return;
            }
            try {
                // command is always notify, cancel or cancelAll, fixed by whichever constructor
                // was used.
                if (command.equals("notify")) {
                    iSideNotification.sendSideNotification(this.tag,
                            this.id, mNotification);
                } else {
                    if (command.equals("cancel")) {
                        iSideNotification.cancel(this.tag, this.id);
                    } else {
                        iSideNotification.cancelAll();
                    }
                }
                // Unbinding happens after the command is sent, whether or not the call throws.
            } catch (RemoteException e) {
                Log.e(TAG, "SideServiceConnection error :" + e);
                e.printStackTrace();
            } finally {
                mContext.unbindService(this);
            }
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName name) {
            Log.i( TAG, "SideServiceConnection onServiceDisconnected");
            // Clears the shared field even if another connection has set it since.
            iSideNotification = null;
        }

    }
}
