package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The main screen's bottom bar: barcode, NFC and MST payment buttons.
 */
public class NewMainBottomView extends LinearLayout {

    public NewMainBottomView(Context context) {
        super(context);
    }

    public NewMainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
