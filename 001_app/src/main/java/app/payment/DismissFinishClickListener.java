/*
 * Dismisses the dialog and finishes the activity held by the owning RootCheckFailureRunnable,
 * reached through its public activity field.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissFinishClickListener implements DialogInterface.OnClickListener {
        public final RootCheckFailureRunnable owner;
        public DismissFinishClickListener(RootCheckFailureRunnable owner){
            this.owner=owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {
            dialog.dismiss();
            owner.activity.finish();
        }
    }
