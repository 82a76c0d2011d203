package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.CertManageLaunchThread;

/**
 * Certificate management (written from what its worker thread reaches into; nothing in the app
 * starts it).
 */
public class NewCertManageActivity extends SecureActivity {

	public static CertManageLaunchThread certManageThread;

	/** Bounds the share of the worker thread's ticks that go on (1 to 10). */
	private int threshold;

	public static int getThreshold(NewCertManageActivity activity) {
		return activity.threshold;
	}
}
