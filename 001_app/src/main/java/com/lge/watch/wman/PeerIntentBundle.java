/*
 * Copies extras from one key-value carrier into another, picking the typed put method from each
 * value's runtime class. setExtra reads an Android Bundle and writes into a remote IPeerIntent,
 * while makeBundleFromIntent reads an Intent's extras into a caller-supplied Bundle. Both walk the
 * same ordered chain of instanceof checks, so a value that matches no branch is left out of the
 * copy; a short, a Parcelable and a nested Bundle are examples. The class holds no state and both
 * methods are static.
 */
package com.lge.watch.wman;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.lge.qpair.api.r2.IPeerIntent;

import java.util.ArrayList;
import java.util.Set;

public class PeerIntentBundle {

	/**
	 * Each key of bundle is copied to pIntent under the same name. Both arguments are dereferenced
	 * without checks, so neither may be null.
	 */
	public static void setExtra(IPeerIntent pIntent, Bundle bundle) {
		try {
			Set<String> key = bundle.keySet();
			for (String k : key) {
				// The raw value is fetched only to pick a branch; the typed getter then reads the
				// key again, so its default is never used for a key that reached that branch.
				Object obj = bundle.get(k);
				
				if (obj instanceof Boolean) {
					pIntent.putBooleanExtra(k, bundle.getBoolean(k,false));
				} else if (obj instanceof Boolean[] || obj instanceof boolean[]) {
					pIntent.putBooleanArrayExtra(k,
							bundle.getBooleanArray(k));
				} else if (obj instanceof Byte) {
					pIntent.putByteExtra(k, bundle.getByte(k, (byte)0));
				} else if (obj instanceof Byte[] || obj instanceof byte[]) {
					pIntent.putByteArrayExtra(k, bundle.getByteArray(k));
				} else if (obj instanceof Character) {
					pIntent.putCharExtra(k, bundle.getChar(k, ' '));
				} else if (obj instanceof Character[] || obj instanceof char[]) {
					pIntent.putCharArrayExtra(k, bundle.getCharArray(k));
				} else if (obj instanceof Double) {
					pIntent.putDoubleExtra(k, bundle.getDouble(k,0));
				} else if (obj instanceof Double[] || obj instanceof double[]) {
					pIntent.putDoubleArrayExtra(k,
							bundle.getDoubleArray(k));
				} else if (obj instanceof Float) {
					pIntent.putFloatExtra(k, bundle.getFloat(k,0));
				} else if (obj instanceof Float[] || obj instanceof float[]) {
					pIntent.putFloatArrayExtra(k, bundle.getFloatArray(k));
				} else if (obj instanceof Integer) {
					pIntent.putIntExtra(k, bundle.getInt(k,0));
				} else if (obj instanceof Integer[] || obj instanceof int[]) {
					pIntent.putIntArrayExtra(k, bundle.getIntArray(k));
				} else if (obj instanceof Long) {
					pIntent.putLongExtra(k, bundle.getLong(k,0));
				} else if (obj instanceof Long[] || obj instanceof long[]) {
					pIntent.putLongArrayExtra(k, bundle.getLongArray(k));
				} else if (obj instanceof String) {
					pIntent.putStringExtra(k, bundle.getString(k));
				} else if (obj instanceof String[]) {
					pIntent.putStringArrayExtra(k, bundle.getStringArray(k));
				} else if (obj instanceof ArrayList) {
					// Only the first element is inspected: a non-empty list starting with a String
					// is sent as a string list, and empty lists or lists of other element types
					// are dropped.
					if (!((ArrayList) obj).isEmpty()
							&& ((ArrayList) obj).get(0) instanceof String) {
						pIntent.putStringArrayListExtra(k,
								bundle.getStringArrayList(k));
					}
				} else if (obj instanceof CharSequence) {
					// String is tested earlier in the chain, so this branch only catches
					// CharSequence values that are not plain Strings, such as styled text.
					pIntent.putCharSequenceExtra(k, bundle.getCharSequence(k));
				}
			}
		} catch (RemoteException e) {
			// A failing remote put ends the whole loop, so keys after the failing one are not
			// copied; the exception is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Puts each extra of intent into bundle, overwriting any entry already there under the same
	 * key; intent must not be null.
	 */
	public static void makeBundleFromIntent(Bundle bundle, Intent intent) {
		
		// With no extras at all, bundle is left untouched and only an error is logged.
		if (intent.getExtras() == null) {
			Log.e("PeerIntentBundle", "makeBundleFormIntent() intent extra is null");
		} else {
			Set<String> key = intent.getExtras().keySet();
	
			for (String k : key) {
				Object obj = intent.getExtras().get(k);
				if (obj instanceof Boolean) {
					bundle.putBoolean(k, intent.getBooleanExtra(k, false));
				} else if (obj instanceof Boolean[]
						|| obj instanceof boolean[]) {
					bundle.putBooleanArray(k,
							intent.getBooleanArrayExtra(k));
				} else if (obj instanceof Byte) {
					bundle.putByte(k, intent.getByteExtra(k, (byte)0));
				} else if (obj instanceof Byte[] || obj instanceof byte[]) {
					bundle.putByteArray(k, intent.getByteArrayExtra(k));
				} else if (obj instanceof Character) {
					bundle.putChar(k, intent.getCharExtra(k, ' '));
				} else if (obj instanceof Character[] || obj instanceof char[]) {
					bundle.putCharArray(k, intent.getCharArrayExtra(k));
				} else if (obj instanceof Double) {
					bundle.putDouble(k, intent.getDoubleExtra(k, 0));
				} else if (obj instanceof Double[] || obj instanceof double[]) {
					bundle.putDoubleArray(k,
							intent.getDoubleArrayExtra(k));
				} else if (obj instanceof Float) {
					bundle.putFloat(k, intent.getFloatExtra(k, 0));
				} else if (obj instanceof Float[] || obj instanceof float[]) {
					bundle.putFloatArray(k, intent.getFloatArrayExtra(k));
				} else if (obj instanceof Integer) {
					bundle.putInt(k, intent.getIntExtra(k, 0));
				} else if (obj instanceof Integer[] || obj instanceof int[]) {
					bundle.putIntArray(k, intent.getIntArrayExtra(k));
				} else if (obj instanceof Long) {
					bundle.putLong(k, intent.getLongExtra(k, 0));
				} else if (obj instanceof Long[] || obj instanceof long[]) {
					bundle.putLongArray(k, intent.getLongArrayExtra(k));
				} else if (obj instanceof String) {
					bundle.putString(k, intent.getStringExtra(k));
				} else if (obj instanceof String[]) {
					bundle.putStringArray(k, intent.getStringArrayExtra(k));
				} else if (obj instanceof ArrayList) {
					// Same string-list rule as in setExtra: an empty list, or one whose first
					// element is not a String, is skipped.
					if (!((ArrayList) obj).isEmpty()
							&& ((ArrayList) obj).get(0) instanceof String) {
						bundle.putStringArrayList(k,
								intent.getStringArrayListExtra(k));
					}
				} else if (obj instanceof CharSequence) {
					bundle.putCharSequence(k, intent.getCharSequenceExtra(k));
				}
			}
		}
	}
}
