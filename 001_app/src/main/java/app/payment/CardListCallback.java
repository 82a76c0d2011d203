package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.tpay.NewAppCardRegisterActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class CardListCallback implements APICaller.Callback {

	public final NewAppCardRegisterActivity activity;

	public CardListCallback(NewAppCardRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {
		ListBrareLiaResponse info = ListBrareLiaResponse.parseWithJSON(response, ListBrareLiaResponse.class);
			if(info != null) {

				switch(info.getResultCode()){
					case 0:	// 성공
					    if(info.getCardList().size() == 0){
					    	L.p(NewAppCardRegisterActivity.access$000(), StringDecoder.transformInterned("", '\u00e7', '\0'));
							Utils.joinDialog(this.activity.getApplicationContext());
						}else{
							L.e(NewAppCardRegisterActivity.access$000(), info.toString());

							NewAppCardRegisterActivity.access$200(this.activity, info);
						}
						break;
					default:
						NewAppCardRegisterActivity.access$300(this.activity).showProgressDialog(false);
						if(info.getResultMsg() != null) {
							UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
									info.getResultMsg(), new DismissFinishListener(this), false);
						}
						break; 
				}
			} else {
				NewAppCardRegisterActivity.access$400(this.activity).showProgressDialog(false);
				UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
						R.string.dialog_common_network_error_message, new CardRegisterDialogListener(this), false);
			}

	}
	
	@Override
	public void onFailure(String errmsg) {
		NewAppCardRegisterActivity.access$100(this.activity).showProgressDialog(false);
		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
				R.string.dialog_common_network_error_message, new ExitDialogListener4(this), false);
	}

}
