package kr.quamevan.otp.tz.sppa;

import kr.quamevan.otp.tz.TzConfig;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;

/**
 * Gives the provisioning agent that {@link TzConfig#mProvisionType} names. The test provisioning
 * (TALNOBEX_TEST) has no agent: its trusted app is read from a file (FileTaStore).
 */
public class ProvisionAgentFactory {

	public static ProvisionAgent createInstance() {
		switch (TzConfig.mProvisionType) {
		case MIDERIA:
			return new MideriaAgent();
		default:
			return null;
		}
	}

	private ProvisionAgentFactory() { }
}
