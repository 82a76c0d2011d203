package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The main screen's panel that slides up over its bottom bar.
 */
public class BottomSlideView extends FrameLayout {

    public BottomSlideView(Context context) {
        super(context);
    }

    public BottomSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
