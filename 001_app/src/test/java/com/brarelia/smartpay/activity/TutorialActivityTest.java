package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * The tutorial's onCreate calls a method by a hidden name, which decodes to "" here, before its
 * layout; the test lays the screen out as onCreate would have, pages through the tutorial with
 * its arrows and leaves it for the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void pagesThroughTheTutorialAndGoesToTheMainScreen() throws Exception {
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class));
        try {
            controller.create();
            fail("the hidden-name call was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        TutorialActivity screen = controller.get();
        screen.setContentView(R.layout.activity_tutorial_new);
        Method init = TutorialActivity.class.getDeclaredMethod("initViews");
        init.setAccessible(true);
        init.invoke(screen);

        View left = screen.findViewById(R.id.tutorial_btn_left);
        View right = screen.findViewById(R.id.tutorial_btn_right);
        ViewGroup indicator = (ViewGroup) screen.findViewById(R.id.tutorial_indicator);
        assertEquals(View.GONE, left.getVisibility());

        right.performClick();
        assertEquals(1, screen.currentPage);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, indicator.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, indicator.getChildAt(0).getVisibility());

        right.performClick();
        assertEquals(2, screen.currentPage);
        assertEquals(View.GONE, right.getVisibility());
        right.performClick();
        assertEquals(2, screen.currentPage);

        left.performClick();
        assertEquals(1, screen.currentPage);

        screen.findViewById(R.id.tutorial_btn_goto_main).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
