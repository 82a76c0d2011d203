/*
 * Sorts flat Properties entries into three groups and then publishes them. loadProperties passes
 * each entry to addEntry, which files it in the pending maps as a nested group field, a section
 * field or a plain value. build then copies the pending maps into the live maps that the getters
 * and toString read. configure and setSectionMarkers must run before loadProperties, because
 * addEntry reads the filter and the markers as each entry arrives. build leaves the pending maps
 * in place, so call clearPending before loading an unrelated set, or old entries are published
 * again.
 */
package com.lordara.core.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

// class for Sectioned properties
// only availabe CoreUtil Package
final class SectionedProperties
{
	/**
	 * Mixed into the arguments of decodeString and the split separator; with 26, k1&7 is 2 and
	 * k1&0x2C is 8.
	 */
	static private int k1 = 26;
	/**
	 * Difference table read by decodeString. Every string this class compares against or prints is
	 * rebuilt from it, so changing an entry changes all of those strings.
	 */
	static private short[] key = {26, -62, -113, -7, -2478, -2468, -2476, -2476, -2465, -2422, -2527, -2413, 18562,
			-5290, -9925, -13236, 13546, -2381, -18562, 18506, -6257, -8902, -13236, 13546, -2381, -18562, -2427, -2483,
			-2469, -2439, -2484, -2473, -2470, -2477, -2461, -2477, 12422, 4059, -13134, -13236, 13546, -2381, -18562};

	// member variables
	// properties that does not contain sectionPropertyID.
	private HashMap values = new HashMap();

	// properties that contains sections.
	private HashMap sections = new HashMap();

	/**
	 * Live map from each nested group's section-key field value to that group's non-empty fields;
	 * build replaces it as a whole.
	 */
	private HashMap sectionMaps = new HashMap();

	// pending values as a result of adding them consecutively
	private HashMap pendingValues = new HashMap();

	// pending sections as a result of adding them consecutively
	private HashMap pendingSections = new HashMap();
	/**
	 * Nested groups keyed by the key text before its last separator, each mapping field name to
	 * value; only build turns these into sectionMaps.
	 */
	private HashMap pendingNested = new HashMap();

	// markers to sectionize
	private String[] sectionMarkers = null;

	// marker to skip certain fields
	private String skipMarker = decodeString(1,32,0);
	/**
	 * Field name whose value, inside each nested group, becomes that group's key in sectionMaps.
	 */
	private String sectionKey;

	// section filter
	private String sectionFilter;

	// public method
	// configure properties
	public final void configure(String sectionFilter, String sectionKey)
	{
		this.sectionFilter = sectionFilter;
		this.sectionKey = sectionKey;
	}

	// load properties contents
	public final void loadProperties(Properties props, String code)
	throws UnsupportedEncodingException
	{
		// keys() returns only entries held directly by props, not those reachable through its
		// defaults. Each key is cast to String, so a non-String key throws ClassCastException.
		Enumeration keys = props.keys();
		String k = null;
		String v = null;
		while(keys.hasMoreElements())
		{
			k = (String) keys.nextElement();
			v = (String) props.getProperty(k);

			// When a charset name is given, the value is turned into bytes under a table-built
			// charset name and reread as code. An unknown charset name raises
			// UnsupportedEncodingException.
			if(!StringUtil.isNullEmpty(code))
				this.addEntry(k,new String(v.getBytes(decodeString(0,9,32)),code));
			else
				this.addEntry(k,v);
		}
	}

	// set the section markers
	public final void setSectionMarkers(String[] sectionMarkers)
	{
		this.sectionMarkers = sectionMarkers;
	}

	// get section value from sections
	public final String getSectionValue(String sectionKey, String key)
	{
		// Expects sectionKey to name an existing section, since the lookup result is used without
		// a null check.
		return (String) ((HashMap)sections.get(sectionKey)).get(key);
	}

	public final HashMap getSection(String sectionKey)
	{
		return (HashMap)sections.get(sectionKey);
	}

	public final HashMap getSectionMaps()
	{
		return this.sectionMaps;
	}

	public final HashMap getSectionMap(String sectionKey)
	{
		return (HashMap)sectionMaps.get(sectionKey);
	}

	public final void build()
	{
		// reset values
		this.values = new HashMap();
		this.values.putAll(pendingValues);
		// reset sections
		this.sections = new HashMap();
		// putAll copies references, so the inner section maps stay shared with pendingSections
		// until clearPending replaces that map.
		this.sections.putAll(this.pendingSections);
		// reset section maps
		this.sectionMaps = new HashMap();
		Set set = this.pendingNested.keySet();
		HashMap tmpSection = null;
		HashMap tmpSectionMap = null;
		Iterator i = set.iterator();
		String sectionStr = null;
		while(i.hasNext())
		{
			sectionStr = (String) i.next();
			tmpSection = (HashMap) this.pendingNested.get(sectionStr);
			// A group without the sectionKey field yields a null key, which HashMap accepts. Two
			// groups with the same field value collapse into one entry, and the one later in
			// iteration order wins.
			String sectionKey = (String)tmpSection.get(this.sectionKey);
			Set tmpKeys = tmpSection.keySet();
			Iterator ii = tmpKeys.iterator();
			String tmpKey = null;
			String tmpValue = null;
			tmpSectionMap = new HashMap();
			while(ii.hasNext())
			{
				tmpKey = (String) ii.next();
				tmpValue = (String) tmpSection.get(tmpKey);

				// Null and empty values are dropped, so a field set to an empty string is absent
				// from the published map.
				if(!StringUtil.isNullEmpty(tmpValue))
					tmpSectionMap.put(tmpKey,tmpValue);
			}
			this.sectionMaps.put(sectionKey,tmpSectionMap);
		}
	}

	public final void clearPending()
	{
		// The live maps are untouched here; they change only at the next build.
		this.pendingValues = new HashMap();
		this.pendingSections = new HashMap();
		this.pendingNested = new HashMap();
	}

	public final String getValue(String key)
	{ return (String) values.get(key); }

	// toString() method implementation
	public final String toString()
	{
		StringBuffer buf = new StringBuffer();
		if(values.size()>0)
		{
			// print out values
			Set keys = values.keySet();
			Iterator it = keys.iterator();
			String key = null;
			// Each non-empty group gets its own table-built header. Each entry prints as key,
			// separator, value and terminator, and a section or section-map value prints as the
			// inner HashMap's toString.
			buf.append(decodeString(k1&7,17,70));
			while(it.hasNext())
			{
				key = (String) it.next();
				buf.append(key).append(decodeString(9,10,44)).append(values.get(key)).append(decodeString(9,k1-2,(k1-2)|0x47));
			}
		}

		if(sections.size()>0)
		{
			// print out sections
			Set keys = sections.keySet();
			Iterator it = keys.iterator();
			String key = null;
			buf.append(decodeString(k1&7,(k1&7)-2,((k1&7)-2)|0x46));
			while(it.hasNext())
			{
				key = (String) it.next();
				buf.append(key).append(decodeString(9,10,44)).append(sections.get(key)).append(decodeString(9,k1-2,(k1-2)|0x47));
			}
		}

		if(sectionMaps.size()>0)
		{
			// print out section maps
			Set keys = sectionMaps.keySet();
			Iterator it = keys.iterator();
			String key = null;
			buf.append(decodeString(k1&7,k1-2,70));
			while(it.hasNext())
			{
				key = (String) it.next();
				buf.append(key).append(decodeString(9,10,44)).append(sectionMaps.get(key)).append(decodeString(9,k1-2,(k1-2)|0x47));
			}
		}

		return buf.toString();
	}

	// private method
	// separate entries into values, and sections.
	private void addEntry(String key, String value)
	{
		boolean isAdded = false;

		// First rule: a key containing the section filter that splits into exactly three parts is
		// a nested entry. split treats its argument as a regular expression and drops trailing
		// empty parts, so a key ending in the separator counts fewer parts.
		if(this.sectionFilter != null && key.indexOf(this.sectionFilter)>=0)
		{
			int k2 = k1&0x2C;
			if(key.split(decodeString(k2,k2+2,k2+5)).length==3)
			{
				// The group name is everything before the last occurrence of a second table-built
				// string, and the field name is everything after it. If that string is absent,
				// lastIndexOf returns -1 and the whole key becomes the field.
				String tmpKey = key.substring(0,key.lastIndexOf(decodeString(9,17,59)));
				String infoField = key.substring(key.lastIndexOf(decodeString(9,17,59))+1,key.length());
				HashMap tmpSection = null;
				if(this.pendingNested.containsKey(tmpKey))
					tmpSection = (HashMap) this.pendingNested.get(tmpKey);
				else
					tmpSection = new HashMap();

				tmpSection.put(infoField,value);
				this.pendingNested.remove(tmpKey);
				this.pendingNested.put(tmpKey,tmpSection);
				isAdded = true;
			}
		}

		// Second rule, tried only if the first did not file the key. The first marker contained in
		// a key that splits into exactly two parts files it into pendingSections, and the break
		// stops further markers from being consulted.
		if(!isAdded && this.sectionMarkers != null)
		{
			for(int i=0,l=this.sectionMarkers.length; i<l; i++)
			{
				if(key.indexOf(this.sectionMarkers[i])>=0)
				{
					int k2 = k1&0x2C;
					if(key.split(decodeString(k2,k2+2,k2+5)).length==2)
					{
						String tmpKey = key.substring(0,key.lastIndexOf(decodeString(9,17,59)));
						String infoField = key.substring(key.lastIndexOf(decodeString(9,17,59))+1,key.length());
						HashMap tmpSection = null;
						if(this.pendingSections.containsKey(tmpKey))
							tmpSection = (HashMap) this.pendingSections.get(tmpKey);
						else
							tmpSection = new HashMap();

						tmpSection.put(infoField,value);
						this.pendingSections.remove(tmpKey);
						this.pendingSections.put(tmpKey,tmpSection);
						isAdded = true;
						break;
					}
				}
			}
		}

		// Anything left over becomes a plain value unless it contains the skip marker, in which
		// case it is dropped. A repeated key overwrites the earlier value.
		if(!isAdded && key.indexOf(skipMarker)<0)
			pendingValues.put(key,value);
	}

	// decryption method
	private static String decodeString(int lenOffset, int posOffset, int charOffset)
	{
		// Builds 10-lenOffset characters. The first is 0x69-charOffset, and each next one
		// subtracts key[pos]+2473 from the previous, with pos starting at 36-posOffset. For
		// example, lenOffset 9 yields one character and reads no table entry.
		int pos = 36-posOffset;
		int c = 0x69-charOffset;
		char []buf = new char[10-lenOffset];

		for (int i = 0;; i++)
		{
			buf[i] = (char) c;
			if (i == buf.length - 1)
				break;
			c = c - key[pos++] - 2473;
		}
		return new String(buf);
	}

}
