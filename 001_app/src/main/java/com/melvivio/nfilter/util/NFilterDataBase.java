/*
 * Persists one boolean flag as its text form in an app-private file whose name decode rebuilds on
 * every access. setFileValue writes the flag and getFileValue reads it back. Both use the context
 * kept by the constructor, so that context must be non-null.
 */
package com.melvivio.nfilter.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class NFilterDataBase {

    private static final short[] ENCODED = {124, 110, -43, -96, 1693, 1618, 1650, 1645, 1668, 1640, 1694, 1616, 1661, 1644, 1744, -12806, 16497, 4929, -16497, 1653, 1653, 1653, 1661, 1618, 1650, 1645, 1668, 1640, 1699, 1624, 1634, 1672, 1684, 1622, 1635, 1667, 1722, 1570, 1667, 1638, 1699, 1618, 1650, 1660, 1668, 1642, 1642, 1644, 1669, 1714, 1652};
    private Context context = null;
    
    public NFilterDataBase(Context context) { 
        
        this.context = context; 
    }
    
    public boolean getFileValue() throws Exception {
        FileInputStream fin = null;
        byte[] value = null;
        // openFileInput throws FileNotFoundException if setFileValue has never run, and the
        // exception passes straight to the caller.
        fin = context.openFileInput(decode(9, 25545, 19).intern());
        value = new byte[fin.available()];

        while (fin.read(value) > 0) {;}
        
        fin.close();
        fin = null;
        
        // Boolean.parseBoolean is true only for "true" in any case, so empty or other contents
        // read as false.
        return Boolean.parseBoolean(new String(value));
    }
    
    public void setFileValue(boolean value) {
        String strValue = "" + value;
        byte[] byteValue = strValue.getBytes();
        FileOutputStream fout = null;

        try {
            // MODE_PRIVATE replaces earlier contents, so the file holds only the latest value.
            fout = context.openFileOutput(decode(9, 25545, 19).intern(), Context.MODE_PRIVATE);
            fout.write(byteValue);
            fout.close();
            fout = null;
        } catch (Exception e) {
            // Failures are not rethrown; NFilterLOG prints them only while its debug flag is on.
            NFilterLOG.i(decode(0, 25561, 0).intern(), decode(4, 0, 21).intern() + e);
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static int seed = 72;

    // Rebuilds an obfuscated string from the deltas in ENCODED
    private static String decode(int indexKey, int valueKey, int lengthKey) {
        // Length is 30 - lengthKey and the first char is 51200 - 2 * valueKey. Each next char is
        // the previous one minus ENCODED[index] plus 1653, with index starting at 22 - 2 *
        // indexKey.
        int value = 51200 - valueKey * 2;
        int index = 22 - indexKey * 2;
        int length = 30 - lengthKey;
        char[] chars = new char[length];
        if (ENCODED == null) {
            value = -length + index + 1653;
            index++;
        }
        for (int pos = 0; pos < length;) {
            chars[pos++] = (char) (value);
            if (pos == length) return new String(chars);
            short delta = ENCODED[index];
            value = - delta + value + 1653;
            index++;
        }
        return new String(chars);
    }
}
