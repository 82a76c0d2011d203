/*
 * Dialog button handler that dismisses the clicked dialog and then opens the three-button
 * add-friend dialog on the activity reached through the finish listener holder.
 */
package app.payment;

import android.content.DialogInterface;

public class FriendRequestDialogListener implements DialogInterface.OnClickListener {

    public final DevicesFinishListener holder;

    public FriendRequestDialogListener(DevicesFinishListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked dialog is closed before the next one is opened from the same click.
        dialogInterface.dismiss();
        // Reaches the activity through holder.owner.host. All text arguments are empty; only
        // owner.response's getIsPopSv() varies.
        holder.owner.host.activity.addFriendthreeButtonCustomDialog(
                holder.owner.host.activity, "", "", "", "", "", false, null,
                holder.owner.response.getIsPopSv()
        );
    }
}
