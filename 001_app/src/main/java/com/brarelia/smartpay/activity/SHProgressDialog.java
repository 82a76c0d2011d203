package com.brarelia.smartpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brarelia.smartpay.R;

/**
 * The app's progress dialog: a spinner without a title, shown while a request runs.
 */
public class SHProgressDialog extends Dialog {

    public SHProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sh_progress_dialog);
    }
}
