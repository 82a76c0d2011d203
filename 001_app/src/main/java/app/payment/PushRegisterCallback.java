package app.payment;

import android.app.Activity;
import android.content.Context;

import com.brarelia.smartpay.GCMIntentService;
import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.api.response.GetIsPushResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;
import app.text.StringDecoder;

public class PushRegisterCallback implements APICaller.Callback {

    public final APICaller caller;
    public final Context context;
    public final IntCallback listener;
    public final GCMIntentService service;
    public final Activity activity;

    public PushRegisterCallback(GCMIntentService service, APICaller caller, Context context, Activity activity, IntCallback listener) {
        this.service = service;
        this.caller = caller;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onComplete(int apiId, String result) {
    	caller.showProgressDialog(false);
        GetIsPushResponse response = GetIsPushResponse.parseWithJSON(result, GetIsPushResponse.class);
        if (response != null) {
            if (response.getResultCode() == 0) {
                int msgId = R.string.dialog_msg_push_002;
                int pushState = 1;
                if(response.getIsPush()==1){// the dialog offers the opposite of the current push state
                	msgId = R.string.dialog_msg_push_001;
                	pushState = 0;
                }
                UIUtil.customPushAlertDialog(context, R.string.activity_title_001,msgId, new UpdatePushClickListener(this, pushState ), R.string.ok, new OkClickListener(this), R.string.cancel, true, new CancelClickListener(this), false);
            } else if( response.getResultCode() == 7101) {
            	listener.onStep(7101);
        	}else {
                UIUtil.singleButtonDialog(context, R.string.dialog_common_result_error_title, response.getResultMsg() 
                		+ StringDecoder.transformInterned("", 'k', '\u0001')+response.getResultCode()+StringDecoder.decode("", (char)248, (char)32, '\u0001'), false);
            }
        } else {
            UIUtil.singleButtonDialog(context, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String result) {
    	caller.showProgressDialog(false);
        UIUtil.singleButtonDialog(context, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);

    }
    
    
    
}
