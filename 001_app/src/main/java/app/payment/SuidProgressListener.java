/*
 * Listens to SPPA client progress. Once the OTA connection is up, it reads the SUID as hex and
 * passes it to a SuidResultTask on a new thread, then exits the client.
 */
package app.payment;

import com.mideria.tam.sppa.ClientProgress;
import com.mideria.tam.sppa.ClientState;
import com.mideria.tam.sppa.GetSuidException;
import com.mideria.tam.sppa.StatusResult;

import kr.quamevan.otp.common.Utility;
import kr.quamevan.otp.tz.sppa.mideria.GetSuidListener;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;

public class SuidProgressListener implements ClientProgress {

	public final MideriaAgent agent;
	public final GetSuidListener listener;

	public SuidProgressListener(MideriaAgent agent, GetSuidListener listener) {
		this.agent = agent;
		this.listener = listener;
	}

	@Override
	public void progress(ClientState state) {
		String suid = null;
		// All other states are ignored, so the SUID is read at most once per connected event.
		if (state == ClientState.OTA_CONNECTED) {

			try {
				suid = Utility
						.binaryToHexString(MideriaAgent.getClient(agent).getSUID());
			} catch (GetSuidException e) {
				e.printStackTrace();
			}

			agent.runOnNewThread(new SuidResultTask(this, suid));

			// 로직완료되면 OTA연결 disconnect
			MideriaAgent.getClient(agent).exit();
		}
	}

	@Override
	public void result(StatusResult status, String ex) {
	}

}
