package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The main screen's left menu, in its drawer.
 */
public class NewMainLeftMenu extends LinearLayout {

    public NewMainLeftMenu(Context context) {
        super(context);
    }

    public NewMainLeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
