/*
 * Click listener that dismisses the dialog first, then calls handleDialogResult(true) on the
 * activity, whichever button was pressed.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

class DismissAndProcessListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.handleDialogResult(true);
    }

    DismissAndProcessListener(OPBaseActivity activity) {
        this.activity = activity;
    }
}
