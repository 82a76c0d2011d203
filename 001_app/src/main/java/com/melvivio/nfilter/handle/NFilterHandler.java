/*
 * Forwards each message from the handler's looper to an INFilterHandler that it holds only through
 * a weak reference. The handler therefore does not keep its target alive, and a collected target's
 * messages are silently dropped.
 */
package com.melvivio.nfilter.handle;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NFilterHandler extends Handler{
	WeakReference<INFilterHandler> target = null;
	
	public NFilterHandler(INFilterHandler nFilter) {
		target = new WeakReference<INFilterHandler>(nFilter);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(target == null)
			return;
		INFilterHandler activity = target.get();
		if(activity != null)
				activity.handleMessage(msg);
	}
	
	/**
	 * Once target is null, every later message is ignored.
	 */
	public void reset(){
		target = null;
	}
}
