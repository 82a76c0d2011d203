package app.payment;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.service.RootingCheck;

public class RootingTask implements Runnable {

	public final int errorCode;
	public final RootingCheck check; 
	
	public RootingTask(RootingCheck check, int errorCode) {
		this.check = check;
		this.errorCode = errorCode;
	}
	
	@Override
	public void run() {
		// While a network request is running the error path is taken instead
		if(!SHSmartPay.bIsNetworkConnecting) {
			RootingCheck.processRooting(check, errorCode);
		} else {
			check.rootingErrorProcess ( errorCode);
		}
	}
}
