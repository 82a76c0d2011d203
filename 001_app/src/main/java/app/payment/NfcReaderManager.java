/*
 * Thin wrapper over the SamAPI singleton. The constructor registers a filter from the context and
 * a PayonHandler bound to this manager, and the other methods forward to the library. Call
 * setActivity before enableForeground, disableForeground or authorize, because those pass the
 * stored activity, which starts as null. The static getters expose the activity, samApi, listener
 * and tag to code that holds a manager.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dranerio.samlib.SamAPI;

public class NfcReaderManager {
    private static final String TAG = NfcReaderManager.class.getSimpleName();

    /**
     * RESULT_OK and TYPE_CARD are both 1, so a code means something only next to the constant it
     * is compared with.
     */
    public static final int RESULT_OK = 1;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_AUTH = 2;
    public static final int TYPE_DATA = 3;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_AUTH_FAILED = -3;
    public static final int DATA_LENGTH = 80;

    private SamAPI samApi = null;
    private Activity activity = null;
    private SamCallback listener = null;
    /**
     * Built as the fields are initialised, before the constructor body runs, so it is ready for
     * Lib_setHandler.
     */
    private Handler handler = new PayonHandler(this);

    public NfcReaderManager(Context context) {
        this.samApi = SamAPI.getInstance();
        this.samApi.Lib_setFilter(context);
        this.samApi.Lib_setHandler(this.handler);
    }

    public static Activity getActivity(NfcReaderManager manager) {
        return manager.activity;
    }

    public static SamAPI getSamApi(NfcReaderManager manager) {
        return manager.samApi;
    }

    public static SamCallback getListener(NfcReaderManager manager) {
        return manager.listener;
    }

    public static String getTag() {
        return TAG;
    }

    public void stopReading() {
        this.samApi.Lib_stopRead();
    }

    public boolean startReading() {
        return this.samApi.Lib_startRead();
    }

    public void enableForeground() {
        this.samApi.Lib_enableForeground(this.activity);
    }

    public void disableForeground() {
        this.samApi.Lib_disableForeground(this.activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void authorize() {
        this.samApi.Lib_authorize(this.activity);
    }

    public void setListener(SamCallback listener) {
        this.listener = listener;
    }

    public void resolveIntent(Intent intent) {
        this.samApi.Lib_resolveIntent(intent);
    }
}
