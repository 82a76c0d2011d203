package com.brarelia.smartpay;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;
import com.telsarix.v3mobileplus.interfaces.AppInterfaceService;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusCtl;

import java.lang.reflect.Field;

import kr.co.dorrivio.smartpay.V3Interface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SHSmartPayV3Test {

	@After
	public void tearDown() {
		// the antivirus control is one per process: leave it unbound for the next test
		V3MobilePlusCtl.getInstance(RuntimeEnvironment.getApplication()).RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_STOP, "");
	}

	/**
	 * A payment given up asks V3Interface to stop the antivirus that the app's start runs.
	 * V3Interface sends the stop with its own licence key, which only its start
	 * (startV3MobilePlus) sets: nothing calls that start (the app's start goes to the control
	 * itself, under a hidden licence key), so the key is null and the control refuses the stop;
	 * the antivirus runs on.
	 */
	@Test
	public void cancelledPaymentAsksV3InterfaceToStopTheAntivirus() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the antivirus app on the device
		PackageInfo info = new PackageInfo();
		info.packageName = "com.telsarix.v3mobileplus";
		info.signatures = new Signature[] {new Signature("3082")};
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(info.packageName, AppInterfaceService.class.getName()),
				Robolectric.buildService(AppInterfaceService.class).create().get().onBind(new Intent()));

		// the start's antivirus step (FromExternalAccessActivity, step 20)
		FromExternalAccessActivity start = Robolectric.buildActivity(FromExternalAccessActivity.class).get();
		Field field = FromExternalAccessActivity.class.getDeclaredField("app");
		field.setAccessible(true);
		field.set(start, app);
		start.activityContext = start;
		start.sendHandlerMessage(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(V3MobilePlusCtl.getInstance(app).isV3MobileRunning(""));

		V3Interface before = V3Interface.getInstance(app);
		BluetoothPaymentInfoActivity payment = Robolectric.buildActivity(BluetoothPaymentInfoActivity.class).setup().get();
		payment.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(payment.isFinishing());
		// V3Interface's stop ran (it lets its instance go) and was refused
		assertNotSame(before, V3Interface.getInstance(app));
		assertTrue(V3MobilePlusCtl.getInstance(app).isV3MobileRunning(""));
	}
}
