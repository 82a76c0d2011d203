package com.mideria.tam.sppa;

import java.util.HashMap;

final class VersionMap extends HashMap<String,AesEngine> {

	/**
	 *
	 * Finds a value for a the provided spid.
	 * If one is found it returns its value (an AesEngine instance).
	 * If nothing is found, it creates a new AesEngine instance, adds it
	 * to this map, and returns that instance.
	 *
	 * @param spid - a String spid to search for.
	 * @return an AesEngine corresponding to the provided spid.
	 */
public AesEngine getOrCreate(final String spid) {
	// look for a matching spid
	AesEngine value = this.get(spid);
	// A lookup miss inserts a new entry, so reads grow the map. A key mapped to null is replaced
	// too.
	if( value == null ) {
		value = new AesEngine(); // none found, create a new one ...
		this.putEntry( spid, value ); // ...and add it to the map
	}
	return value;
}


	/**
	 * Add an AesEngine entry in the map
	 *
	 * @param spid - the SpID of the entry
	 * @param aesEngine - an AesEngine instance
	 */
	public void putEntry( final String spid, final AesEngine aesEngine ) {
		// Replaces any existing entry for the spid without warning.
		put( spid, aesEngine );
	}

}
