package com.mideria.tam.sppa;

import java.util.HashMap;

/**
 * The cached Trustlet data of one SP id, keyed by application version (each version holds an
 * AppIdMap keyed by customer reference). Serialized with the rest of the identity map.
 */
final class AesEngine extends HashMap<String, AppIdMap> {
	private static final long serialVersionUID = 1L;

	/** The SP id recorded for this key by putSpid. */
	private String spid;

	public String getSpid() {
		return spid;
	}

	public void setSpid(final String spid) {
		this.spid = spid;
	}

	/** Returns the entry for version, adding an empty one first when there is none. */
	public AppIdMap getOrCreateVersion(final String version) {
		AppIdMap value = this.get(version);
		if (value == null) {
			value = new AppIdMap();
			this.put(version, value);
		}
		return value;
	}
}
