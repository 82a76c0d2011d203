package com.melvivio.nfilter;

import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server public key that the screens set on NFilter (SHSmartPay.nPublicKey, null until the
 * server has answered): only a key of 72 characters is taken.
 * (The keypad's views are found by hidden resource names, so the pad itself is not shown here.)
 */
@RunWith(RobolectricTestRunner.class)
public class NFilterTest {

    @Test
    public void serverKeyMustBeSeventyTwoCharacters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(activity);
        try {
            nFilter.setPublicKey(null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            nFilter.setPublicKey("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            nFilter.setPublicKey(NFilterIP.keyText(new byte[32]).substring(1));
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        nFilter.setPublicKey(NFilterIP.keyText(new byte[32]));
    }
}
