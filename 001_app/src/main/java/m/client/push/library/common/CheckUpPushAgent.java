/*
 * Installs a helper APK bundled in the app's assets when no non-system package with the given name
 * is present. installPushAgentIfNecessary asks isInstalledPushAgent first and only on a miss calls
 * installPushAgent. That method copies the asset into the app's files directory under the same
 * name and then opens the package installer on that copy. The Context given to the constructor is
 * the only shared state, used for the package manager, the assets, the file output and starting
 * the activity.
 */
package m.client.push.library.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CheckUpPushAgent {

	private Context mContext = null;

	public CheckUpPushAgent(Context context) {
		this.mContext = context;
	}

	public void installPushAgentIfNecessary(String packageName, String fileName) {

		if (!isInstalledPushAgent(packageName)) {
			installPushAgent(fileName);
		}
	}

	public boolean isInstalledPushAgent(String packageName) {

		List<ApplicationInfo> installedAppList = mContext.getPackageManager().getInstalledApplications(
				PackageManager.GET_UNINSTALLED_PACKAGES);

		boolean isContainsPackage = false;

		for (ApplicationInfo appInfo : installedAppList) {

			// Apps flagged FLAG_SYSTEM are skipped, so a system package with the requested name
			// still makes this method return false.
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

				if (appInfo.packageName.equals(packageName)) {

					isContainsPackage = true;
					break;
				}
			}
		}

		return isContainsPackage;
	}

	public void installPushAgent(String fileName) {

		try {
			InputStream fIn = mContext.getAssets().open(fileName);

			BufferedInputStream bis = new BufferedInputStream(fIn);
			DataInputStream inputFile = new DataInputStream(bis);

			// The copy keeps the asset's file name, and the path built after the try block relies
			// on that to find the file.
			FileOutputStream apkFile = mContext.openFileOutput(fileName,
					Context.MODE_WORLD_READABLE);
			BufferedOutputStream buffer = new BufferedOutputStream(apkFile);

			byte byteBuffer[];
			int len = 0;

			len = inputFile.available();
			byteBuffer = new byte[len];

			long size = 0;

			while (true) {
				int i = inputFile.read(byteBuffer);
				if (i == -1)
					break;
				buffer.write(byteBuffer, 0, i);
				size += i;
			}

			buffer.close();

			inputFile.close();
			bis.close();
			fIn.close();

		} catch (IOException ie) {
			// Any failure while copying logs and returns before the intent is built, so the
			// installer is never started for a missing or unreadable asset.
			PushLog.d("", "Not Exist.");
			return;
		} catch (IllegalArgumentException e) {
			PushLog.d("", "Not Exist.");
			return;
		} catch (Exception e) {
			PushLog.d("", "Not Exist.");
			return;
		}

		String apkName = "data/data/" + mContext.getPackageName() + "/files/" + fileName;

		File apkFile = new File(apkName);

		Uri fileUri = Uri.fromFile(apkFile);
		Intent intent;
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
		// This call sits outside the try, so an exception from starting the activity reaches the
		// caller.
		mContext.startActivity(intent);

	}

}
