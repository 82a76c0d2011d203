package com.brarelia.smartpay.renewal.def;

import app.text.StringDecoder;

public class MainVO {

	private int index = 0;
	private int resId = 0;
	private String name = null;
	private String fullUri = null;

	public String getFullUri() {
		return fullUri;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public void setFullUri(String fullUri)
	{
		this.fullUri = fullUri;
	}

	/**
	 * set index
	 *
	 * @param index
	 */
	public void setIndex(int index)
	{
		try {
            this.index = index;
            return;
        } catch (Exception e) {
            throw e;
        }
	}

	/**
	 * set name
	 *
	 * @param name
	 */
	public void setName(String name)
	{
		try {
            this.name = name;
            return;
        } catch (Exception e) {
            throw e;
        }
	}

	/**
	 * set resource id
	 *
	 * @param resId
	 */
	public void setResId(int resId)
	{
		try {
            this.resId = resId;
            return;
        } catch (Exception e) {
            throw e;
        }
	}

	@Override
	public String toString()
	{
		try {
            return new StringBuilder().append(StringDecoder.bю044Eю044Eюю044E("", '8', '\u0003')).append(this.index)
                    .append(StringDecoder.bю044Eю044Eюю044E("", 'K', '\u0002')).append(this.resId)
                    .append(StringDecoder.bю044Eю044Eюю044E("", '\u00da', '\0'))
                    .append(this.name).toString();
        } catch (Exception e) {
            throw e;
        }
	}
}
