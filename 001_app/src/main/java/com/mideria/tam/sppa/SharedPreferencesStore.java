/*
 * Keeps trusted-application binary and personalization data as Base64 strings in an in-memory map
 * loaded from shared preferences through IdentityStore, and writes it back only when commitChanges
 * is called. Entries are reached by a four-level path of app id, version, custref and uuid. Every
 * lookup walks that path with getOrCreate calls. At least the app id level is inserted by
 * VersionMap.getOrCreate, so even a read can add an empty entry that is saved at the next commit.
 */
package com.mideria.tam.sppa;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A data store which persists TA table and personalization data in the android device shared preferences.
 */
final class SharedPreferencesStore implements IPersistentStore {
	private SharedPreferences preferences;
	private IdentityStore writer;
	/**
	 * Working copy of all stored data; every read and write goes here, not to the preferences
	 * directly.
	 */
	private VersionMap cache;

	public SharedPreferencesStore( final SharedPreferences prefs ) {
		this.preferences = prefs;
		writer = new IdentityStore( this.preferences );
		// Loaded only once, here, so later changes made directly to the preferences are not seen
		// by this instance.
		cache = writer.loadIdentityMap();
	}

	/**
	 * Commits the stored changes to the shared preferences.
	 * This method must be called to save changes.
	 */
	@Override
	public void commitChanges() {
		// Writes the whole cache back; without this call, saves and removals exist only in memory.
		writer.saveIdentityMap(this.cache);
	}

	@Override
	public boolean containsTABinaryData(
        final String spid, final String version,
		final String custref, final String uuid
    ) {
			// A TaData whose binary was never set reports false; an empty string that was set
			// still counts as present.
			return cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getBinaryB64() != null;
	}

	@Override
	public boolean containsTAPersonalizationData(
									final String spid, final String version, final String custref, final String uuid ) {

			return cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getPersonalizationB64() != null;
	}

	@Override
	public String fetchTABinaryB64Data(
									final String spid, final String version, final String custref, final String uuid ) {
			return cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getBinaryB64();
	}

	@Override
	public byte[] fetchTABinaryData(
									final String spid, final String version, final String custref, final String uuid ) {
		byte[] data = null;
		final String base64Data = cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getBinaryB64();
		// Missing data is logged and yields null, and a Base64 decode error is also logged and
		// yields null, so callers cannot tell the two cases apart.
		if (base64Data == null) {
			Logger2.logError("fetchTABinaryData data not found: appid=" + spid +", version=" + version + ", custref=" + custref + ", uuid=" + uuid);
		} else {
			try {
				data = Base64.decode(base64Data, Base64.NO_WRAP);
				Logger2.e("fetchTABinaryData data:", Utils.byteArrayToHex(data));
			} catch (final Exception e) {
				Logger2.logError("Base64 decode failed in fetchTABinaryData: ", e.getMessage());
			}
		}
		return data;
	}

	@Override
	public String fetchTAPersonalizationB64Data(
                            final String spid, final String version,
							final String custref, final String uuid
    ) {
			return cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getPersonalizationB64();
	}

	@Override
	public byte[] fetchTAPersonalizationData(
                     final String spid, final String version,
		             final String custref, final String uuid
    ) {
		byte[] data = null;
		final String base64Data = cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).getPersonalizationB64();
		if (base64Data == null)
		{
			Logger2.logError("fetchTAPersonalizationData data not found: appid=" + spid +", version=" + version + ", custref=" + custref + ", uuid=" + uuid);
		}
		else
		{
			try {
				data = Base64.decode(base64Data, Base64.NO_WRAP);
				// Only the length of the personalization data is logged, unlike the binary fetch,
				// which logs the decoded bytes as hex.
				Logger2.e("fetchTAPersonalizationData data length:", Integer.toString(data.length));
			}
			catch (final Exception e) {
				Logger2.logError("Base64 decode failed in fetchTAPersonalizationData: ", e.getMessage());
			}
		}
		return data;
	}

	@Override
	public String getSpid(final String appId) {
		return cache.getOrCreate(appId).getSpid();
	}

	@Override
	public List<String> getUuids( final String spid, final String tabVersion, final String custref ) {
		final List<String> uuids = new ArrayList<String>();
		// Collects the uuid keys stored under the given custref, in that map's iteration order.
		for( final Map.Entry<String,TaData> entry : cache.getOrCreate(spid).getOrCreateVersion(tabVersion).getOrCreate( custref ).entrySet() ) {
			uuids.add( entry.getKey() );
		}
		return uuids;
	}

	@Override
	public void putSpid(final String spid, final String spid2) {
		// Stores spid2 on the entry keyed by the first argument, and creates that entry first if
		// it is absent.
		cache.getOrCreate(spid).setSpid(spid2);
	}

    /* Remove all data associated with an AppID */
	@Override
	public void removeAppId(
        final String spid
    ) {
		// Drops the whole subtree for this key in one step, and removing an absent key does
		// nothing; storage changes only at the next commitChanges.
		cache.remove(spid); // Just remove the AppID entry from the cache
	}

	@Override
	public void saveTABinaryB64Data( final String spid, final String version,
									final String custref, final String uuid, final String b64Data ) {
		// A null b64Data clears the binary, so containsTABinaryData then reports false for this
		// path.
		cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).setBinaryB64( b64Data );
	}

	@Override
	public void saveTAPersonalizationB64Data(
        final String spid, final String version,
		final String custref, final String uuid,
        final String b64Data ) {
			cache.getOrCreate(spid).getOrCreateVersion(version).getOrCreate( custref ).getOrCreate( uuid ).setPersonalizationB64( b64Data );
	}
}
