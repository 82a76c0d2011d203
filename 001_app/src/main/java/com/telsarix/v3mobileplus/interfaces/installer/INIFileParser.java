/*
 * Parses an INI-style text stream into a map of sections, each section a map from key to value
 * strings. doParsing runs the parser and drops the result on failure. getValue, getFirstKeyMapData
 * and getFirstKeySize read that shared map, so they see only the most recent parse. A "[name]"
 * header starts a section that runs to the next blank line, and a "<key:value>" line is stored as
 * a one-entry section named "CRC".
 */
package com.telsarix.v3mobileplus.interfaces.installer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class INIFileParser {
	private final boolean DEBUG = false;
	private final String TAG = "MobileCommon/INIFileParser";
	
	private Map<String, Map<String, String>> mParsingData = null;
	
	public Map<String, Map<String, String>> getParsingData() {
		return mParsingData;
	}

	public boolean doParsing(InputStream stream){
		boolean result = false;
		
		result = mainParser(stream);
		if(!result){
			mParsingData = null;
		}
		
		return result;
	}
	
	/**
	 * Returns null when nothing was parsed or when the section or key is absent.
	 */
	public String getValue(String firstKey, String secondKey){
		if(mParsingData == null){
			return null;
		}
		if(mParsingData.get(firstKey) == null){
			return null;
		}
		
		return mParsingData.get(firstKey).get(secondKey);
	}
	
	/**
	 * Appends the section's keys to aSubKeyList in HashMap iteration order and always returns 0.
	 * The section must exist, or the lookup throws NullPointerException.
	 */
	public int getFirstKeyMapData(ArrayList<String> aSubKeyList, String aFirstKey) {
		int ret = 0;
		
		Set<String> subKey = mParsingData.get(aFirstKey).keySet();
		Iterator<String> it = subKey.iterator();
		while (it.hasNext()) {
			String key = it.next();
			aSubKeyList.add(key);
		}
		
		return ret;
	}
	
	/**
	 * Same precondition: a missing section throws NullPointerException.
	 */
	public int getFirstKeySize(String firstKey) {
		return mParsingData.get(firstKey).size();
	}

	private boolean mainParser(InputStream stream)
	{
		boolean result = true;
		
		mParsingData = null;
		
		mParsingData = new HashMap<String, Map<String, String>>();
		mParsingData.clear();
		
		if(stream == null){
			return false;
		}
		
		InputStreamReader isr = new InputStreamReader(stream);
		BufferedReader br = new BufferedReader(isr);
		
		try {
			String line = null;
			while ((line = br.readLine()) != null) {
				// "[section]" followed by key=value lines up to the next blank line
				if (true == line.startsWith("[")) {
					Map<String, String> tmpmap = new HashMap<String, String>();
					tmpmap.clear();
					// The header must contain "]". Otherwise substring throws
					// StringIndexOutOfBoundsException, which the IOException catch does not
					// handle.
					String key = line.substring(1, line.indexOf("]"));
					
					line = br.readLine();
					// Only a blank line or end of stream ends a section. A following "[header]"
					// with no blank line before it is read as a body line, has no "=", and is
					// dropped.
					while(line != null && line.trim().length() > 0){
						ArrayList<String> tmpArray = lineParser(line);
						if (tmpArray != null) {
							// lineParser returns exactly two items, so stepping by two stores one
							// pair per line. A repeated key later in the same section overwrites
							// the earlier value.
							for (int i = 0; i < tmpArray.size(); i++, i++){
								tmpmap.put(tmpArray.get(i), tmpArray.get(i + 1));
							}
							tmpArray.clear();
						}
						
						line = br.readLine();
						if(line == null) break;
					}
					mParsingData.put(key, tmpmap);
				}
				
				// Here line is null only if the stream ended inside a section.
				if(line == null) break;
				
				// "<key:value>" line, stored under "CRC"
				if (true == line.startsWith("<")) {
					Map<String, String> tmpmap = new HashMap<String, String>();
					tmpmap.clear();
					// For example, "<abc:123>" stores "abc" → "123" under "CRC". A later such line
					// replaces the whole CRC map.
					String key = line.substring(1, line.indexOf(":"));
					
					String value = line.substring(line.indexOf(":") + 1, line.indexOf(">"));
					
					tmpmap.put(key, value);
					mParsingData.put("CRC", tmpmap);
				}
			}

			// Closing the reader also closes the stream the caller passed in.
			br.close();
			isr.close();
		} catch (IOException e) {
			result = false;
		}
		
		return result;
	}

	/**
	 * Splits at the first "=", so "a=b=c" gives key "a" and value "b=c". Returns null when there
	 * is no "=" or it is the first or last character, as in "=x" or "k=".
	 */
	private ArrayList<String> lineParser(String line){
		ArrayList<String> ret = new ArrayList<String>();
		ret.clear();
		
		int index = line.indexOf("=");		
		
		if(index<=0 || index == line.length()-1){
			ret = null;
		}else{
			ret.add(line.substring(0, index));
			ret.add(line.substring(index + 1));
		}
		
		return ret;
	}
}
