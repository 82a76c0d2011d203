/*
 * Confirms leaving the screen: stops V3 on the app object when the activity came from the web,
 * then cancels the dialog, finishes the activity and plays the slide-out animation.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final TmoneyPrepaidGiftActivity activity;

    public ExitDialogClickListener(TmoneyPrepaidGiftActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check keeps a web entry without an app object from failing before the activity
        // closes.
        if (this.activity.comeToWeb && this.activity.myApp != null) {
            this.activity.myApp.stopV3();
        }
        dialog.cancel();
        this.activity.finish();
        // Called after finish so the animation applies to the closing transition.
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
