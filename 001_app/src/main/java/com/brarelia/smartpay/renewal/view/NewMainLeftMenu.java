package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SettingActivity;

/**
 * The main screen's left menu, in its drawer: its entry opens the settings screen.
 */
public class NewMainLeftMenu extends LinearLayout implements View.OnClickListener {

    public NewMainLeftMenu(Context context) {
        super(context);
    }

    public NewMainLeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.new_main_left_menu_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_main_left_menu_setting:
                getContext().startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }
}
