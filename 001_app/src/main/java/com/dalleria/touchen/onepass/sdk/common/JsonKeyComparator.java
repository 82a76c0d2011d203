/*
 * Orders JSONObjects by the string under one key, comparing with String.compareTo. If either
 * object lacks the key, compare returns -1, so the left object counts as smaller.
 */
package com.dalleria.touchen.onepass.sdk.common;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonKeyComparator implements Comparator<JSONObject> {

	final String sortKey;
	JsonKeyComparator( String sortKey ) {
		this.sortKey = sortKey;
	}

	public int compare( JSONObject leftJsonObject, JSONObject rightJsonObject ) {
		int result = (-1);
		try {
			String leftKey = leftJsonObject.getString( sortKey );
			String rightKey = rightJsonObject.getString( sortKey );
			result = leftKey.compareTo( rightKey );
		}catch (JSONException e) {
			return result;
		}
		return result;
	}
}
