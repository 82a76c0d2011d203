package com.lordara.core.x509;

/**
 * The user information of a certificate's identify data that carries the VID.
 */
public class VIDUserInfo {

	private final VID vid;

	VIDUserInfo(VID vid) {
		this.vid = vid;
	}

	public VID getVID() {
		return vid;
	}
}
