package kr.quamevan.otp.tz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Looper;

import com.gd.mobicore.pa.service.ProvisioningService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.InstallCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.tam.ProvisioningServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TaInstallerTest {

	private static final String APP_ID = "kr.quamevan.otp.ta";

	@Before
	public void setUp() throws Exception {
		ProvisioningService.reset();
		ProvisioningServerStandIn.start();
	}

	@After
	public void tearDown() {
		ProvisioningServerStandIn.stop();
	}

	/** An activity on a device with the OTA provisioning service. */
	private static Activity device() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProvisioningService service = Robolectric.buildService(ProvisioningService.class).create().get();
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.gd.mobicore.pa", ProvisioningService.class.getName()), service.onBind(null));
		return activity;
	}

	private static void await(List<Object> answers) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (answers) {
				if (!answers.isEmpty()) {
					return;
				}
			}
			Thread.sleep(20);
		}
	}

	/** The device check answers that this device takes trusted apps, without the trusted UI. */
	@Test
	public void deviceCheckFindsTheDeviceAvailable() throws Exception {
		final List<Object> answers = new ArrayList<Object>();
		TaInstaller.checkDevice(device(), new TaInstaller.DeviceStateCallback() {
			public void onCheckDeviceFinish(TaInstaller.DeviceState state, boolean tuiAvail, String url) {
				synchronized (answers) {
					answers.add(state);
					answers.add(tuiAvail);
				}
			}
		});
		await(answers);
		assertEquals(TaInstaller.DeviceState.AVAILABLE, answers.get(0));
		assertEquals(false, answers.get(1));
	}

	/**
	 * The OTP trusted app's install runs through InstallTask and the agent that TzConfig names, and
	 * stops at InstallTask's service enabler URL (a hidden string, "" here): the client's factory
	 * reset check has no address to ask, and the install ends as failed.
	 */
	@Test
	public void trustedAppInstallThroughInstallTaskStopsAtItsHiddenStorageUrl() throws Exception {
		Activity activity = device();
		ByteArrayOutputStream icon = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);

		final List<Object> finished = new ArrayList<Object>();
		TaInstaller.install(activity, System.getProperty(ProvisioningServerStandIn.SETTING), APP_ID, "RECEIPT-1",
				icon.toByteArray(), new InstallCallback() {
					public void onInstallFinish(TzException e) {
						synchronized (finished) {
							finished.add(e == null ? "installed" : e);
						}
					}
				});
		await(finished);
		TzException stop = (TzException) finished.get(0);
		assertEquals(TzResult.PROVISION_FAILED, stop.getTzResult());
		assertEquals("PROVISION_FAILED: Factory reset detection triggered but failed execution", stop.getMessage());
	}
}
