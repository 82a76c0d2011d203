package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.GCMIntentService;
import app.text.StringDecoder;

public class ServiceHandler3 extends Handler {
	public final GCMIntentService service;
	
	public ServiceHandler3(GCMIntentService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001 :{
				
				service.showToastMessage(msg.getData().getString(StringDecoder.decodeShort("", '\u00d5', '\u0005')));
			} break;
		}
	}
	
}
