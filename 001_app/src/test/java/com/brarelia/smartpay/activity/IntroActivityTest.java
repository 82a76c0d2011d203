package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void launcherFromManifestShowsIntroAndGoesToMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        TextView title = activity.findViewById(R.id.intro_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // and goes on to the main screen
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), next.getComponent().getClassName());
    }
}
