/*
 * Dialog button listener that only dismisses the dialog; the stored activity reference is never
 * read in onClick.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    DismissClickListener(OPBaseActivity activity) {
        this.activity = activity;
    }
}
