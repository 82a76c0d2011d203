package com.brarelia.smartpay.renewal.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarelia.smartpay.SHSmartPay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FanClubCountDownTest {

    @Test
    public void countsUpSecondBySecondAndFinishesOnceAtItsTime() {
        final int[] finished = {0};
        FanClubCountDown.OnCountDownListener listener = new FanClubCountDown.OnCountDownListener() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        };
        SHSmartPay.curCountDown = 0L;
        new FanClubCountDown(3000L, listener).start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(FanClubCountDown.isCountDownStart);
        assertEquals(2000L, SHSmartPay.curCountDown);
        // one count-down at a time: a second one isn't started while the first runs
        new FanClubCountDown(5000L, listener).start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(1, finished[0]);
        assertFalse(FanClubCountDown.isCountDownStart);
        assertEquals(0L, SHSmartPay.curCountDown);
    }
}
