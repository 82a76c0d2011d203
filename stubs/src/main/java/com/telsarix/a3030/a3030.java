// Stand-in for the rooting-detection engine a3030 (a device security service that is not
// served). The watch services and FromExternalAccessActivity's rooting check call its check by
// reflection, under a hidden name; the check here looks for the su binary where rooted phones keep it.
package com.telsarix.a3030;

import android.content.Context;

import java.io.File;

public class a3030 {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/data/local/xbin/su", "/data/local/bin/su"
    };

    /** 0 when no su binary is found, 1 when one is. */
    public static int checkRooting(Context context, String key) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }
}
