/*
 * Builds a key view as a RelativeLayout holding a plain Button and an ImageView, both filling the
 * layout through one shared LayoutParams. Every constructor stores the context and builds the same
 * two children.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NFilterKeyButton extends RelativeLayout {

    private Context context = null;

    public NFilterKeyButton(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NFilterKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NFilterKeyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        ViewGroup.LayoutParams bp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        Button backgroundButton = new Button(context);
        backgroundButton.setLayoutParams(bp);
        ImageView cursor = new ImageView(context);
        cursor.setLayoutParams(bp);

        // Order matters: the ImageView is added last, so it draws on top of the button.
        addView(backgroundButton);
        addView(cursor);
    }

}
