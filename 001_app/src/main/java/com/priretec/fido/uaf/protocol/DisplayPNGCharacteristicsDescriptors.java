/*
 * Wraps an array of PNG display characteristics descriptors so it can be read from and written to
 * a bare JSON array with Gson. fromJson is the factory, and toJson serialises only the array, so
 * its output parses back through fromJson.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Util;

public class DisplayPNGCharacteristicsDescriptors {

	public static DisplayPNGCharacteristicsDescriptors fromJson( String jsonString ) throws UAFException {

		// A JSON null yields a wrapper holding a null array, which toJson writes back as null.
		DisplayPNGCharacteristicsDescriptor[] parseArray = Util.gson.fromJson(jsonString, DisplayPNGCharacteristicsDescriptor[].class);
		DisplayPNGCharacteristicsDescriptors parseList = new DisplayPNGCharacteristicsDescriptors();
		parseList.setDescriptors(parseArray);
		return parseList;
	}

	public String toJson() {

		return Util.gson.toJson(displayPNGCharacteristicsDescriptors);
	}

	public DisplayPNGCharacteristicsDescriptor[] getDescriptors () {
		return displayPNGCharacteristicsDescriptors;
	}

	public void setDescriptors (DisplayPNGCharacteristicsDescriptor[] arrayList) {
		this.displayPNGCharacteristicsDescriptors = arrayList;
	}


	private DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors;

}
