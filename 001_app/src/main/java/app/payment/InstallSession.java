package app.payment;

import android.app.Activity;

import com.mideria.tam.sppa.ClientProgress;
import com.mideria.tam.sppa.ClientState;
import com.mideria.tam.sppa.StatusResult;

import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;

/**
 * One trusted-app install: hands the client's final result to the install callback (null on
 * success, PROVISION_FAILED with the client's message otherwise) and closes the session.
 */
public class InstallSession implements ClientProgress {

	public final MideriaAgent agent;
	public final Activity activity;
	public final String spUrl;
	public final String storageUrl;
	public final String mspId;
	public final InstallCallback callback;

	public InstallSession(MideriaAgent agent, Activity activity, String spUrl, String storageUrl, String mspId,
			InstallCallback callback) {
		this.agent = agent;
		this.activity = activity;
		this.spUrl = spUrl;
		this.storageUrl = storageUrl;
		this.mspId = mspId;
		this.callback = callback;
	}

	@Override
	public void progress(ClientState state) {
	}

	@Override
	public void result(StatusResult status, String message) {
		final TzException ex = status == StatusResult.SUCCESS ? null : new TzException(TzResult.PROVISION_FAILED, message);

		if (callback != null) {
			agent.runOnNewThread(new Runnable() {
				@Override
				public void run() {
					callback.onInstallFinish(ex);
				}
			});
		}

		MideriaAgent.getClient(agent).exit();
	}
}
