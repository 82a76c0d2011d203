package com.lordara.cpv.util;

/**
 * A worker thread of the cpv module that can be stopped with destroy() (it is interrupted).
 */
public class SafeThread extends Thread {

	public SafeThread() {
		super();
		setDaemon(true);
	}

	public SafeThread(String name) {
		super(name);
		setDaemon(true);
	}

	/** Stops the thread by interrupting it. */
	@Override
	public void destroy() {
		interrupt();
	}
}
