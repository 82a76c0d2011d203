/*
 * Dialog button listener that dismisses the dialog first and then triggers the activity's
 * back-press handling, which by default closes it.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.onBackPressed();
    }

    FinishDialogListener(Activity activity) {
        this.activity = activity;
    }
}
