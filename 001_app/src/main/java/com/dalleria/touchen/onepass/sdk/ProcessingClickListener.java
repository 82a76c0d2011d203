/*
 * Click listener that calls handleDialogResult(true) on the activity without dismissing the
 * dialog, whichever button was pressed.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

class ProcessingClickListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleDialogResult(true);
    }

    ProcessingClickListener(OPBaseActivity activity) {
        this.activity = activity;
    }
}
