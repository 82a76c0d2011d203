package m.client.push.library.utils;

import android.content.Context;

/**
 * The app's identity towards the push server.
 */
public class FileUtils {

	/** The push app id: the application's package name. */
	public static String getPushAppId(Context context) {
		return context.getPackageName();
	}
}
