/*
 * Holds one value and a class-name label and runs checks on the value. A failed check throws
 * InvalidException carrying a code and the label. Only checkNotNull rejects null; the other checks
 * act only on a String, or a Short for emptiness, and pass silently for any other type.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.exception.InvalidException;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;

public class ObjectCheck {

	private Object obj;
	
	private String className;
	
	public ObjectCheck (String className) {
		this.className = className;
	}
	
	public void setObj(Object obj) {
		this.obj = obj;
	}
	
	public Object getObj() {
		return obj;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void checkNotNull() throws InvalidException {
		if (obj == null) {
			throw new InvalidException(-10, className);
		}
	}
	
	public void checkHttps() throws InvalidException {
		if (obj instanceof String) {
			String matchHttp = ((String) obj).substring(0,5);
			if (! matchHttp.equals("https")) {
				throw new InvalidException(-12, className);
			}
		}
	}
	
	public void checkEquals(String str) throws InvalidException {
		if (obj instanceof String) {
			if (!obj.equals(str)) {
				throw new InvalidException(-12, className);
			}
		}
	}
	
	public void checkMinLength(int len) throws InvalidException {
		if (obj instanceof String) {
			// Length is the byte count in the platform default charset, not the character count.
			// Under UTF-8, "é" is two bytes, so checkMinLength(2) passes for it.
			if (((String)obj).getBytes().length < len) {
				throw new InvalidException(-11, className);
			}
		}
	}
	
	public void checkMaxLength(int len) throws InvalidException {
		if (obj instanceof String) {
			if (((String)obj).getBytes().length > len) {
				throw new InvalidException(-11, className);
			}
		}
	}
	
	public void checkNotEmpty() throws InvalidException {
		if (obj instanceof String) {
			if(((String)obj).isEmpty()) {
				throw new InvalidException(-8, className);
			}
		} else if (obj instanceof Short) {
			// For a Short, the value zero counts as empty.
			if (((short) obj) == (short) 0) {
				throw new InvalidException(-8, className);
			}
		}
	}
	
	public void checkPairFormat(String str) throws InvalidException {
	    // Checks the argument str, not the stored value. String.split treats the separator as a
	    // regular expression and drops trailing empty tokens. str must split into exactly two
	    // parts of exactly 4 bytes each, such as "abcd", then the separator, then "efgh".
	    String[] token = str.split(ResultCodeException.decodeString(""));
        if (token ==null || token.length != 2)
        {
            throw new InvalidException(-12, className);
        }
        
        if (token.length == 2) {
            if (token[0].getBytes().length != 4) {
                throw new InvalidException(-12, className);
            }
            
            if (token[1].getBytes().length !=4 ) {
                throw new InvalidException(-12, className);
            }
        }
	}
}
