package app.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's tamper guard: the screens attach themselves to it and name the checks they run (a name
 * and its key); the integrity checks (archive, native library and checksum verifiers) report a
 * failure to it (as does DebugGuard when a debugger is attached), and it closes the attached screen
 * and refuses every screen that attaches after.
 */
public class SecurityGuard {

    private static WeakReference<Activity> attached = new WeakReference<Activity>(null);
    private static final Map<String, String> checks = new LinkedHashMap<String, String>();
    private static volatile boolean tampered;

    /** The screen in front attaches itself; after a failure it is closed at once. */
    public static void attach(Activity activity) {
        attached = new WeakReference<Activity>(activity);
        if (tampered) {
            activity.finish();
        }
    }

    public static void SaqwedcxzCxsdfv(Activity activity) {
        attach(activity);
    }

    public static void checkEnvironment(Activity activity) {
        attach(activity);
    }

    /** Names a check that the attached screen runs, with its key. */
    public static void configure(String name, String key) {
        synchronized (checks) {
            checks.put(name, key);
        }
    }

    public static void SaqwedcxzSaqwedcxz(String name, String key) {
        configure(name, key);
    }

    public static void register(String name, String key) {
        configure(name, key);
    }

    public static void checkIntegrity(String name, String key) {
        configure(name, key);
    }

    public static void onVerificationFailed() {
        fail();
    }

    public static void onTamperDetected() {
        fail();
    }

    public static void onIntegrityFailure() {
        fail();
    }

    public static void handleVerificationFailure() {
        fail();
    }

    /** DebugGuard's answer to an attached debugger */
    public static void AqwsxzCxsdfv() {
        fail();
    }

    public static void AqwsxzCxsdfvDswerfvcx() {
        fail();
    }

    /** whether a check has failed */
    public static boolean isTampered() {
        return tampered;
    }

    private static void fail() {
        tampered = true;
        final Activity activity = attached.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
