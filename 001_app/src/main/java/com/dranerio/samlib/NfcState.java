/*
 * Static tag data and flags shared by the session and its handler. Each step checks readerReady
 * and tagDetected before it sends anything.
 */
package com.dranerio.samlib;

import android.nfc.Tag;

public final class NfcState {

    protected static boolean tagDetected = false;

    protected static Tag tag;

    protected static byte[] tagId;

    protected static boolean readerReady = false;

    protected static boolean debugEnabled = false;

    protected static boolean initialized = false;

}
