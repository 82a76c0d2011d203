package com.priretec.fido.client.process;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/** The UAF facet ID of an Android app: "android:apk-key-hash:" and the SHA-1 of its signing certificate. */
public class UAFFacetID {
	public static String D(Activity activity) throws Exception {
		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
				PackageManager.GET_SIGNATURES);
		Signature[] signatures = info.signatures;
		if (signatures == null || signatures.length == 0) {
			throw new PackageManager.NameNotFoundException(activity.getPackageName());
		}
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
		return "android:apk-key-hash:" + Base64.encodeToString(hash, Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
