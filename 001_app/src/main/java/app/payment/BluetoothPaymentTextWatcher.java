/*
 * Watches an input field on the Bluetooth payment info screen. Once the text reaches six
 * characters, it closes the activity's secure keypad view if the input still has focus and that
 * view is visible.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

public class BluetoothPaymentTextWatcher implements TextWatcher
{
    public final BluetoothPaymentInfoActivity activity;

    public BluetoothPaymentTextWatcher(BluetoothPaymentInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        switch (s.length())
        {
            // Only a length of exactly 6 acts; for example, 5 or 7 characters take the default
            // branch and change nothing.
            case 6:
                // Input complete: hide the secure keypad if it is still shown
                if (this.activity.inputView.isFocused())
                {
                    int nFilterViewVisibility = BluetoothPaymentInfoActivity.getNFilter(this.activity).isNFilterViewVisibility();

                    // The close call runs only when the reported visibility is View.VISIBLE, so a
                    // keypad that is already INVISIBLE or GONE is left as it is.
                    if (nFilterViewVisibility == View.VISIBLE)
                    {
                        BluetoothPaymentInfoActivity.getNFilter(this.activity).nFilterClose(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
