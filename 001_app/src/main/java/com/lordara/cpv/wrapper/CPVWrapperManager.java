/*
 * Loads Java properties files by path, keeps one Properties object per path and one CPVWrapper per
 * path and wrapper name, and re-reads a file when its modification time changes. getWrapper is the
 * entry point. It calls loadProperties, which on the first call for a path reads the file and
 * records its time. On later calls it compares File.lastModified with the stored time and, when
 * they differ, refills the cached Properties and calls reload on each wrapper whose key begins
 * with that path. The three tables share one lock, the singleton instance, because the methods
 * that touch them are synchronized or, like reloadWrappers, run only from one that is.
 */
package com.lordara.cpv.wrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The manager class to load properties file of cpv wrappers
 */
public class CPVWrapperManager{
    /**
     * Byte table read only by decodeString; each entry is a difference added to a running value,
     * and callers also take their seeds, indexes and lengths from entries of this same table.
     */
    private static final byte[] ENCODED_STRINGS = {11, -90, -5, -90, 14, -77, 70, 14, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0,
            -67, 69, 18, -2, -8, 6, -6, -70, 77, 4, -13, 4, 6, 6, -6, -70, 68, 13, 0, -7, 4, -1, -70, 71, 4, 4, -6, -54,
            45, 0, -7, 4, -1, -70, 39, 36, 4, -6, -68, 74, 11, -82, 79, 2, 6, -83, 70, 20, -14, 11, 2, 14, -77, 70, 14,
            1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 69, 18, -2, -8, 6, -6, -70, 83, -12, -3, 4, 6, 6, -6,
            -70, 49, 35, -2, 2, -10, 14, 3, -10, -3, 15, -68, 27, 21, -88, 80, 4, -81, 36, 14, 7, 2, 28, -16, 16, 1,
            -10, 14, -81, 74, 11, -82, 47, 8, -8, 1, 27, 21, -88, 74, 11, -82, 47, 8, -8, 1, -43, 80, 4, -81, 39, 36, 4,
            -6, -68, 34, 35, 1, 3, 15, 1, -82, 53, 22, 5, -7, -68, 73, -6, 22, -16, -68, 79, 2, 6, -83, 87, -20, 12, 10,
            -15};
    /**
     * Used only after masking with 0x1ee, as a table index for one message.
     */
    private static int indexSeed = 83;

    /**
     * Created eagerly during class initialization, so getInstance never returns null.
     */
    private static CPVWrapperManager instance = new CPVWrapperManager();

    /**
     * Maps a properties path to the Long modification time of its last recorded read;
     * loadProperties treats a path present here as already loaded.
     */
    private Hashtable lastModifiedTimes = null;
    /**
     * Maps the key path + File.separator + wrapper name to its CPVWrapper.
     */
    private Hashtable wrappers = new Hashtable();
    /**
     * Maps a properties path to its Properties object; once cached, the same object is refilled in
     * place on reload instead of being replaced.
     */
    private Hashtable propertiesCache = new Hashtable();

    private CPVWrapperManager() {
        lastModifiedTimes = new Hashtable();
    }

    /**
     * Decodes an obfuscated string from ENCODED_STRINGS
     */
    private static String decodeString(int index, int seed, int length) {
        // Builds length + 24 bytes: the first is seed * 2 + 67, and each later byte is the
        // previous running value plus the table entry at index + 5, index + 6 and so on, minus
        // one; a length of 0 still yields 24 characters.
        int value = seed * 2 + 67;
        byte[] data = CPVWrapperManager.ENCODED_STRINGS;
        int count = length + 24;
        int pos = index + 4;
        byte[] bs = new byte[count];
        int last = count - 1;
        int i;
        if (data == null) {
            value = value + last - 1;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            bs[i] = (byte) value;
            pos++;
            int next = i + 1;
            if (i == last) {
                // The high-byte constructor with 0 maps each byte to the character of the same
                // unsigned value, 0 to 255, so negative bytes become characters above 127.
                return new String(bs, 0);
            }
            value = data[pos] + value - 1;
            i = next;
        }
    }

    private synchronized Properties getProperties(String propertiesFile) {
        // Null for a path whose first read did not complete.
        return (Properties) propertiesCache.get(propertiesFile);
    }

    private synchronized void setLastModified(String propertiesFile, long time) throws Exception {
        if(propertiesFile == null || time == 0)
            throw new Exception(decodeString(133, ENCODED_STRINGS[10], ENCODED_STRINGS[165]));
        
        lastModifiedTimes.put(propertiesFile, new Long(time));
    }
    
    private synchronized void putWrapper(String wrapperName, CPVWrapper wrapper) throws Exception {
        if(wrapperName == null || wrapper == null)
            throw new Exception(decodeString(109, ENCODED_STRINGS[10], ENCODED_STRINGS[8]));
        
        wrappers.put(wrapperName, wrapper);
    }
    
    private synchronized void putProperties(String propertiesFile, Properties properties) throws Exception {
        if(propertiesFile == null || properties == null)
            throw new Exception(decodeString(109, ENCODED_STRINGS[10], ENCODED_STRINGS[8]));
        
        propertiesCache.put(propertiesFile, properties);
    }
    
    private synchronized long getLastModified(String propertiesFile) {
        // -1 is returned when no time is recorded for the path.
        long last = -1;
        
        try {
            if(lastModifiedTimes != null) {
                Object obj = lastModifiedTimes.get(propertiesFile);
                if(obj != null) {
                    Long lastModified = (Long)obj;
                    if(lastModified != null)
                        last = lastModified.longValue();
                }
            }                
        } catch(Exception ex) {
        }
        
        return last;
    }

    private synchronized void loadProperties(String propertiesFile) throws Exception {
        FileInputStream fis = null;
        // The path is used as given; a relative path resolves against the working directory.
        File file = new File(propertiesFile);
        // A missing file throws before any table is changed.
        if (!file.exists()) {
            byte seed = ENCODED_STRINGS[19];
            throw new Exception(decodeString(-ENCODED_STRINGS[148], seed, seed));
        }

        long last = file.lastModified();
        // Only a changed time causes a re-read; an equal time returns with nothing read.
        if (lastModifiedTimes.containsKey(propertiesFile)) {
            // 이전에 한 번 읽은 적이 있으며, 파일이 변경된 경우 다시 읽는다.
            if (getLastModified(propertiesFile) != last) {
                try {
                    fis = new FileInputStream(file);
                    Properties p = getProperties(propertiesFile);
                    if(p == null)
                        throw new IOException(decodeString(indexSeed & 0x1ee, ENCODED_STRINGS[112],
                                ENCODED_STRINGS[67]));
                    
                    // The cached Properties object is cleared and refilled in place, so it stays
                    // the same object that getWrapper already passed to existing CPVWrapper
                    // instances. The file is first read into a separate object, so a failed load
                    // leaves the cached values intact; the trace is printed and the time is not
                    // recorded, so the file is read again on the next call.
                    Properties loaded = new Properties();
                    loaded.load(fis);
                    p.clear();
                    p.putAll(loaded);
                    // Wrappers reload only after the cache holds the new values, and the time is
                    // stored last, so a failure before it leaves the file to be read again on the
                    // next call.
                    reloadWrappers(propertiesFile);
                    setLastModified(propertiesFile, last);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            // 새로 읽는 경우 수행
            try {
                // On an IOException the trace is printed and nothing is cached, so getWrapper then
                // finds no Properties and throws.
                fis = new FileInputStream(file);

                Properties p = new Properties();
                p.load(fis);

                putProperties(propertiesFile, p);
                // The Properties are cached before the time is stored. A zero time makes
                // setLastModified throw a plain Exception, which this catch does not handle, so it
                // leaves the method. The path then still counts as unread, and the next call
                // caches a fresh object.
                setLastModified(propertiesFile, last);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
    
    /**
     * Not synchronized itself; it is called only from loadProperties, which already holds the
     * manager's lock. A failing reload is printed and the loop moves on to the next wrapper.
     */
    private void reloadWrappers(String propertiesFile) {
        Enumeration enu = wrappers.keys();
        while (enu.hasMoreElements()) {
            String key = (String) enu.nextElement();
            if (key.startsWith(propertiesFile)) {
                CPVWrapper wrapper = (CPVWrapper) wrappers.get(key);
                try {
                    wrapper.reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Return CPVWrapperManager instance
     */
    public static CPVWrapperManager getInstance() {
        return instance;
    }

    /**
     * Load properties file from path and return the wrapper of the given name
     * 
     * @param propertiesDir path of the properties file
     * @param wrapperName name of the wrapper
     * @throws Exception
     */
    final synchronized CPVWrapper getWrapper(String propertiesDir, String wrapperName) throws Exception {
        // Loading first makes a changed file visible before any wrapper is returned.
        loadProperties(propertiesDir);

        // Example: path conf/cpv.properties and name db give the key conf/cpv.properties/db where
        // the separator is '/'; reloadWrappers finds it by that path prefix.
        String wrapperKey = propertiesDir + File.separator + wrapperName;
        CPVWrapper wpr = (CPVWrapper) wrappers.get(wrapperKey);
        // A wrapper is built once per key and afterwards taken from the table; later file changes
        // reach it through reload, not through a new instance.
        if (wpr == null) {
            Properties p = getProperties(propertiesDir);
            // Null here means the first read of this file failed.
            if (p == null)
                throw new Exception(decodeString(ENCODED_STRINGS[41], ENCODED_STRINGS[112], ENCODED_STRINGS[115]));

            // The wrapper receives the cached Properties object itself, the one loadProperties
            // later clears and refills.
            wpr = new CPVWrapper(p, wrapperName);
            putWrapper(wrapperKey, wpr);
        }

        return wpr;
    }
}
