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
	 * Each call ends the previous proc and replaces it, but the polling thread is created only once.
	 * reader rebinds to the current proc once the previous one ends.
	 */
	public synchronized static void startThread() {

		try {
			if (proc != null) {
				proc.destroy();
			}
			proc = Runtime.getRuntime().exec("logcat -v threadtime"); // read logcat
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
				// The pid is the third field of a threadtime line.
				String[] fields = sLine.trim().split("\\s+");
				boolean indexOfLogType = fields.length > 2 && fields[2].equals(String.valueOf(myProcessId));

				// only lines of this process, without GC noise
				if (indexOfGC > -1 || !indexOfLogType) {
				} else {
					PushFileLog.write("%s \t %s", "Morpheus Log: ", sLine + System.getProperty("line.separator"));
				}
			}
			// The process has ended; rebind to the current proc on the next poll.
			reader.close();
			reader = null;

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
