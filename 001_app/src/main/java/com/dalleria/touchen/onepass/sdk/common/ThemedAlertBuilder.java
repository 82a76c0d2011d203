package com.dalleria.touchen.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;

import com.priretec.fido.uaf.exception.ErrorCode;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

public class ThemedAlertBuilder extends AlertDialog.Builder {

	public ThemedAlertBuilder( Context context ) {
		super( context );
		context.setTheme( DeviceUtils.getResourceId( ErrorCode.D(""), AuthStrings.xorDecode(""), context ) );
	}

}
