package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The tutorial. Nothing in the first commit starts it, so it is started by name, with no extras.
 * Its onCreate calls a method by a hidden name, which decodes to "" here, before its layout
 * (line 178), so it stops there: no pages, arrows or buttons are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void stopsAtTheHiddenMethodNameBeforeItsLayout() {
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
            boolean atLine178 = false;
            for (StackTraceElement at : cause.getStackTrace()) {
                atLine178 |= at.getClassName().equals(TutorialActivity.class.getName())
                        && at.getMethodName().equals("onCreate") && at.getLineNumber() == 178;
            }
            assertTrue(atLine178);
        }
        TutorialActivity screen = controller.get();
        assertNull(screen.findViewById(R.id.tutorial_viewpager));
        assertNull(screen.findViewById(R.id.tutorial_btn_goto_main));
    }
}
