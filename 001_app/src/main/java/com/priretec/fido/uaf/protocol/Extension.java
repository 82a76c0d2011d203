/*
 * A UAF extension with an id, a data string and a fail-if-unknown flag, serialised by Gson.
 * setEncodedData stores data base64url-encoded, and validate checks nothing.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

import java.io.UnsupportedEncodingException;

public class Extension implements UAFObject {

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}

	/**
	 * Stores the base64url of the text's UTF-8 bytes, so getData returns the encoded form rather
	 * than the input; for example "hi" is stored as "aGk".
	 */
	public void setEncodedData(String data) {
		byte[] bytes = null;
		try {
			bytes = data.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.data = Base64URLHelper.encodeToString(bytes);
	}

	public boolean isFailIfUnknown() {
		return fail_if_unknown;
	}

	public void setFailIfUnknown(boolean fail_if_unknown) {
		this.fail_if_unknown = fail_if_unknown;
	}

	private String id;
	private String data;
	private boolean fail_if_unknown;

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		// data is copied exactly as it appears in the JSON, with no further encoding.
		Extension tmp = Util.gson.fromJson(jsonObj, Extension.class);
		id = tmp.getId();
		data = tmp.getData();
		fail_if_unknown = tmp.isFailIfUnknown();
	}

	@Override
	public String toJson3() {
		return Util.gson.toJson(this);
	}

	@Override
	public void validate() throws InvalidException {

	}

}
