/*
 * Reports whether a Wi-Fi network is up and, if it is, returns a fixed four-entry string map. The
 * system-service name and every key and value are rebuilt at call time by the private decode
 * helper from the ENCODED table. No data read from the network goes into the map; its presence
 * only signals that the check passed.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NFilterConnectivityManager {

    public Map<String,String> wifiConnectivity(Context context) {
        Map<String,String> conMap = null;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(decode(7,0,38));
        // getNetworkInfo can return null on a device without Wi-Fi, so the null check must come
        // before the connected-or-connecting test.
        NetworkInfo cNetwork = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        
        if (cNetwork != null && cNetwork.isConnectedOrConnecting()) {
            conMap = new HashMap<String,String>();
            conMap.put(decode(69,17,45), decode(5,50409,47));
            conMap.put(decode(74,10,43), decode(18,47825,0));
            conMap.put(decode(73,12,48), decode(5,50597,49));
            conMap.put(decode(0, 0,44), decode(67,50401,47));
        }
        // Callers get null, not an empty map, when Wi-Fi is absent or idle.
        return conMap;
    }

    private static int seed = 163;
    private static final short[] ENCODED = {23, -34, -41, -83, 178, 193, 169, 182, 187, 15240, -17840, 192, 179, 180, 171, 178, 197, 169, 193, 167, 191, 185, 1696, 16308, -14324, 2668, -8005, 20389, 227, 198, 145, 215, 116, -14757, -1024, 16312, -14311, -3756, 2923, 15864, -17016, 2312, 15244, -14440, 4033, -3981, 15108, -19956, 7384, -6344, 19636, -15700, 16060, -14308, -1055, -3897, 208, 19966, 166, -21160, 5501, 16199, -16064, 1713, 3939, -4552, -5512, 5833, -3897, -968, 21159, -4552, 5136, 169, 191, 172, 173, 176, 172, 194, 180, 162, 186, 178};

    // Rebuilds an obfuscated string from the deltas in ENCODED
    private static String decode(int indexKey, int valueKey, int lengthKey) {
        // Yields 50 - lengthKey chars. The first is 99 + valueKey, and each later one adds
        // ENCODED[index] - 180 to the previous value, reading from indexKey + 4 onward. The char
        // cast keeps the low 16 bits.
        int length = 50 - lengthKey;
        int value = 99 + valueKey;
        int index = indexKey + 4;
        char[] chars = new char[length];
        if (ENCODED == null) {
            index++;
            value = value + length - 180;
        }
        for (int pos = 0; pos < length;) {
            chars[pos++] = (char) (value);
            if (pos == length) return new String(chars).intern();
            short delta = ENCODED[index];
            index++;
            value = value + delta - 180;
        }
        return new String(chars).intern();
    }
}
