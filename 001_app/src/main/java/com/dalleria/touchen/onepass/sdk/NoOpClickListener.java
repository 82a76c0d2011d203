package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/**
 * An OnClickListener that does nothing.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // no-op
    }
}
