package app.dialog;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The guard that a screen calls before it starts: it checks that it guards a live screen and keeps
 * the marks that the screens set. (Only the members that FromExternalAccessActivity calls.)
 */
public class SecurityGuard {

    private static final Map<String, String> marks = new HashMap<String, String>();

    public static void SaqwedcxzCxsdfv(Activity activity) {
        if (activity == null) {
            throw new IllegalStateException();
        }
    }

    public static void SaqwedcxzSaqwedcxz(String name, String value) {
        synchronized (marks) {
            marks.put(name, value);
        }
    }
}
