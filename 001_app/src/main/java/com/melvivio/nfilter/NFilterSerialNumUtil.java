package com.melvivio.nfilter;

import android.content.Context;

import com.melvivio.nfilter.command.view.NFilterViewTO;

/** Serial-number keypad of the serial-number screen and of the host screen's view. */
public class NFilterSerialNumUtil extends NFilterDynamicSerialNumUtil {

	public NFilterSerialNumUtil(Context context, NFilterViewTO nFilterViewTO) {
		super(context, nFilterViewTO);
	}

	public NFilterSerialNumUtil(Context context, String packageName, NFilterViewTO nFilterViewTO) {
		super(context, packageName, nFilterViewTO);
	}
}
