package com.melvivio.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A key of the keypads built in the host screen's view. */
public class NFilterButton extends ImageButton {

	public NFilterButton(Context context) {
		super(context);
	}

	public NFilterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
