/*
 * Dialog click handler that stores the user's touch-on choice in the static
 * CertiManager.sInitialized flag, which is true only for dialog type 3. If the manager is busy, it
 * saves that choice to the preferences and reattaches the touch-on listener to the helper, and for
 * type 3 it also starts registration. Otherwise it reports code 1010 to the devices listener when
 * one is set.
 */
package app.payment;

import android.content.DialogInterface;

public class TouchOnDialogListener implements DialogInterface.OnClickListener {
    public final TouchonListenerImpl holder;
    public final int dialogType;

    public TouchOnDialogListener(TouchonListenerImpl holder, int type) {
        this.holder = holder;
        dialogType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any type other than 3 clears the flag, so type 1, for example, stores false.
        switch (dialogType) {
            case 3:
                CertiManager.sInitialized = true;
                break;
            default:
                CertiManager.sInitialized = false;

                break;
        }
        if (CertiManager.isBusy(holder.manager)) {
            CertiManager.getPreferences(holder.manager)
                    .setDeviceTouchOn(CertiManager.sInitialized);
            CertiManager.getCertiHelper(holder.manager)
                    .setTouchonListener(CertiManager.getTouchonListener(holder.manager));
            if (dialogType == 3) {
                CertiManager.doRegisterTouchon(holder.manager);
            }
        } else if (CertiManager.getDevicesListener(holder.manager) != null) {
            CertiManager.getDevicesListener(holder.manager)
                    .onDevicesFinish(1010);
        }
    }

}
