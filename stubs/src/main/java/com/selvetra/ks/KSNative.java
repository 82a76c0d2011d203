// Stand-in for the key store library's native core (libKeySharp_Android_Core, a JNI library that
// is not available): only the instance that libInitialize makes.
package com.selvetra.ks;

public class KSNative {

	private static KSNative instance;

	public static synchronized KSNative getInstance() {
		if (instance == null) {
			instance = new KSNative();
		}
		return instance;
	}
}
