package app.payment;

import android.os.Message;

import app.text.StringCodec;

import java.io.IOException;

import kr.co.dorrivio.smartpay.common.L;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.tz.exception.TzException;

public class IssueOtpTask implements Runnable {
	public final CardAuthController owner;
	public final String acno; 
	
	public IssueOtpTask(CardAuthController owner, String acno) {
		this.owner = owner;
		this.acno = acno;
	}
	
	@Override
	public void run() {
		try {

			final String pdu = CardAuthController.getOtpIssuer(owner).issueOtp(acno, StringCodec.transformInterned("", '\u009b', '\u0001'));
			CardAuthController.getPreferences(owner).setSmartCertiSerical(pdu);
			CardAuthController.getPreferences(owner).commit();
                       	
   	        L.e(CardAuthController.getLogTag(), StringCodec.transformInterned("", '\u00c3', '\u0004') + pdu);
   	     
   	        final Message msg = new Message();
   	        msg.what = 2;
        	msg.obj = pdu;
        	CardAuthController.getHandler(owner).sendMessage(msg);
        	
    	} catch (IOException e) {
			final Message msg = new Message();
   	        msg.what = 2;
        	msg.obj = StringCodec.decode("", 'b', 'R', '\0');
        	CardAuthController.getHandler(owner).sendMessage(msg);    
    		e.printStackTrace();
    	} catch (ServerException e) {
			final Message msg = new Message();
   	        msg.what = 2;
        	msg.obj = StringCodec.decode("", ')', '\u0015', '\0');
        	CardAuthController.getHandler(owner).sendMessage(msg);
    		
    		e.printStackTrace();
    		if (e.getErrorCode() == 7109)
    			L.e(CardAuthController.getLogTag(), StringCodec.transformInterned("", '\u0095', '\u0003'));
    		else if (e.getErrorCode() == 7105) {
    			L.e(CardAuthController.getLogTag(), StringCodec.transformInterned("", '\u0010', '\u0003'));
   	        }
    	} catch (TzException e) {
			final Message msg = new Message();
   	        msg.what = 2;
        	msg.obj = StringCodec.decode("", '\u008d', '\u00dc', '\u0001');
        	CardAuthController.getHandler(owner).sendMessage(msg);
                	        	
    		e.printStackTrace();
    	}
	}
}
