package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of digit images (the time limit shown on the one-time-code and taxi screens).
 */
public class NumbersView extends LinearLayout {

    public NumbersView(Context context) {
        super(context);
    }

    public NumbersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
