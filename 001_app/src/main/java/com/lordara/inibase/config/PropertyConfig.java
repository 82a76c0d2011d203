/*
 * Loads key/value configuration from a properties file into one Properties object that every
 * instance shares, and serves typed, formatted and list lookups from it. Each constructor resolves
 * a path through loadFromPath. That method reuses the previous load when the same path names an
 * unchanged file, reloads the file when its timestamp differs, and otherwise tries the path
 * directly before searching directories taken from system properties. loadFile merges the file
 * into the shared Properties and records its timestamp and absolute path in static fields that
 * later constructions check.
 */
package com.lordara.inibase.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Property type based class that can be used globally for accessing configuration
 * values from a single property file.
 */
public class PropertyConfig
    implements Config
{

    public static final String DELIM = ",";

    /**
     * Instance initializers run after static initialization, so this field always points at the
     * single sharedProperties object. Loads, putAll calls and edits made through getProperties on
     * any instance are seen by all of them.
     */
    private Properties properties = sharedProperties;

    private static Properties sharedProperties = new Properties();

    /**
     * Cache state kept across instances: lastModified is the timestamp of the last file loaded and
     * stays 0 until a load succeeds. lastPath is the path last requested, and resolvedPath is the
     * absolute file actually read, or null after a failed search.
     */
    private static long lastModified = 0;
    private static String lastPath = null;
    private static String resolvedPath = null;

    public PropertyConfig()
        throws ConfigException
    {
        super();

        // If no readable file is found, loadFromPath returns null without an exception and
        // resolvedPath becomes null.
        String path = decode(74,stringBytes[162]+1,stringBytes[61]);

        resolvedPath = loadFromPath(path);
    }

    public PropertyConfig(String path)
        throws ConfigException
    {
        super();
        // A null or empty path is rejected before any file access, so the cache fields are left
        // untouched.
        if((path != null) && 
           (path.length() > 0)) {

            resolvedPath = loadFromPath(path);

        } else {

            throw new ConfigException(decode(35,-stringBytes[167],-stringBytes[102]));

        }
    }

    private static final byte[] stringBytes={
        70,95,109,-106,-71,-23,5,6,-1,-15,1,0,45,-72,-8,-3,-7,5,-19,-8,5,-2,-20,-82,11,
        -13,-41,-6,1,-8,0,-17,70,-40,-51,-6,-3,1,-2,-19,72,-49,-32,-26,83,-32,20,-9,-9,
        1,49,-75,8,-17,9,-23,11,-25,-1,-9,-66,3,-23,-41,-6,1,-8,0,-17,70,-47,-43,-12,9,-8,
        -4,-19,76,-49,-32,-26,83,-32,20,-50,-5,-11,-7,-4,-9,12,-23,78,-39,-55,5,-20,2,2,-15,
        -12,78,-79,-16,77,-52,-13,3,-6,26,3,-27,15,45,-59,-15,5,-24,-6,63,-72,9,-25,6,-41,-6,
        1,-8,0,-17,70,-50,-41,-5,1,65,-49,-32,-26,83,-32,20,-40,-3,-7,5,-19,-8,5,-2,-20,77,
        -82,-9,8,-9,62,-47,-43,-8,-11,-5,27,-39,-4,7,-2,-18,71,-43,-51,-6,-3,-9,76,-53,-26,-6,
        -24,-3,7,-15,5,-8,62,-13,3,-6,-40,-3,-7,5,-19,-8,5,-2,-20,77,-44,-41,-9,1,63,-52,-39,-11,
        78,-44,-47,-12,1,4,61,9,-25,6,52,-75,8,-17,9,-23,11,-25,-1,-9
    };
    private static int key = 177;

    /*
     *  Builds a string from the byte table, starting at the given
     *  seed and walking the table from the given position.
     */
    private static String decode(int seed, int lengthKey, int positionKey) {
        byte[] table = stringBytes;
        // The first output byte is seed + 32 and the count is 44 - lengthKey. Reading starts one
        // past positionKey + 4, because position is advanced before each table read. For
        // decode(74, 29, 105) that gives 15 bytes, using table[110] through table[123].
        int value = seed + 32;
        int position = positionKey + 4;
        int length = 44 - lengthKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = last - value - 6;
        } else {
            index = 0;
        }
        for (;;) {
            out[index] = (byte) value;
            position++;
            if (index == last) {
                // The hibyte String constructor with 0 maps each byte to one char with a zero high
                // byte, so no charset is involved.
                return new String(out, 0);
            }
            index++;
            // Each later byte is the previous value minus the table entry minus 6. The cast keeps
            // only the low eight bits.
            value = value - table[position] - 6;
        }
    }

    private String loadFile(File fileName)
        throws ConfigException
    {
        BufferedInputStream inStream = null;
        try
        {
            inStream = new BufferedInputStream(new FileInputStream(fileName));
            // The file is merged into the shared Properties rather than replacing it, so keys
            // missing from this file keep their old values. The timestamp and path are recorded
            // only after a successful load, so a failed read leaves the cache describing the
            // previous file.
            properties.load(inStream);   
            lastModified = fileName.lastModified();
            resolvedPath = fileName.getAbsolutePath();
        }
        catch (FileNotFoundException e) 
        {
            throw new ConfigException(decode(key & 124,-stringBytes[167],-stringBytes[167]|165),e);
        } 
        catch (IOException ioe) 
        {
            throw new ConfigException(decode(key & 124,stringBytes[11],stringBytes[11]|137),ioe);
        } finally {
            if(inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e1) {}
            }
        }

        return fileName.getAbsolutePath();
    }

    private String loadFromPath(String path) 
        throws ConfigException
    {
        File config = new File(path);
        // The cache applies only after a successful load and only when the same path string is
        // requested again. If the recorded file still has the recorded timestamp, it is not read
        // again. If the timestamp changed and the file is readable, it is merged again. If the
        // file vanished, control falls through to a fresh lookup.
        if((lastModified > 0) && 
            (resolvedPath != null) && (lastPath.equals(path))) {

            config = new File(resolvedPath);
            if(config.exists() && (config.lastModified() == lastModified)) {

                return resolvedPath;

            } else if (config.exists() && config.canRead()) {

                return loadFile(config);

            }
        }

        // The path is recorded before the search, so a later call with the same path can use the
        // cache above once loadFile has set the other two fields.
        lastPath = path;

        if(!config.exists() || !config.canRead()) {

            // This search is used only when the path is not a readable file as given. A list
            // string, its delimiter characters and the directory separator come from system
            // properties whose names are built by decode.
            String pathList = System.getProperty(decode(74,29,105));
            String pathDelims = System.getProperty(decode(80,30,208));
            String dirSeparator = System.getProperty(decode(stringBytes[0],30,42));

                StringTokenizer tokenizer = 
                    new StringTokenizer(pathList, pathDelims);

            while(tokenizer.hasMoreTokens()) {

                String part = tokenizer.nextToken();

                File tmpdir = null;

                // An entry ending in either of two decoded suffixes is cut back to the text before
                // its last separator, so it contributes its parent directory. Such an entry with
                // no separator is skipped.
                if(part.endsWith(decode(stringBytes[112]-1,-stringBytes[33],-stringBytes[167]))
                        || part.endsWith(decode(stringBytes[112]-1,-stringBytes[33],-stringBytes[94]))) {

                    int idx = part.lastIndexOf(dirSeparator);

                    if(idx == -1) {

                        continue;

                    }

                    tmpdir = new File(part.substring(0,idx));

                } else {

                    tmpdir = new File(part);

                }



                if (tmpdir.isDirectory()) {

                    String dirPath = tmpdir.getAbsolutePath();

                    if(!dirPath.endsWith(dirSeparator)) {

                        dirPath += dirSeparator;

                    }

                    File entry = new File(dirPath, path);

                    // The first directory holding a readable regular file with that name wins, and
                    // later entries are not examined.
                    if (entry.isFile() && entry.canRead()) {

                        return loadFile(entry);

                    }
                }
            }   

            return null;
        }

        return loadFile(config);

    }

    /**
     *  return property based on key or null
     *  no properties is loaded, return
     *  null
     */
    @Override
    public String get(String key) {
        // Properties.getProperty returns only String values, so an entry added through putAll(Map)
        // with a non-String value reads as null here.
        return properties.getProperty(key);
    }

    @Override
    public String get(String key, Object arg) {
        return get( key, new Object[] { arg } );
    }

    /**
     *  return property based on key or null,
     *  if no properties is loaded, return
     *  specified default value
     */
    public String get(String key, String def) {
        // The key is looked up twice. A key that is present with an empty value returns the empty
        // string, not def.
        return (this.get( key ) != null ? this.get( key ) : def );
    }

    @Override
    public String get(String key, Object[] args) {
        // A missing key returns null before args is touched. Otherwise args must be non-null,
        // because its length is read below.
        String msg = this.get( key );
        if (msg == null) {
            return null;
        }
        Object[] fmtArgs = args;
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    // The caller's array is cloned once, on the first null element, so
                    // substitutions never write into it. Later nulls reuse the same copy.
                    if (fmtArgs == args) {
                        fmtArgs = (Object[]) args.clone();
                    }
                    fmtArgs[i] = decode(stringBytes[92],-stringBytes[33],PropertyConfig.key+3);
                }
            }
            return MessageFormat.format(msg, fmtArgs);
        } catch (IllegalArgumentException iae) {
            // MessageFormat throws IllegalArgumentException for a malformed pattern or for an
            // argument its format element cannot take. In that case the raw message is returned,
            // followed for each original argument by a decoded prefix, its index, a decoded
            // separator and its value, with null written as the text null.
            StringBuffer buf = new StringBuffer();
            buf.append(msg);
            for (int i = 0; i < args.length; i++) {
                buf.append(decode(stringBytes[11],-stringBytes[93],stringBytes[8])+i+decode(stringBytes[212],42,104)+args[i]);
            }
            return buf.toString();
        }
    }

    /**
     * Gets key, and returns as a boolean value. Throws ConfigException 
     * if unsuccessful.
     */    
    @Override
    public boolean getBoolean(String key) 
        throws ConfigException 
    {
        try {
            // new Boolean(String) is true only for "true" in any letter case, so a missing key or
            // any other text gives false.
            return new Boolean(properties.getProperty(key)).booleanValue();
        } catch(Exception e) {
            throw new ConfigException(decode(-stringBytes[26],22,21)+key, e);
        }
    }

    /**
     *  Gets key, and returns as an int value. Throws ConfigException
     *  if unsuccessful.
     */
    @Override
    public int getInt(String key) 
        throws ConfigException 
    {
        try {
            // A missing key passes null to parseInt. Like non-numeric or out-of-range text, that
            // throws NumberFormatException, which is wrapped in a message ending with the key.
            return Integer.parseInt(properties.getProperty(key));
        } catch(Exception e) {
            throw new ConfigException(decode(-stringBytes[26],22,58)+key, e);
        }
    }

    /**
     *  Returns null if key isn't found or key has no
     *  value otherwise a List is returned with each
     *  delimited item of the value, trimmed.
     */
    @Override
    public List getList(String key) {
        List list = null;

        String stringList = this.get(key);
        if((stringList == null) || 
           (stringList.length() <= 0)) {

            return null;

        }

        list = new ArrayList();

        StringTokenizer tokens = null;

        // Adjacent delimiters never produce empty tokens. A token made only of spaces still
        // becomes an empty string after trim.
        tokens =  new StringTokenizer(stringList,decode(stringBytes[90],-stringBytes[71],-stringBytes[71]-1));

        while(tokens.hasMoreTokens()) {
            list.add(tokens.nextToken().trim());
        }

        return list;
    }

    /**
     *  Gets key, and returns as an long value. Throws ConfigException
     *  if unsuccessful.
     */
    @Override
    public long getLong(String key) 
        throws ConfigException 
    {
        try {
            // This works like getInt for the long range, so text such as "1.5" fails and is
            // wrapped the same way.
            return Long.parseLong(properties.getProperty(key));
        } catch(Exception e) {
            throw new ConfigException(decode(-stringBytes[26],-stringBytes[57],119)+key, e);
        }
    }

    /**
     *  return property based on key or null
     *  no properties is loaded, return
     *  null
     */    

    @Override
    public Object getObject(String key) {
        // Unlike get, this returns the raw map value, so non-String entries added through
        // putAll(Map) come back unchanged.
        return properties.get(key);
    }

    /**
     *  Return properties object. This is
     *  provided so that whoever can load
     *  properties into this style
     */
    @Override
    public Properties getProperties() {
        // This returns the shared object itself, so changes made through it reach every instance.
        return properties;
    }

    /**
     *  Print the properties to the given stream
     */
    public void list(PrintStream stream) {

        properties.list(stream);

    }

    /**
     *  Print the properties to the given writer
     */
    public void list(PrintWriter writer) {

        properties.list(writer);

    }

    /**
     *  Return the property names
     */
    public Enumeration propertyNames() {

        return properties.propertyNames();
        
    }

    @Override
    public void putAll(String path)
        throws ConfigException
    {
        BufferedInputStream inStream = null;
        try
        {
            // The file is read into a temporary Properties first, so a read failure merges
            // nothing. On success its entries overwrite equal keys in the shared set. The cache
            // fields are not updated here.
            Properties tmp = new Properties();

            inStream = new BufferedInputStream(new FileInputStream(path));

            tmp.load(inStream);

            putAll(tmp);

        }
        catch (FileNotFoundException e) 
        {
            throw new ConfigException(decode(key & 124,-stringBytes[167],-stringBytes[167]|165),e);
        } 
        catch (IOException ioe) 
        {
            throw new ConfigException(decode(key & 124,stringBytes[11],stringBytes[11]|137),ioe);
        } finally {
            if(inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e1) {}
            }
        }
    }

    @Override
    public void putAll(Map map) {
        properties.putAll(map);
    }
}
