/*
 * Dialog click listener that reports the activity's pending permission command with a false
 * result, whichever button is pressed.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener
{
    private final OPBaseActivity activity;

    PermissionDialogListener(OPBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.onPermissionResult(false, this.activity.mPermissionCmd);

    }
}
