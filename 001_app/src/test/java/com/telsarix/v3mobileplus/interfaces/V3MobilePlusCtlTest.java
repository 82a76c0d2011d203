package com.telsarix.v3mobileplus.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app asks of the antivirus control (as FromExternalAccessActivity.initV3MobilePlus and
 * V3Interface do) and the answers it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class V3MobilePlusCtlTest {

    private static final String V3_PACKAGE = "com.telsarix.v3mobileplus";

    private static void installAntivirus(Application app, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = V3_PACKAGE;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void startBindsTheAntivirusServiceAndStopReleasesIt() {
        Application app = RuntimeEnvironment.getApplication();
        installAntivirus(app, new Signature("3082"));
        IBinder service = Robolectric.buildService(AppInterfaceService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(V3_PACKAGE, "com.telsarix.v3mobileplus.interfaces.AppInterfaceService"), service);

        final List<String> heard = new ArrayList<String>();
        V3MobilePlusCtl ctl = V3MobilePlusCtl.getInstance(app);
        ctl.registerResultListener(new V3MobilePlusResultListener() {
            public void OnV3MobilePlusStarted() { heard.add("started"); }
            public void OnInstallCompleted() { heard.add("installed"); }
            public void OnPatchState(boolean patch) { heard.add("patch"); }
        });
        ctl.setIntroType(V3MobilePlusCtl.INTRO_TYPE_TOAST);

        assertTrue(ctl.isV3MobileInstalled());
        assertEquals(V3MobilePlusCtl.ERR_SUCCESS, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, "licence"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("started", heard.get(0));
        assertTrue(ctl.isV3MobileRunning("licence"));

        // keepalive goes to the running service, stop ends the binding
        assertEquals(V3MobilePlusCtl.ERR_SUCCESS, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_KEEPALIVE, "licence"));
        assertEquals(V3MobilePlusCtl.ERR_SUCCESS, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_STOP, "licence"));
        assertFalse(ctl.isV3MobileRunning("licence"));
    }

    @Test
    public void refusalsWhenTheAntivirusIsMissingOrForeign() {
        Application app = RuntimeEnvironment.getApplication();
        V3MobilePlusCtl ctl = V3MobilePlusCtl.getInstance(app);

        assertEquals(V3MobilePlusCtl.ERR_INVALIED_LICENSEKEY, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, null));
        // not installed: the app offers the market install (FromExternalAccessActivity on 101)
        assertFalse(ctl.isV3MobileInstalled());
        assertEquals(V3MobilePlusCtl.ERR_NOT_INSTALLED, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, "licence"));
        assertEquals(V3MobilePlusCtl.ERR_V3M_NOT_FOUND, ctl.requestIntegrityCheck());

        // installed, but signed by someone else
        installAntivirus(app, new Signature("3082019b3082"));
        assertEquals(V3MobilePlusCtl.ERR_V3M_NOT_SIGNING, ctl.requestIntegrityCheck());
    }
}
