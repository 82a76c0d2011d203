/*
 * Dialog click handler that closes the dialog and then asks the host's activity to request a VCP
 * account, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class VcpDialogClickListener implements DialogInterface.OnClickListener
{
    public final MainCardSettingCallback host;
    
    public VcpDialogClickListener(final MainCardSettingCallback host) {
        this.host = host;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.host.activity.requestVCPAccount();
    }
}
