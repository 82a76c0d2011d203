/*
 * Dialog button handler that starts a device check through CertiManager for the host's activity.
 * It then registers a DevicesFinishListener wrapping this listener, so the stored join response
 * stays reachable when the check finishes.
 */
package app.payment;

import android.content.DialogInterface;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class CompJoinDialogListener implements DialogInterface.OnClickListener {
    public final JoinDialogHolder host;
    public final CompJoinResponse response;

    public CompJoinDialogListener(JoinDialogHolder host, CompJoinResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CertiManager cert = new CertiManager(host.activity);
        cert.startDeviceCheck();
        cert.setDevicesListener(new DevicesFinishListener(this));
    }
}
