package m.client.push.library.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Copies this process's logcat lines to PushFileLog with its own prefix. Its static state and
 * thread are separate from FileLogger's.
 */
public class Logging {

	static Context mContext = null;
	static Thread runner = null;
	static Process proc = null;
	static BufferedReader reader = null;

	/**
	 * Enables file logging through PushLog, but does not start the reader thread.
	 */
	public static void setContext(Context context) {
	    mContext = context;

	    PushLog.setUseFileLogging("Y", mContext);
	}

	public static synchronized void startThread() {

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
		
		@Override
		public void run() {
			// Any exception ends the thread silently, and runner stays set, so startThread never
			// restarts it.
			try {
			    while (true) {
				Thread.sleep(2000);
				getAdbLogCat();
			    }
			} catch (Exception e) {
			}
		}
	};

	public static void getAdbLogCat() {

		String sLine;

		final int myProcessId = android.os.Process.myPid();

		int counterForDebug = 0;

		StringBuilder stringBuilder = new StringBuilder();

		try
		{
		    if (reader == null) {
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		    }

		    while ((sLine = reader.readLine()) != null) {
			counterForDebug++;
			int indexOfGC = sLine.indexOf("GC_CONCURRENT");
			// The pid only has to appear somewhere in the line as a substring.
			boolean indexOfLogType = sLine.contains(String.valueOf(myProcessId));

			// only lines of this process, without GC noise
			if (indexOfGC > -1 || !indexOfLogType) {
			} else {
			    PushFileLog.write("%s \t %s", "UPNS PUSH 3.6: ",
				    sLine + System.getProperty("line.separator"));
			}
		    }
		}
		catch (IOException e)
		{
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
