/*
 * Acts as a TimerTask watchdog for a connection object. A caller schedules it and calls
 * setFinished(true) once the connection work is done. If the timer fires first, run disconnects
 * the connection and throws. finished is volatile because the caller's thread writes it and the
 * timer thread reads it.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.net.HttpURLConnection;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionTimerTask extends TimerTask {
	private static final byte[] cipherBytes = {2, 11, -43, -1, -5, 12, -1, -5, 7, -10, 45, -35, -5, 5, -10, 11, 72, -26, 26, 4, 12, -8, 6, -15, 84, -84, 11, -4, 8, -10, -6, 1, -18, -15, 46, -35, -5, 5, -10, 11, 72, -26, 26};
	public static INISAFEXSAFE xsafe_logger = new INISAFEXSAFE();
	
	private volatile boolean finished = false;
	private Object connection = null;
	
	public ConnectionTimerTask(Object con) {
		this.connection = con;
	}	
	
	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		IniSafeLog.debug(decodeString(cipherBytes[18] + 1, cipherBytes[13], cipherBytes[13] - 2) + finished);
		// Throwing from run ends the Timer's thread, so that Timer runs no further tasks after a
		// timeout; an object that is not an HttpURLConnection is only logged, not closed.
		if(!finished) {
			// 접속 Thread를 종료한다.
			if(connection instanceof HttpsURLConnection) {
				((HttpsURLConnection)connection).disconnect();
			}else if(connection instanceof HttpURLConnection) {
				((HttpURLConnection)connection).disconnect();
			}else {
				IniSafeLog.debug(decodeString(cipherBytes[31] - 1, cipherBytes[3], cipherBytes[8]));
			}
			throw new RuntimeException(decodeString(37, -cipherBytes[23], cipherBytes[31] - 1));
		}
	}
	
	public void setFinished(boolean f) {
		IniSafeLog.debug(decodeString(cipherBytes[13], 28, cipherBytes[0]) + f);
		this.finished = f;
	}

	// Decodes a string from cipherBytes: first value, start index and length are derived from the arguments.
	private static String decodeString(int valueKey, int indexKey, int lengthKey) {
		int value = valueKey + 78;
		int index = indexKey + 3;
		int length = 14 - lengthKey;
		byte[] source = cipherBytes;
		byte[] decoded = new byte[length];
		int last = length - 1;
		int pos = 0;
		if (source == null) {
			value = index - value;
		}
		while (true) {
			index++;
			decoded[pos] = (byte) value;
			if (pos == last) {
				return new String(decoded, 0);
			}
			pos++;
			value -= source[index];
		}
	}
}
