package com.brarelia.smartpay.vcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VCPRestartServiceTest {

    @Test
    public void restartAlarmStartsTheServiceAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // the alarm's broadcast, as VCPService.registerRestartAlarm addresses it
        new VCPRestartService().onReceive(app, new Intent(app, VCPRestartService.class));
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(VCPService.class.getName(), started.getComponent().getClassName());
    }
}
