package app.payment;

import android.content.DialogInterface;

public class DismissFinishClickListener implements DialogInterface.OnClickListener {
        public final DialogOwner owner;
        public DismissFinishClickListener(DialogOwner owner){
            this.owner=owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {
            dialog.dismiss();
            owner.activity.finish();
        }
    }
