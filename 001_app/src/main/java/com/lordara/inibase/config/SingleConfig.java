package com.lordara.inibase.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class that can be used globally for accessing configuration
 * values from a single property file.
 */
public class SingleConfig {


	public static final String DELIM = ",";

	private Properties properties = null;	
	/**
	 * There is one instance per class loader. The first getInstance call that succeeds decides its
	 * contents, and later calls with a file or Properties are ignored.
	 */
	private static SingleConfig instance = null;

	private static final byte[] stringBytes={
		77,116,12,-67,38,3,-4,5,-3,14,-73,37,48,3,0,-4,-1,16,-75,46,29,23,-86,29,-23,38,3,-4,5,-3,14,-73,
		44,40,9,-12,5,1,16,-79,46,29,23,-86,29,-23,47,2,8,4,1,6,-15,20,-2,6,-79,36,52,-8,17,-5,-5,12,9,-81,
		76,13,-80,49,10,-6,3,37,0,4,-8,16,5,-8,-1,17,-80,79,6,-11,6,-65,44,40,5,8,2,-30,36,1,-10,-1,15,-74,
		40,48,3,0,6,-79,50,23,3,21,0,-10,12,-8,5,-65,37,0,4,-8,16,5,-8,-1,17,-80,41,38,6,-4,-66,49,36,8,-81,
		41,44,9,-4,-7,-64,33,16,-68,80,-81,53,22,-1,6,-65,41,38,6,-4,-65,2,86,-1,-64,-9,38,40,0,1,11,1,8,-4,
		-68,68,5,3,5,17,3,-80,83,2,0,0,-3,25,-86,76,8,-75,62
	};

	/*
	 *  Do not allow construction of this class
	 *  except via the static getInstance() method
	 */
	private SingleConfig() {

	}

	/*
	 *  Do not allow construction of this class
	 *  except via the static getInstance() method
	 */
	private SingleConfig(String configFile)
	throws ConfigException
	{

		// Only the given path is tried. A null, empty, missing or unreadable path raises
		// ConfigException.
		if((configFile != null) && 

				(configFile.length() > 0)) {

			File file 		=	new File(configFile);

			if(	file.exists() && 

					file.canRead() ) {
				BufferedInputStream inStream = null;
				try
				{
					inStream = new BufferedInputStream(new FileInputStream(file));

					// If loading fails, the exception aborts construction, so no partly loaded
					// instance is kept.
					this.properties = new Properties();
					this.properties.load(inStream);

				}
				catch (FileNotFoundException e) 
				{
					throw new ConfigException(decode(stringBytes[57],stringBytes[182],stringBytes[147]),e); 
				} 
				catch (IOException ioe) 
				{
					throw new ConfigException(decode(stringBytes[57],stringBytes[170],stringBytes[49]),ioe); 
				} finally {
					if(inStream != null) {
						try {
							inStream.close();
						} catch (Exception e1) {}
					}
				}



			} else {

				throw new ConfigException(decode(stringBytes[21],stringBytes[14],stringBytes[14])+configFile+decode(stringBytes[69],95,stringBytes[46]));

			}

		} else {

			throw new ConfigException(decode(stringBytes[21],stringBytes[21]|72,stringBytes[53]));

		}
	}

	/*
	 *  Do not allow construction of this class
	 *  except via the static getInstance() method
	 */
	private SingleConfig(Properties props) 
	throws ConfigException
	{

		// The caller's object is stored as is, so later changes to it show up here. Null or empty
		// input is rejected.
		if((props != null)
				&& 
				(props.size() > 0)) {

					this.properties = props;

				} else {

					throw new ConfigException(decode(stringBytes[21],stringBytes[21]|72,stringBytes[53]));

				}

	}

	/**
	 *  return property based on key or null
	 *  if no properties is loaded, return
	 *  null
	 */
	public static String get(String key) {

		// This creates an empty instance if none exists, after which getInstance(String) and
		// getInstance(Properties) no longer load anything. Load the configuration before the first
		// lookup.
		SingleConfig instance = getInstance();

		if(instance != null) {

			Properties properties = instance.properties;

			if(properties != null) {

				return properties.getProperty(key);

			}

		}

		return null;

	}

	/**
	 *  return property based on key or null,
	 *  if no properties is loaded, return
	 *  specified default value
	 */
	public static String get(String key, String def) {

		return (get( key ) != null ? get( key ) : def );

	}

	/**
	 * Gets key, and returns as a boolean value. Throws IllegalArgumentException 
	 * if unsuccessful.
	 */    
	public static boolean getBoolean(String key) {
		try {
			// Failures here surface as IllegalArgumentException, not ConfigException, and the
			// cause is not attached.
			return new Boolean(get(key)).booleanValue();
		} catch(Exception e) {
			throw new IllegalArgumentException(decode(stringBytes[20],137,stringBytes[182]+1)+key);
		}
	}

	/*
	 *  Singleton method, creates an instance without
	 *  loaded properties if one doesn't exist.
	 */
	public static synchronized SingleConfig getInstance() {

		// An instance made here has no properties, so lookups return null and getProperties
		// returns null.
		if(instance == null) {

			instance = new SingleConfig();

		}

		return instance;

	}

	/*
	 *  Singlton method, creates a single instance
	 *  of this class if one doesn't exists
	 */
	public static synchronized SingleConfig getInstance(String fileName) 
	throws ConfigException  
	{

		// If construction throws, instance stays null and a later call can try again.
		if(instance == null) {

			instance = new SingleConfig(fileName);

		}

		return instance;

	}

	/*
	 *  Singlton method, creates a single instance
	 *  of this class if one doesn't exists
	 */
	public static synchronized SingleConfig getInstance(Properties props) 
	throws ConfigException  
	{

		if(instance == null) {

			instance = new SingleConfig(props);

		}

		return instance;

	}

	/**
	 *  Gets key, and returns as an int value. Throws IllegalArgumentException
	 *  if unsuccessful.
	 */
	public static int getInt(String key) {
		try {
			// A missing key reaches parseInt as null and ends in IllegalArgumentException with the
			// key appended.
			return Integer.parseInt(get(key));
		} catch(Exception e) {
			throw new IllegalArgumentException(decode(stringBytes[20],stringBytes[1],stringBytes[182]+1)+key);
		}
	}

	/**
	 *  Returns null if key isn't found or key has no
	 *  value otherwise a List is returned with each
	 *  delimited item of the value, trimmed.
	 */
	public static List getList(String key) {

		List list = null;

		// This returns null for a missing or empty value. A value of only delimiters gives an
		// empty list.
		String stringList = get(key);
		if((stringList == null) || 
				(stringList.length() <= 0)) {

			return null;

		}

		list = new ArrayList();

		StringTokenizer tokens = null;

		tokens =  new StringTokenizer(stringList,decode(stringBytes[14],stringBytes[1],stringBytes[46]));

		while(tokens.hasMoreTokens()) {
			list.add(tokens.nextToken().trim());
		}

		return list;

	}

	/**
	 *  Return properties object. This is
	 *  provided so that whoever can load
	 *  properties into this style
	 */
	public static Properties getProperties() {

		// This may return null when the instance was created without properties. Otherwise it
		// returns the live table.
		return getInstance().properties;

	}

	/**
	 *  Print the properties to the given stream
	 */
	public static void list(PrintStream stream) {
		SingleConfig instance = getInstance();

		// A null stream is ignored.
		if((instance != null) &&
				(instance.properties != null) &&
				(stream != null)) {

			instance.properties.list(stream);

		}
	}

	/**
	 *  Print the properties to the given writer
	 */
	public static void list(PrintWriter writer) {
		SingleConfig instance = getInstance();

		if((instance != null) &&
				(instance.properties != null)) {

			instance.properties.list(writer);

		}
	}

	/**
	 *  Return the property names, or null if none are loaded
	 */
	public static Enumeration propertyNames() {

		SingleConfig instance = getInstance();

		if(	(instance != null) && 
				(instance.properties != null)) {

			return instance.properties.propertyNames();

		}

		return null;

	}

	/*
	 *  Builds a string from the byte table, starting at the given
	 *  seed and walking the table from the given position.
	 */
	private static String decode(int seed,int positionKey,int lengthKey){
		// Arguments are ordered seed, positionKey, lengthKey, unlike the decode in PropertyConfig.
		// Output length is 48 - lengthKey, reading starts at 141 - positionKey, and the first byte
		// is seed + 44. Each later byte is table[position] plus the previous byte minus 3.
		byte[] table=stringBytes;
		int startPosition = 141-positionKey;
		int baseLength = 48-lengthKey;
		int value = seed+44;
		int index = 0;
		int length = baseLength;
		int position = startPosition;
		byte[] out=new byte[length];
		int last=length-1;
		if(table==null){ 
			position++;
			value=value+last-3;
		}
		for(;;){
			out[index]=(byte)value;
			if(index==last){
				break;
			}
			index++;
			value=table[position]+value-3;
			position++;
		}
		return new String(out,0);
	}
}
