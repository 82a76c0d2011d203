package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class CardListCallback2 implements APICaller.Callback{
	
	public final PaymentInfoAuthActivity activity;
	
	public CardListCallback2(PaymentInfoAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(int service, String result) {
        
        ListBrareLiaResponse cardResponse = ListBrareLiaResponse.parseWithJSON(result, ListBrareLiaResponse.class);
        if (cardResponse != null){
            switch (cardResponse.getResultCode()) {
                case 0:

                    if (cardResponse.getCardList().size() == 0){
                        activity.dialogNoCardList();
                    }
                    else{
                    	
                    	PaymentInfoAuthActivity.showCardList(activity);
                        PaymentInfoAuthActivity.setCardList(activity, cardResponse);
                    }

                    PaymentInfoAuthActivity.getApiCaller(activity).showProgressDialog(false);

                    break;

                case 7101:
                    PaymentInfoAuthActivity.getApiCaller(activity).showProgressDialog(false);
                    PaymentInfoAuthActivity.errorProcess_7101(activity, PaymentInfoAuthActivity.class.getSimpleName(), false);
                    break;

                default:
                    PaymentInfoAuthActivity.getApiCaller(activity).showProgressDialog(false);
                    if (cardResponse.getResultMsg() != null){
                        UIUtil.singleButtonDialog(activity, R.string.title_card_list, cardResponse.getResultMsg(), new AuthDialogFinishListener(this), false);
                    }
                    break;
            }
        }else{
            PaymentInfoAuthActivity.getApiCaller(activity).showProgressDialog(false);
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new AuthDialogFinishListener(this), false);
        }
		
	}
	
	@Override
	public void onFailure(String errorMessage) {
		
		 PaymentInfoAuthActivity.getApiCaller(activity).showProgressDialog(false);
		 
		 String message = activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.decodeWithTwoKeys("\r", 'R', '\u0012', '\u0003') + errorMessage + StringDecoder.decodeWithKey("\u0001", '\u0014', '\u0005');
	     
		 UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, message, new AuthDialogFinishListener(this), false);		 
		
	}	
	
}
