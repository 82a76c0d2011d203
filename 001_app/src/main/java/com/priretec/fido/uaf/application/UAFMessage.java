/*
 * Holds a protocol message string and an untyped additionalData value, and converts itself to and
 * from JSON through the shared GJson.gson instance. It also carries a static helper that
 * transforms characters by XOR.
 */
package com.priretec.fido.uaf.application;

public class UAFMessage {
	private Object additionalData;
	private String uafProtocolMessage;

	public void setAdditionalData(Object additionalData) {
		this.additionalData = additionalData;
	}

	public static UAFMessage fromJson(String message) throws Exception {
		return GJson.gson.fromJson(message, UAFMessage.class);
	}

	public String getUafProtocolMessage() {
		return this.uafProtocolMessage;
	}

	public String toJson() {
		return GJson.gson.toJson(this);
	}

	public Object getAdditionalData() {
		return this.additionalData;
	}

	public void setUafProtocolMessage(String uafProtocolMessage) {
		this.uafProtocolMessage = uafProtocolMessage;
	}

	// Decodes an obfuscated string: characters are XORed alternately with 0x02 and 0x4b, starting from the end
	public static String xorText(String text) {
		// The work starts at the last index, so the constant a character gets depends on its
		// distance from the end. For a length of 3, index 2 gets 2, index 1 gets 0x4b and index 0
		// gets 2 again. An empty string returns empty, and applying the method twice gives back
		// the input.
		int size = text.length();
		char[] finalValue = new char[size];
		int i = size - 1;

		while (i >= 0) {
			finalValue[i] = (char) (text.charAt(i) ^ 2);

			if (--i < 0) {
				break;
			}

			finalValue[i] = (char) (text.charAt(i) ^ 0x4b);

			i--;
		}
		return new String(finalValue);
	}

}
