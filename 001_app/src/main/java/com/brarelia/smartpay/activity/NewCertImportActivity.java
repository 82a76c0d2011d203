package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.CertImportLaunchThread;
import app.payment.StoppableWorkerThread;

/**
 * Certificate import (written from what its worker threads and dialog listeners reach into;
 * nothing in the app starts it).
 */
public class NewCertImportActivity extends SecureActivity {

	/** Bounds the share of its worker threads' ticks that go on (1 to 10). */
	public int threshold;
	public int callThreshold;

	private static CertImportLaunchThread launchThread;
	private static StoppableWorkerThread workerThread;

	public static StoppableWorkerThread getWorkerThread() {
		return workerThread;
	}

	public static CertImportLaunchThread getLaunchThread() {
		return launchThread;
	}

	/** The step that starts an import; its dialogs only close. */
	public static class import1Start {
		public final NewCertImportActivity activity;

		public import1Start(NewCertImportActivity activity) {
			this.activity = activity;
		}
	}

	/** A finished import: its dialog closes the screen. */
	public static class importSucess {
		public final NewCertImportActivity activity;

		public importSucess(NewCertImportActivity activity) {
			this.activity = activity;
		}
	}
}
