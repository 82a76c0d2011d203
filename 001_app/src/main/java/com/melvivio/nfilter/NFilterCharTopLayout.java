package com.melvivio.nfilter;

import android.content.Context;

/** Top part (input field, description, OK/cancel) of the character keypad screen. */
public class NFilterCharTopLayout extends NFilterNumTopLayout {

	public String bgKeyPadColor = null;

	public NFilterCharTopLayout(Context context, String packageName) {
		super(context, packageName);
	}
}
