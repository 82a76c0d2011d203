// Stand-in for the antivirus client library's caller authentication (not available): the key that
// the client hands the antivirus service is the SHA-256 of its package name and signing
// certificates, in hex.
package com.telsarix.v3mobileplus.interfaces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AuthManager {

	private static AuthManager instance;

	private final Context context;

	private AuthManager(Context context) {
		this.context = context;
	}

	public static synchronized AuthManager getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new AuthManager(context);
		}
		return instance;
	}

	public String getAuthKey() {
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			sha.update(context.getPackageName().getBytes("UTF-8"));
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				if (info.signatures != null) {
					for (Signature signature : info.signatures) {
						sha.update(signature.toByteArray());
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : sha.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
