/*
 * Offers a two-entry action menu for the current result item. getItemCount and getLabelResId read
 * the same label array, so the menu's length and labels stay in step, and runAction maps the
 * chosen index to an action.
 */
package app.payment;

import android.app.Activity;

import com.brarelia.smartpay.R;

/**
 * Handles contact options.
 */
public final class ContactOptions extends OptionsAdapter {

    // See getLabelResId() and runAction()
    private static final int[] menuLabelIds = {
            R.string.button_email,
            R.string.button_add_contact
    };

    public ContactOptions(Activity activity, OptionsHost host) {
        super(activity, host);
    }

    @Override
    public int getItemCount() {
        return menuLabelIds.length;
    }

    @Override
    public void runAction(int index) {
        ResultItem item = (ResultItem) getItem();
        // Index 0 passes the item's subject, address, to and cc to sendEmail. Index 1 passes only
        // the address, as a one-element array in the third argument, to sendMail. Any other index
        // does nothing.
        switch (index) {
            case 0:
                sendEmail(item.getSubject(),
                        item.getAddress(),
                        item.getTo(),
                        item.getCc());
                break;

            case 1:
                sendMail(null,
                        null,
                        new String[]{item.getAddress()},
                        null,
                        null,
                        null,
                        null);
                break;

            default:
                break;
        }
    }

    @Override
    public int getHeaderResId() {
        return R.string.result_email_address;
    }

    @Override
    public int getLabelResId(int index) {
        // There is no bounds check, so an index outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return menuLabelIds[index];
    }
}
