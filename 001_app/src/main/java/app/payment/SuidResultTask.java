package app.payment;

/**
 * Hands the SUID read after the OTA connection (null when it could not be read) to the listener.
 */
public class SuidResultTask implements Runnable {
	public final SuidProgressListener owner;
	public final String suid;

	public SuidResultTask(SuidProgressListener owner, String suid) {
		this.owner = owner;
		this.suid = suid;
	}

	@Override
	public void run() {
		owner.listener.result(suid);
	}
}
