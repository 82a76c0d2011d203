/*
 * Holds one trusted application's binary and personalization data as Base64 strings, where null
 * means nothing is stored.
 */
package com.mideria.tam.sppa;

import java.io.Serializable;

final class TaData implements Serializable {
	/**
	 * Null until set, and SharedPreferencesStore treats null as absent.
	 */
	private String binaryB64;
	private String personalizationB64;

	public String getBinaryB64() {
		return binaryB64;
	}
	public void setBinaryB64(final String binaryB64) {
		this.binaryB64 = binaryB64;
	}
	public String getPersonalizationB64() {
		return personalizationB64;
	}
	public void setPersonalizationB64(final String personalizationB64) {
		this.personalizationB64 = personalizationB64;
	}
}
