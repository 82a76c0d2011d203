/*
 * Reads, writes and watches properties held by a content provider, each addressed by a URI built
 * from a local or peer prefix, an optional package name and a key. Reads go through
 * WormholeProperties.getProperty, where the default value also decides the returned type. Writes
 * and removals are offered only for local package properties and report whether any row changed.
 * registerObserver attaches one shared ContentObserver to a package's local and peer subtrees, and
 * that observer turns each change URI back into a local flag and a key for the callback set by
 * setICbWatchProperty.
 */
package com.lge.watch.wman;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

public class WmanProperties {

	/**
	 * Callbacks run on the main thread because the Handler is bound to the main looper; this
	 * single instance serves every registration made by registerObserver.
	 */
	private ContentObserver mPropertyObserver = new ContentObserver(
			new Handler(Looper.getMainLooper())) {
		// Left empty; the overload that carries the URI does the work.
		@Override
		public void onChange(boolean selfChange) {
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			boolean isLocalChanged;
			String key;

			// Changes that arrive before a callback is set are dropped.
			if (mICbWatchProperty != null) {
				List<String> segments = uri.getPathSegments();
				isLocalChanged = "local".equalsIgnoreCase(segments.get(0));
				key = TextUtils.join("/", segments.subList(2, segments.size()));
				mICbWatchProperty.onPropertyChange(isLocalChanged, key);
			}
		}
	};

	private ICbWatchProperty mICbWatchProperty = null;

	/*******************************************************************************************************************
	 *
	 * Get a local property of the given package
	 *
	 *******************************************************************************************************************/
	public <C> C getLocalProperty(Context context, String packageName,
			String key, C defaultValue) {
		Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX
				+ packageName + "/" + key);
		return getProperty(context, uri, defaultValue);
	}

	/*******************************************************************************************************************
	 *
	 * Get a peer property of the given package
	 *
	 *******************************************************************************************************************/
	public <C> C getPeerProperty(Context context, String packageName,
			String key, C defaultValue) {
		Uri uri = Uri.parse(WormholeProperties.PEER_PROPERTY_PREFIX
				+ packageName + "/" + key);
		return getProperty(context, uri, defaultValue);
	}

	/*******************************************************************************************************************
	 *
	 * Get a local wman property
	 *
	 *******************************************************************************************************************/
	public <C> C getLocalWmanProperty(Context context, String key,
			C defaultValue) {
		// No package segment here; the key sits directly under local/qpair/.
		Uri uri = Uri.parse(WormholeProperties.LOCAL_WORMHOLE_PROPERTY_PREFIX
				+ key);
		return getProperty(context, uri, defaultValue);
	}

	/*******************************************************************************************************************
	 *
	 * Get a peer wman property
	 *
	 *******************************************************************************************************************/
	public <C> C getPeerWmanProperty(Context context, String key,
			C defaultValue) {
		Uri uri = Uri.parse(WormholeProperties.PEER_WORMHOLE_PROPERTY_PREFIX
				+ key);
		return getProperty(context, uri, defaultValue);
	}

	private <C> C getProperty(Context context, Uri uri, C defaultValue) {
		// defaultValue specifies the default value and data type
		return WormholeProperties.getProperty(context, uri, defaultValue);
	}

	/*******************************************************************************************************************
	 *
	 * setLocalProperty
	 *
	 * @return true if at least one row was updated
	 *******************************************************************************************************************/
	public boolean setLocalProperty(Context context, String packageName,
			String key, ContentValues cv) {
		Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX
				+ packageName + "/" + key);

		// False covers both an update that matched no row and a provider that returned no MIME
		// type, in which case no update is attempted.
		return WormholeProperties.setProperty(context, uri, cv) > 0;
	}

	/*******************************************************************************************************************
	 *
	 * removeLocalProperty
	 *
	 * @return true if at least one row was deleted
	 *******************************************************************************************************************/
	public boolean removeLocalProperty(Context context, String packageName,
			String key) {
		Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX
				+ packageName + "/" + key);

		// As with setLocalProperty, false also results when the provider is unavailable.
		return WormholeProperties.removeProperty(context, uri) > 0;
	}

	/*******************************************************************************************************************
	 *
	 * registerObserver
	 *
	 *******************************************************************************************************************/
	public void registerObserver(Context context, String packageName) {
		// notifyForDescendants is true, so a change to any key under the package, at any depth,
		// reaches the observer.
		ContentResolver resolver = context.getContentResolver();

		// local property change
		resolver.registerContentObserver(
				Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX
						+ packageName), true, mPropertyObserver);

		// peer property change
		resolver.registerContentObserver(
				Uri.parse(WormholeProperties.PEER_PROPERTY_PREFIX
						+ packageName), true, mPropertyObserver);
	}

	/*******************************************************************************************************************
	 *
	 * unregisterObserver
	 *******************************************************************************************************************/
	public void unregisterObserver(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// Removes both of the package's registrations at once, since they share one observer; the
		// callback stays set.
		resolver.unregisterContentObserver(mPropertyObserver);
	}

	public void setICbWatchProperty(ICbWatchProperty i) {
		mICbWatchProperty = i;
	}

	public interface ICbWatchProperty {

		public void onPropertyChange(boolean isLocalPropertyChanged, String key);
	}

}
