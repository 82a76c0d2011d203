package com.mideria.tam.sppa;

import java.util.HashMap;

final class AppIdMap extends HashMap<String,ValueRegistry> {

	/**
	 * Adds a key-value entry in the map.
	 *
	 * @param appId - a String AppID value
	 * @param spidData - a ValueRegistry
	 */
	private void putEntry( final String appId, final ValueRegistry spidData ) {
		// Overwrites any existing entry for the key.
		put( appId, spidData );
	}

	/**
	 * Finds a value for a the provided AppID.
	 * If one is found it returns its value (a ValueRegistry instance).
	 * If nothing is found, it creates a new ValueRegistry instance, adds it
	 * to this map, and returns that instance.
	 *
	 * @param appId - an AppID to search for.
	 * @return a ValueRegistry corresponding to the provided AppID.
	 */
	public ValueRegistry getOrCreate( final String appId ) {
		// look for a matching entry
		ValueRegistry value = get( appId );
		// A key mapped to null is treated as missing and replaced. A null appId is allowed and
		// gets its own entry.
		if( value == null ) {
			value = new ValueRegistry(); // none found, create a new one ...
			putEntry( appId, value ); // ...and add it to the map
		}
		return value;
	}
}
