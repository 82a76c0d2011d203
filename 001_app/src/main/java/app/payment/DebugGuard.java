package app.payment;

import android.os.Debug;

import app.dialog.StatusChecker;
import app.dialog.SecurityGuard;

public class DebugGuard {
    public DebugGuard() {
    }

    private static void verifyIntegrityFirst() {
        StatusChecker.EwrfdsMnhjkDswerfvcx();
    }

    private static void verifyIntegritySecond() {
        SecurityGuard.AqwsxzCxsdfv();
    }

    /**
     * Runs the second check when a debugger is attached, otherwise the first.
     */
    public static void checkDebugger() {
        if (!Debug.isDebuggerConnected()) {
            verifyIntegrityFirst();
        } else {
            verifyIntegritySecond();
        }
    }
}
