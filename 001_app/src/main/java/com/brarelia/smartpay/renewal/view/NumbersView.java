package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of digit images (the time limit shown on the one-time-code and taxi screens).
 * The same view as FanClubNumbersView (setNumbers, setNumberImageRes, setUnit, getNumbers).
 */
public class NumbersView extends FanClubNumbersView {

    public NumbersView(Context context) {
        super(context);
    }

    public NumbersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
