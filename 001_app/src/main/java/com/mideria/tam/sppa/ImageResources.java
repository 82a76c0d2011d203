package com.mideria.tam.sppa;

/**
 * Container of the built-in dialog icons (Base64 PNG), looked up by id.
 */
final class ImageResources extends ResourceBase {

	/** The progress icon: a small solid blue square. */
	private static final String PROGRESS_ICON =
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGOQ63iKFTEMLQkAZEJiwfzHOWwAAAAASUVORK5CYII=";

	protected static String getImageData(final int id) {
		return PROGRESS_ICON;
	}

}
