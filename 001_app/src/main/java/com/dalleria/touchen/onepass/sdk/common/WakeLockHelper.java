/*
 * Keeps at most one wake lock for the whole process in a static field. acquireWakeLockTimed
 * creates and acquires a lock only when none is stored, and releaseWakeLock releases it and clears
 * the field so the next acquire builds a new one. A call made while a lock is stored does nothing,
 * so calls do not nest, and one release ends them all.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;
import android.os.PowerManager;

import com.priretec.fido.uaf.protocol.AAIDList;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;

public class WakeLockHelper {

    private static PowerManager.WakeLock wakeLock;
    private static boolean held;

    public static void acquireWakeLock(Context context) {
        Logger2.logMessage(ResultCodeException.decodeString(""));
        acquireWakeLockTimed(context, 0);
    }

    public static void acquireWakeLockTimed(Context context, long timeOut) {
        Logger2.logMessage(AAIDList.unscramble(""));
        Logger2.logMessage(ResultCodeException.decodeString("")+wakeLock);
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(AAIDList.unscramble(""));
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                    context.getClass().getName());
            // A timeout of 0 or less acquires with no time limit; acquireWakeLock always passes 0.
            if (timeOut > 0) {
                wakeLock.acquire(timeOut);
            } else {
                wakeLock.acquire();
            }
        }
    }

    public static void releaseWakeLock() {
        Logger2.logMessage(AAIDList.unscramble(""));
        Logger2.logMessage(ResultCodeException.decodeString("")+wakeLock);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
