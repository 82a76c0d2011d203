package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another app hands the app a request through FromExternalAccessActivity (exported, started by
 * name). Its onCreate first calls a method of its own by a hidden name, which can't be found here,
 * so the request stops there, before anything is shown or started.
 */
@RunWith(RobolectricTestRunner.class)
public class FromExternalAccessActivityTest {

    @Test
    public void requestFromOutsideStopsAtTheHiddenNameCall() {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), FromExternalAccessActivity.class);
        ActivityController<FromExternalAccessActivity> controller =
                Robolectric.buildActivity(FromExternalAccessActivity.class, request);
        try {
            controller.create();
            fail("onCreate went past its hidden-name call");
        } catch (Exception e) {
            assertTrue(e instanceof NoSuchMethodException);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
