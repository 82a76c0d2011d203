package com.brarelia.smartpay.renewal.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePasswordMainActivity;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.activity.PaymentExpirateTimeManagerActivity;
import com.brarelia.smartpay.activity.SettingActivity;
import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMainLeftMenuTest {

    /** the main screen's left menu opens the settings screen, and each of its entries opens its screen */
    @Test
    public void leftMenuOpensTheSettingsAndEachEntryItsScreen() {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        main.findViewById(R.id.new_main_btn_topmenu_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.leftMenu.findViewById(R.id.new_main_left_menu_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        int[] entries = {R.id.setting_pay_pwd_change, R.id.setting_payment_expirate_time, R.id.setting_vcp_payment_method};
        Class<?>[] screens = {ChangePasswordMainActivity.class, PaymentExpirateTimeManagerActivity.class, VcpPaymentMethodSelectorActivity.class};
        for (int i = 0; i < entries.length; i++) {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
            setting.findViewById(entries[i]).performClick();
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 0) {
                // the password change from the settings (its start is read under a hidden name, "" here)
                assertEquals(111, next.getIntExtra("", 0));
            }
        }
    }
}
