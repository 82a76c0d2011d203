/*
 * Dismisses the clicked dialog, then opens the activity's three-button add-friend dialog through
 * holder.parent, with empty text, false and null in the other slots and only the pop flag taken
 * from holder.response.
 */
package app.payment;

import android.content.DialogInterface;

public class AddFriendDialogListener implements DialogInterface.OnClickListener {

    public final DevicesFinishHandler holder;

    public AddFriendDialogListener(DevicesFinishHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.parent.activity.addFriendthreeButtonCustomDialog(
                holder.parent.activity, "", "", "", "", "", false, null,
                holder.response.getIsPopSv()
        );
    }
}
