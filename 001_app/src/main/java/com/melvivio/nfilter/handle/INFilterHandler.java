/*
 * Callback contract through which NFilterHandler passes each message it receives on to its target.
 */
package com.melvivio.nfilter.handle;

import android.os.Message;

public interface INFilterHandler {
	public void handleMessage(Message msg);
}
