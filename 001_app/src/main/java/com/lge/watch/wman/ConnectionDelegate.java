package com.lge.watch.wman;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Watches the watch manager's connection property (the qpair wormhole property "connection" of
 * the property provider) and tells its listeners when it changes.
 */
public class ConnectionDelegate {

	interface ConnectionPropertyListener {
		void onConnectionPropertyChanged(boolean selfChange, Uri uri);
	}

	static final Uri CONNECTION_URI = Uri.parse(WormholeProperties.LOCAL_WORMHOLE_PROPERTY_PREFIX + "connection");

	private static ConnectionDelegate sInstance;

	private final Context mContext;
	private final Collection<ConnectionPropertyListener> mListeners = new ArrayList<ConnectionPropertyListener>();

	private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
		@Override
		public void onChange(boolean selfChange, Uri uri) {
			for (ConnectionPropertyListener l : new ArrayList<ConnectionPropertyListener>(mListeners)) {
				l.onConnectionPropertyChanged(selfChange, uri);
			}
		}
	};

	private ConnectionDelegate(Context context) {
		mContext = context;
	}

	public static synchronized ConnectionDelegate getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ConnectionDelegate(context.getApplicationContext());
		}
		return sInstance;
	}

	/** true while the watch manager reports the watch connected */
	public boolean getConnectionProperty() {
		return "true".equalsIgnoreCase(WormholeProperties.getProperty(mContext, CONNECTION_URI, "false"));
	}

	public synchronized void addListener(ConnectionPropertyListener listener) {
		if (mListeners.isEmpty()) {
			mContext.getContentResolver().registerContentObserver(CONNECTION_URI, false, mObserver);
		}
		mListeners.add(listener);
	}

	public synchronized void removeListener(ConnectionPropertyListener listener) {
		mListeners.remove(listener);
		if (mListeners.isEmpty()) {
			mContext.getContentResolver().unregisterContentObserver(mObserver);
		}
	}
}
