/*
 * Static helpers that read, update and delete property rows through the ContentResolver, for URIs
 * under the com.lge.wman.property authority. getProperty queries a URI and converts column 0 of
 * the first row to the type of the default value. setProperty and removeProperty first call
 * isProviderAvailable, which needs a non-null context and a non-null MIME type for the URI, and
 * they return 0 when it fails. The prefix constants build the local and peer addresses that
 * WmanProperties combines with package names and keys.
 */
package com.lge.watch.wman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class WormholeProperties {

	private static final String T = WormholeProperties.class.getSimpleName();

	/**
	 * CONTENT_PROPERTY and WMAN_PROPERTY_SCHEME_AUTHORITY hold the same string; the prefixes below
	 * are built from the latter.
	 */
	public static final String CONTENT_PROPERTY = "content://com.lge.wman.property";
	public static final String WMAN_PROPERTY_AUTHORITY = "com.lge.wman.property";
	public static final String WMAN_PROPERTY_SCHEME_AUTHORITY = "content://com.lge.wman.property";
	/**
	 * e.g. content://..property/local/AppPkgName/PROP_KEY <br/>
	 * content://..property/peer/AppPkgName/PROP_KEY
	 */
	public static final String LOCAL_PROPERTY_PREFIX = WMAN_PROPERTY_SCHEME_AUTHORITY
			+ "/local/";
	public static final String PEER_PROPERTY_PREFIX = WMAN_PROPERTY_SCHEME_AUTHORITY
			+ "/peer/";

	/**
	 * e.g. content://..property/local/qpair/PROP_KEY <br/>
	 * content://..property/peer/qpair/PROP_KEY
	 */
	public static final String LOCAL_WORMHOLE_PROPERTY_PREFIX = WMAN_PROPERTY_SCHEME_AUTHORITY
			+ "/local/qpair/";
	public static final String PEER_WORMHOLE_PROPERTY_PREFIX = WMAN_PROPERTY_SCHEME_AUTHORITY
			+ "/peer/qpair/";

	/*******************************************************************************************************************
	 *
	 * GetProperty
	 *
	 * @return the stored value, or defaultValue if none
	 *******************************************************************************************************************/
	static <C> C getProperty(Context context, Uri uri, C defaultValue) {
		// Unlike setProperty, no availability check is made here; a null cursor simply leaves the
		// default in place.
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);

		C value = defaultValue;

		if (cursor != null) {
			try {
				// An empty result also returns the default.
				if (cursor.moveToFirst()) {
					Log.e(T, "cursor.getString(0):" + cursor.getString(0));
					value = getValue(cursor, defaultValue);
				}
			} finally {
				// The cursor is closed even if the conversion throws.
				cursor.close();
			}
		}

		return value;
	}

	private static <C> C getValue(Cursor cursor, C defaultValue) {
		C value = defaultValue;

		// Only Integer, Float, Long and String defaults are converted. Any other type, including a
		// null default, is returned as given, so a Boolean default always comes back unchanged.
		if (defaultValue instanceof Integer) {
			value = (C) Integer.valueOf(cursor.getInt(0));

		} else if (defaultValue instanceof Float) {
			value = (C) Float.valueOf(cursor.getFloat(0));

		} else if (defaultValue instanceof Long) {
			value = (C) Long.valueOf(cursor.getLong(0));

		} else if (defaultValue instanceof String) {
			value = (C) cursor.getString(0);

		}

		return value;
	}

	/*******************************************************************************************************************
	 *
	 * SetProperty
	 *
	 * @return Number of rows updated
	 *******************************************************************************************************************/
	static int setProperty(Context context, Uri uri, ContentValues cv) {
		if (!isProviderAvailable(context, uri))
			return 0;
		return context.getContentResolver().update(uri, cv, null, null);
	}

	/*******************************************************************************************************************
	 *
	 * Check the availability of content provider and report any status, if
	 * needed
	 *******************************************************************************************************************/
	static boolean isProviderAvailable(Context context, Uri uri) {
		boolean available = false;

		// A null context fails the check without touching any resolver.
		if (context == null) {
			Log.e(T, "Peer.Link should be activated first");

		} else {
			String type = context.getContentResolver().getType(uri);
			if (type != null) { // provider returns not null mime-type
				available = true;
			}
		}

		return available;
	}

	/*******************************************************************************************************************
	 *
	 * Remove property uri
	 *
	 * @return Number of rows deleted
	 *******************************************************************************************************************/
	static int removeProperty(Context context, Uri uri) {

		if (!isProviderAvailable(context, uri))
			return 0;
		return context.getContentResolver().delete(uri, null, null);
	}

}
