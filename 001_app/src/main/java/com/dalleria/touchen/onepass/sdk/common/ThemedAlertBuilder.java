/*
 * Builds AlertDialogs after calling setTheme on the supplied Context with a style resource that
 * DeviceUtils looks up. The theme change stays on that Context after the dialog is gone.
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.priretec.fido.uaf.application.FidoContext;
import android.app.AlertDialog;
import android.content.Context;

import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

public class ThemedAlertBuilder extends AlertDialog.Builder {

	public ThemedAlertBuilder( Context context ) {
		super( context );
		context.setTheme( DeviceUtils.getResourceId( FidoContext.decodeString(""), AuthStrings.xorDecode(""), context ) );
	}

}
