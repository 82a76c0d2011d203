package app.payment;

import app.text.StringDecoder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityChecker {
    @SuppressLint({"NewApi"})
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(StringDecoder.transformInterned("SVWZija[cgeqw", 'x', (char) 2));

        // From API 14, touch exploration must also be on. Older versions check only isEnabled.
        if (Build.VERSION.SDK_INT > 13) {
            if ((accessibilityManager.isEnabled()) && (accessibilityManager.isTouchExplorationEnabled())) {
                return true;
            } else {
                return false;
            }
        }

        return accessibilityManager.isEnabled();
    }
}
