/*
 * Copies this process's logcat output into the push file log. setContext turns file logging on
 * through PushLog. startThread launches one logcat process and one polling thread, which calls
 * getAdbLogCat every two seconds. getAdbLogCat reads the lines available so far and keeps those
 * carrying this pid and no GC_CONCURRENT text. proc, reader and runner are static and shared by
 * every call.
 */
package m.client.push.library.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Logging {

	static Context mContext = null;
	static Thread runner = null;
	static Process proc = null;
	static BufferedReader reader = null;

	public static void setContext(Context context) {
	    mContext = context;

	    PushLog.setUseFileLogging("Y", mContext);
	}

	public static synchronized void startThread() {

		try {
		    // An existing proc is kept, so repeated calls keep reading the same logcat stream.
		    if (proc == null) {
			proc = Runtime.getRuntime().exec("logcat -v threadtime"); // read logcat
		    }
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
			// Any exception ends the thread and clears runner, so the next startThread
			// restarts it.
			try {
			    while (true) {
				Thread.sleep(2000);
				getAdbLogCat();
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			    synchronized (Logging.class) {
				runner = null;
			    }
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
			// If exec failed, proc is null and this line throws; run's catch then ends the polling
			// thread.
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		    }

		    while ((sLine = reader.readLine()) != null) {
			counterForDebug++;
			int indexOfGC = sLine.indexOf("GC_CONCURRENT");
			// The pid is the third field of a threadtime line.
			String[] fields = sLine.trim().split("\\s+", 4);
			boolean indexOfLogType = fields.length > 2 && fields[2].equals(String.valueOf(myProcessId));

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
