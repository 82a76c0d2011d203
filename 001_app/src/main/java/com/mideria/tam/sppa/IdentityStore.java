package com.mideria.tam.sppa;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * This class stores and retrieves the identity map in shared preferences.
 */
final class IdentityStore {

    /**
     * Preference key for the serialized map; changing it orphans maps saved under the old key.
     */
    private final String ENCODED_IDENTITY_MAP_KEY = "D89522ED-8C58-4832-96D3-3D20714BDD0A";

    private SharedPreferences preferences = null;

    public IdentityStore(SharedPreferences prefs) {
        super();
        preferences = prefs;
    }

    private String readPreference(String key) {
        String value = null;

        if (preferences != null) {
            value = preferences.getString(key, null);
        }

        return value;
    }

    private void writePreference(String key, String value) {
        if (preferences != null) {
            // commit writes synchronously, so a load right after sees the value. With no
            // preferences the write is skipped silently.
            preferences.edit().putString(key, value).commit();
        }
    }

    /**
     * Load the Identity Map that was previously saved to Shared Preferences
     *
     * @return VersionMap
     */
    public VersionMap loadIdentityMap() {
        // Stored as Base64 text of a Java-serialized VersionMap.
        String identityMapString = readPreference(ENCODED_IDENTITY_MAP_KEY);
        if (identityMapString != null && !identityMapString.isEmpty()) {
            try {
                byte[] data = Base64.decode(identityMapString, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                ObjectInputStream ois = new ObjectInputStream(bis);

                return (VersionMap) ois.readObject();
            } catch (Exception e) {
                Log.e("myidSecurityLibrary", "Get Identity Map throws exception: " + e.toString());

                // Only ClassNotFoundException clears the stored value, so a map whose class no
                // longer resolves is dropped. Other failures keep it for the next load.
                if (e.getClass() == ClassNotFoundException.class) {
                    saveIdentityMap(null);
                }
            }
        }

        // Missing, empty or unreadable data yields an empty map, never null.
        return new VersionMap();
    }

    /**
     * Set the Identity Map to Shared Preferences
     *
     * @param identityMap The object to set. If null or empty, the stored pref is cleared.
     * @return boolean.  true if success
     */
    public boolean saveIdentityMap(VersionMap identityMap) {
        boolean result;
        if (identityMap == null || identityMap.isEmpty()) {
            result = true;
            // A null value makes SharedPreferences remove the key.
            writePreference(ENCODED_IDENTITY_MAP_KEY, null);
        } else {
            result = false;

            try {
                //Write out the map to the shared preferences
                ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(identityMap);

                byte[] data = bos.toByteArray();
                writePreference(ENCODED_IDENTITY_MAP_KEY, Base64.encodeToString(data, Base64.DEFAULT));

                result = true;
            } catch (Exception e) {
                Log.e("MyTAM Client Library", "Set AppIds Map throws exception: " + e.toString());
            }
        }
        return result;
    }
}
