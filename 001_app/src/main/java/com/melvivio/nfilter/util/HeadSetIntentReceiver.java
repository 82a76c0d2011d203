/*
 * Keeps a process-wide plugged flag in step with broadcasts of a single action. getInstance builds
 * one shared receiver bound to the given context, and register subscribes it with a filter on that
 * action. onReceive then updates the static flag from the intent's integer extra, and
 * isHeadsetPlug reads it. unregister unsubscribes, clears the flag and drops both the shared
 * instance and its context, so a fresh getInstance call is needed before registering again. The
 * registered flag is separate bookkeeping that changes only through setRegistered.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HeadSetIntentReceiver extends BroadcastReceiver {
	private static HeadSetIntentReceiver instance = null;
	/**
	 * Static, so the flag outlives any one instance; it changes only through a matching broadcast
	 * or unregister.
	 */
	private static boolean headsetPlugged = false;
	private static boolean registered = false;
	private Context context = null;
	
	/**
	 * While an instance exists, the context passed on later calls is ignored.
	 */
	public synchronized static HeadSetIntentReceiver getInstance(Context context) {
		if(instance == null)	instance = new HeadSetIntentReceiver(context);
		return instance;
	}

	private final static byte[] encodedBytes = {
			(byte)57,(byte)21,(byte)190,(byte)121,(byte)250,(byte)14,(byte)232,(byte)10,(byte)238,(byte)5,
			(byte)237,(byte)254,(byte)1,(byte)0,(byte)49,(byte)192,(byte)246,(byte)245,(byte)10,(byte)242,
			(byte)245,(byte)65,(byte)200,(byte)249,(byte)234,(byte)6,(byte)245,(byte)252,(byte)59,(byte)225,
			(byte)254,(byte)255,(byte)248,(byte)236,(byte)9,(byte)236,(byte)240,(byte)10,(byte)255,(byte)242,
			(byte)9
	};
	private static int seed = 249;
	
	
/*******************************************************************************************************
											Constructor
 *******************************************************************************************************/
	private HeadSetIntentReceiver() {}
	private HeadSetIntentReceiver(Context context){ this.context = context; }	
	
	
/*******************************************************************************************************
											Public Methods
 *******************************************************************************************************/
	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if(action.equals(decodeString(encodedBytes[12],encodedBytes[13],encodedBytes[13]).intern())) {
		    // A missing extra yields -1, and -1, like any value other than 0 or 1, leaves the flag
		    // unchanged.
		    switch(intent.getIntExtra(decodeString(encodedBytes[13],encodedBytes[12],encodedBytes[12]).intern(), -1)) {
		    case 0: headsetPlugged = false;
		            break;
		    case 1: headsetPlugged = true;
		            break;
		    }
		}
	}
	
	public void unregister() {
		// Must follow a register on this same context, because Android rejects unregistering a
		// receiver it does not hold. The receiver is removed before the context reference is
		// cleared.
		context.unregisterReceiver(this);
		headsetPlugged = false;
		instance = null;
		context = null;
	}
	public void register() {
		IntentFilter filter = new IntentFilter(decodeString(encodedBytes[12],encodedBytes[13],encodedBytes[13]).intern());
		context.registerReceiver(this, filter);
	}

	public static boolean isHeadsetPlug() { return headsetPlugged; }
	
	public static boolean isRegistered() { return registered; }
	public static void setRegistered(boolean isRegistered) { registered = isRegistered; }
	
	// Decodes an obfuscated string from encodedBytes.
	private static String decodeString(int off, int num, int var) {
		// The result has off * 29 + 5 bytes. Its first byte is var * 18 + 97, and each later byte
		// is the previous one minus the table entry at the running index minus 5, starting at
		// index 8 - num * 4.
		int index = 8 - num * 4;
		byte[] table = encodedBytes;
		int value = var * 18 + 97;
		int length = off * 29 + 5;
		byte[] result = new byte[length];
		int pos;
		if (table == null) {
			value = -index + length - 5;
			index++;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			int next = pos + 1;
			result[pos] = (byte) value;
			if (next == length) {
				// The String(byte[], int) constructor puts each byte in the low half of a char and
				// uses the given high byte, here 0.
				return new String(result, 0);
			}
			value = -table[index] + value - 5;
			index++;
			pos = next;
		}
	}

}
