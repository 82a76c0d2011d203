package com.brarelia.smartpay.vcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCPServiceTest {

    /**
     * Started by name (nothing in the first commit starts it): its start cancels its restart alarm
     * with the alarm service that it asks for by a hidden name, gets none and stops there, so the
     * alarm that would fire VCPRestartService is never set.
     */
    @Test
    public void startStopsAtTheAlarmServiceName() {
        try {
            Robolectric.buildService(VCPService.class).create();
            fail("the service started");
        } catch (NullPointerException stop) {
            assertEquals("unregisterRestartAlarm", stop.getStackTrace()[0].getMethodName());
        }
    }
}
