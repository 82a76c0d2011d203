/*
 * Dialog button handler that closes the dialog and finishes the holder's activity with a right
 * slide. When pplsEnabled is set and smartPayApp exists, it calls stopV3 first.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

/**
 * 다이얼로그를 닫고, 필요하면 stopV3 를 호출한 뒤 화면을 종료하는 OnClickListener
 */
public class FinishActivityClickListener2 implements DialogInterface.OnClickListener {
    public final DialogHolder holder;

    public FinishActivityClickListener2(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both checks are needed: stopV3 runs only when the flag is on and the app object is
        // non-null, so the call never goes through a null smartPayApp.
        if (holder.activity.pplsEnabled) {
            if (holder.activity.smartPayApp != null) {
                holder.activity.smartPayApp.stopV3();
            }
        }
        dialogInterface.dismiss();
        holder.activity.finish();
        holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
