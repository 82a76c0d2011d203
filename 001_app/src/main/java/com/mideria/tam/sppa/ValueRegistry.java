/*
 * Maps type names to TaData objects, creating and storing one on first request.
 */
package com.mideria.tam.sppa;

import java.util.HashMap;

final class ValueRegistry extends HashMap<String, TaData>
{
	private void store(String type, TaData data)
	{
		put(type, data);
	}
	
	public TaData getOrCreate(String type)
	{
		TaData data = get(type);
		// A name whose stored value is null also gets a new object.
		if (data == null)
		{
			data = new TaData();
			store(type, data);
		}
		return data;
	}
}
