package com.brarelia.smartpay;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.brarelia.smartpay.activity.bluetooth.BluetoothPaymentInfoActivity;

import kr.co.dorrivio.smartpay.V3Interface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SHSmartPayV3Test {

	/**
	 * A payment given up asks V3Interface to stop the antivirus. V3Interface sends the stop with
	 * its own licence key, which only its start (startV3MobilePlus) sets, and nothing calls that
	 * start, so the key is null and the control refuses the stop before it binds the antivirus's
	 * service, though the antivirus is installed.
	 */
	@Test
	public void cancelledPaymentAsksV3InterfaceToStopTheAntivirus() {
		Application app = RuntimeEnvironment.getApplication();
		// the antivirus app on the device: a stop with a key would bind its service
		PackageInfo info = new PackageInfo();
		info.packageName = "com.telsarix.v3mobileplus";
		info.signatures = new Signature[] {new Signature("3082")};
		shadowOf(app.getPackageManager()).installPackage(info);

		V3Interface before = V3Interface.getInstance(app);
		BluetoothPaymentInfoActivity payment = Robolectric.buildActivity(BluetoothPaymentInfoActivity.class).setup().get();
		payment.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(payment.isFinishing());
		// V3Interface's stop ran (it lets its instance go) and was refused without a binding
		assertNotSame(before, V3Interface.getInstance(app));
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}
}
