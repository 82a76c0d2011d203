/*
 * Holds one colour entry as three shorts for red, green and blue, and converts it to and from JSON
 * with Gson. The JSON keys are the field names r, g and b. toString joins the three numbers with
 * text pieces returned by helper calls.
 */
package com.priretec.fido.uaf.metadata;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.util.Base64Helper;

public class rgbPalletteEntry {

	// field names are the JSON keys written and read by Gson
	private short r;
	private short g;
	private short b;
	
	public void setRed(short v) { r = v; }
	public short getRed() { return r; }
	
	public void setGreen(short v) { g = v; }
	public short getGreen() { return g; }
	
	public void setBlue(short v) { b = v; }
	public short getBlue() { return b; }
	
	public rgbPalletteEntry() { }
	
	public rgbPalletteEntry(short r, short g, short b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}	
	
	@Override
	public String toString() {
		// The text is built as prefix, r, separator, g, separator, b, suffix, and every text piece
		// comes from a helper call.
		StringBuilder sb = new StringBuilder();
		sb.append(Base64Helper.unscramble("")).append(r).append(BuildConfig.decodeXor("")).append(g)
				.append(Base64Helper.unscramble(""))
				.append(b).append(BuildConfig.decodeXor(""));
		return sb.toString();
	}
	
    public String toJson2() {
        // Pretty printing puts each key on its own line, so the result spans several lines.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }	
    
    public static rgbPalletteEntry fromJson(String jsonText) throws Exception {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
    	rgbPalletteEntry entry = null;
    	try {
            // Gson returns null for a null input instead of throwing, so callers can get null
            // back. Only malformed JSON is turned into a plain Exception.
            entry = (rgbPalletteEntry) gson.fromJson(jsonText, rgbPalletteEntry.class);
    	} catch (JsonSyntaxException e) {
    		throw new Exception(BuildConfig.decodeXor(""));
    	}
		return entry;
    }
	
}
