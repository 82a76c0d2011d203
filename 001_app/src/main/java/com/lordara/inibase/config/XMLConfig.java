/*
 * Implements Config with no data behind it. Every lookup reports absence through null, false or 0,
 * both putAll variants discard their input, and the constructors ignore any path.
 */
package com.lordara.inibase.config;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 *  Placeholder XML-based Config; lookups return empty
 *  default values.
 */
public class XMLConfig
    implements Config
{

    public XMLConfig()
    {
        super();
    }

    public XMLConfig(String path)
    {
        super();
    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public String get(String key, Object arg) {
        // The single argument is wrapped in a one-element array, so a null arg becomes an array
        // holding null rather than a null array.
        return get( key, new Object[] { arg } );
    }

    /**
     * Since get(key) always returns null in this class, the check below returns null for every
     * key.
     */
    @Override
    public String get(String key, Object[] args) {
        String msg = this.get( key );
        if (msg == null) {
            return null;
        }
        Object[] fmtArgs = args;
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    if (fmtArgs == args) {
                        fmtArgs = (Object[]) args.clone();
                    }
                    int start = stringBytes[5]+1;
                    fmtArgs[i] = decode(start,start + 2,start);
                }
            }
            return MessageFormat.format(msg, fmtArgs);
        } catch (IllegalArgumentException iae) {
            StringBuffer buf = new StringBuffer();
            buf.append(msg);
            for (int i = 0; i < args.length; i++) {
                buf.append(decode(78,3,5)+i+decode(stringBytes[11]+1,stringBytes[5]+1,-stringBytes[5])+args[i]);
            }
            return buf.toString();
        }
    }

    /**
     * Not implemented; always returns false.
     */
    @Override
    public boolean getBoolean(String key) {
        return false;
    }

    /**
     *  Not implemented; always returns 0.
     */
    @Override
    public int getInt(String key) {
        return 0;
    }

    /**
     *  Not implemented; always returns null.
     */
    @Override
    public List getList(String key) {
            return null;

    }

    /**
     *  Not implemented; always returns 0.
     */
    @Override
    public long getLong(String key) {
        return 0;
    }

    /**
     *  Not implemented; always returns null.
     */
    @Override
    public Object getObject(String key) {
        return null;
    }

    /**
     *  Not implemented; always returns null.
     */
    @Override
    public Properties getProperties() {
        return null;
    }

    /**
     * The path is ignored: no file is opened and no exception is thrown.
     */
    @Override
    public void putAll(String path) {

    }

    /**
     * The map is ignored, so later lookups are unaffected.
     */
    @Override
    public void putAll(Map map) {

    }

    private static final byte[] stringBytes={
        127,25,-85,109,-49,-1,27,28,48,9,25,16
    };

    /*
     *  Builds a string from the byte table, starting at the given
     *  seed and walking the table from the given position.
     */
    private static String decode(int seed,int lengthKey,int positionKey){
        // The method makes lengthKey + 2 bytes, the first being 110 - seed. Position starts at 8 -
        // positionKey and is advanced before each read, so each later byte is the previous value
        // minus table[position] plus 16. With lengthKey 3 and positionKey 5, five bytes are made
        // from table[4] through table[7].
        int position = 8-positionKey;
        int length = lengthKey+2;
        byte[] table=stringBytes;
        int value = 110-seed;
        byte[] out=new byte[length];
        int index;
        if(table==null){
            value=position-length+16;
            index=0;
        } else {
            index=0;
        }
        for(;;){
            int next=index+1;
            out[index]=(byte)value;
            position++;
            if(next==length){
                return new String(out,0);
            }
            value=value-table[position]+16;
            index=next;
        }
    }
}
