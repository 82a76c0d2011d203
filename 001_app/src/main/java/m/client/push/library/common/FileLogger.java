package m.client.push.library.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileLogger {

	static Context mContext = null;
	static Thread runner = null;
	static Process proc = null;
	static BufferedReader reader = null;

	public static void startFileLogging(Context context) {
		FileLogger.mContext = context;

		PushFileLog.initialize(context);

		startThread();
	}

	/**
	 * Each call replaces proc, but the polling thread is created only once. reader binds to
	 * whichever proc exists at its first read.
	 */
	public synchronized static void startThread() {

		try {
			proc = Runtime.getRuntime().exec("logcat"); // read logcat
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (runner == null) {
			runner = new Thread(null, backgrounSendData, "send_data");
			runner.start();
		}

	}

	private static Runnable backgrounSendData = new Runnable() {
		public void run() {

			try {

				while (true) {

					// Polls every 2 s. Any exception ends the thread, and runner stays non-null,
					// so startThread never restarts it.
					Thread.sleep(2000);
					getAdbLogCat();
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};

	public static void getAdbLogCat() {

		String sLine;

		final int myProcessId = android.os.Process.myPid();

		try {

			if (reader == null) {
				reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			}

			while ((sLine = reader.readLine()) != null) {

				int indexOfGC = sLine.indexOf("GC_CONCURRENT");
				// The pid only has to appear somewhere in the line as a substring.
				boolean indexOfLogType = sLine.contains(String.valueOf(myProcessId));

				// only lines of this process, without GC noise
				if (indexOfGC > -1 || !indexOfLogType) {
				} else {
					PushFileLog.write("%s \t %s", "Morpheus Log: ", sLine + System.getProperty("line.separator"));
				}
			}

		} catch (IOException e) {
			// Dropping reader makes the next poll rebind to the current proc.
			e.printStackTrace();

			if (reader != null) {
				try {
					reader.close();
					reader = null;
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

}
