package com.priretec.fido.uaf.auth.common;

/** Rules of the UAF TLV tags. */
public class Tags {
	/** Composite tags (0x3Exx and the like) have bit 0x1000 set and hold further TLV elements. */
	public static boolean isComposite(short tag) {
		return (tag & 0x1000) != 0;
	}

	/** Unknown tags without bit 0x0800 are critical: an element that cannot be understood is refused. */
	public static boolean isCritical(short tag) {
		return (tag & 0x0800) == 0;
	}
}
