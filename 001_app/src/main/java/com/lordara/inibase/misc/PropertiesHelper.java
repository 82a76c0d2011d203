package com.lordara.inibase.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <code><b>java.util.Properties</b></code> 인터페이스 구현을 위한 클래스로서,
 * <code><b>java.util.Properties</b></code>
 * 클래스를 상속하며 확장 및 편의 메소드를 추가한다.
 */
public class PropertiesHelper extends Properties {
	private static final long serialVersionUID = -5229529108853706102L;
	private static final byte[] encodedData= {
		111, 71, -36, -17, -57, -22, -15, -24, -16, -33, 54, -56, -67, -22, -19, -15, -18,
		-35, 56, -65, -48, -42, 67, -48, 4, -57, -22, -15, -24, -16, -33, 54, -63,
		-59, -28, -7, -24, -20, -35, 60, -65, -48, -42, 67, -48, 4
	};

	// 인코딩된 테이블로부터 문자열을 복원한다.
	private static final String decodeString(int lengthSelector, int valueSelector, int indexSelector) {
		byte[] a = encodedData;
		int length = 22 - lengthSelector * 21;
		int value = valueSelector * 29 + 44;
		int index = indexSelector * 21 + 4;
		byte[] sa = new byte[length];
		int last = length - 1;
		int i;
		if (a == null) {
			i = -1;
			value = last - value - 22;
			index++;
		} else {
			i = -1;
		}
		while (true) {
			i++;
			sa[i] = (byte) value;
			if (i == last) {
				return new String(sa, 0);
			}
			value = value - a[index] - 22;
			index++;
		}
	}

	/**
	 * 생성자.<br>
	 * 인스턴스 생성시 옵션 (<code><b>java.util.Properties</b></code> 클래스 참조).
	 */
	public PropertiesHelper() {
		super();
	}

	/**
	 * 생성자.<br>
	 * 인스턴스 생성시 옵션 (<code><b>java.util.Properties</b></code> 클래스 참조).
	 * 
	 * @param p
	 *            Properties Target Properties.
	 */
	public PropertiesHelper(Properties p) {
		super(p);

	}

	/**
	 * 설정 파일에서 정보를 조회.
	 * 
	 * @param key
	 *            설정 정보를 조회하기 위한 문자열 키.
	 * @return 설정 정보를 문자열로 리턴, 설정과 기본값이 존재하지 않는 경우에는 null을 리턴.
	 */
	public String get(String key) {
		// This String overload is chosen for String-typed keys and consults defaults. An
		// Object-typed key reaches Hashtable.get, which does not consult defaults.
		return getProperty(key);
	}

	/**
	 * 설정 파일에서 정보를 조회.
	 * 
	 * @param key
	 *            설정 정보를 조회하기 위한 문자열 키.
	 * @param defValue
	 *            설정된 정보가 없을 경우에 대체하기 위한 기본값.
	 * @return 설정 정보를 문자열로 리턴, 설정과 기본값이 존재하지 않는 경우에는 null을 리턴.
	 */
	public String get(String key, String defValue) {
		return getProperty(key, defValue);
	}

	/**
	 * Boolean(String) gives true only for "true" in any case and never throws, so a missing or
	 * other value gives false.
	 */
	public boolean getBoolean(String key) {
		try {
			return (new Boolean(getProperty(key))).booleanValue();
		} catch (Exception e) {
			throw new IllegalArgumentException(decodeString(0, 1, 0) + key);
		}
	}

	public boolean getBoolean(String key, boolean defVal) {
		try {
			return (new Boolean(getProperty(key))).booleanValue();
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * Every character of delim separates items in getList. setDelim replaces it for this instance
	 * only.
	 */
	public String delim = decodeString(1, 0, 1);

	public String getDelim() {
		return delim;

	}

	/**
	 * Integer.parseInt rejects null as well as non-numeric text, so a missing key also ends here,
	 * with the key in the message.
	 */
	public int getInt(String key) {
		try {
			return Integer.parseInt(getProperty(key));
		} catch (Exception e) {
			throw new IllegalArgumentException(decodeString(0, 1, 1) + key);
		}
	}

	/**
	 * A missing or malformed value, e.g. "12a", returns defVal.
	 */
	public int getInt(String key, int defVal) {
		try {
			return Integer.parseInt(getProperty(key));
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * Returns null, not an empty list, when the value is missing or empty. Tokens are trimmed, and
	 * StringTokenizer drops empty ones: with delim ",", the value "a, b,,c" gives [a, b, c].
	 */
	public List getList(String key) {
		String t = getString(key);
		List lst = null;
		if (t != null && t.length() > 0) {
			lst = new ArrayList();
			StringTokenizer st = new StringTokenizer(t, delim);
			while (st.hasMoreTokens())
				lst.add(st.nextToken().trim());
		}
		return lst;
	}

	/**
	 * Uses the same message prefix as getInt.
	 */
	public long getLong(String key) {
		try {
			return Long.parseLong(getProperty(key));
		} catch (Exception e) {
			throw new IllegalArgumentException(decodeString(0, 1, 1) + key);
		}
	}

	public long getLong(String key, long defVal) {
		try {
			return Long.parseLong(getProperty(key));
		} catch (Exception e) {
			return defVal;
		}
	}

	/**
	 * 설정 파일에서 정보를 조회.
	 * 
	 * @param key
	 *            설정 정보를 조회하기 위한 문자열 키.
	 * @return 설정 정보를 문자열로 리턴, 설정과 기본값이 존재하지 않는 경우에는 null을 리턴.
	 */
	public String getString(String key) {
		return getProperty(key);
	}

	/**
	 * 설정 파일에서 정보를 조회.
	 * 
	 * @param key
	 *            설정 정보를 조회하기 위한 문자열 키.
	 * @param defValue
	 *            설정된 정보가 없을 경우에 대체하기 위한 기본값.
	 * @return 설정 정보를 문자열로 리턴, 설정과 기본값이 존재하지 않는 경우에는 null을 리턴.
	 */
	public String getString(String key, String defValue) {
		return getProperty(key, defValue);
	}

	public void setDelim(String delim) {
		this.delim = delim;
	}

}
