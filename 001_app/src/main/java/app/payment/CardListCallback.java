/*
 * Handles the reply to a card-list request for one of two screens, chosen by the constructor that
 * built the callback. For the card-register screen it parses the list. It opens a join dialog when
 * the list is empty, hands a non-empty list back to the activity, and otherwise shows error
 * dialogs. For the payment screen it stores the list on the activity and sets a flag from the
 * selected card's getChkCreC value. Every payment-screen outcome only hides the progress dialog
 * and shows no dialog.
 */
package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.tpay.NewAppCardRegisterActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.Card;

public class CardListCallback implements APICaller.Callback {

	public final NewAppCardRegisterActivity activity;
	/** The payment screen: the card list tells whether the selected card is a credit card. */
	public final PaymentInfoAuthActivity authActivity;

	/**
	 * Exactly one of the two activity fields is non-null, and onComplete and onFailure test
	 * authActivity to choose the branch.
	 */
	public CardListCallback(NewAppCardRegisterActivity activity) {
		this.activity = activity;
		this.authActivity = null;
	}

	public CardListCallback(PaymentInfoAuthActivity activity) {
		this.activity = null;
		this.authActivity = activity;
	}
	
	@Override
	public void onComplete(int responseCode, String response) {
		if (authActivity != null) {
			onPaymentCardList(response);
			return;
		}
		ListBrareLiaResponse info = ListBrareLiaResponse.parseWithJSON(response, ListBrareLiaResponse.class);
			if(info != null) {

				switch(info.getResultCode()){
					case 0:	// 성공
					    // An empty list on success opens the join dialog with the application
					    // context instead of handing the list to the activity.
					    if(info.getCardList().size() == 0){
					    	L.p(NewAppCardRegisterActivity.access$000(), StringDecoder.transformInterned("", '\u00e7', '\0'));
							Utils.joinDialog(this.activity.getApplicationContext());
						}else{
							L.e(NewAppCardRegisterActivity.access$000(), info.toString());

							NewAppCardRegisterActivity.access$200(this.activity, info);
						}
						break;
					// Any non-zero code hides the progress dialog, but the error dialog appears
					// only when a result message came back.
					default:
						NewAppCardRegisterActivity.access$300(this.activity).showProgressDialog(false);
						if(info.getResultMsg() != null) {
							UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
									info.getResultMsg(), new DismissFinishListener(this), false);
						}
						break; 
				}
			} else {
				// Reached when the response could not be parsed into a ListBrareLiaResponse, so a
				// generic network error dialog is shown.
				NewAppCardRegisterActivity.access$400(this.activity).showProgressDialog(false);
				UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
						R.string.dialog_common_network_error_message, new CardRegisterDialogListener(this), false);
			}

	}
	
	/**
	 * Parse failures and non-zero codes only hide the progress dialog and leave cardList
	 * unchanged.
	 */
	private void onPaymentCardList(String data) {
		ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(data, ListBrareLiaResponse.class);
		if (response != null && response.getResultCode() == 0) {
			PaymentInfoAuthActivity.getApiCaller(authActivity).showProgressDialog(false);
			authActivity.cardList = response.getCardList();
			for (int i = 0; i < authActivity.cardList.size(); i++) {
				// A null or empty selectedCardId leaves the flag untouched. Otherwise the id must
				// be a decimal integer string, because Integer.parseInt throws on anything else.
				if (PaymentInfoAuthActivity.selectedCardId != null && PaymentInfoAuthActivity.selectedCardId.length() > 0) {
					int cardId = Integer.parseInt(PaymentInfoAuthActivity.selectedCardId);
					// Only the card matching the selected id decides the flag
					if (cardId == ((Card) authActivity.cardList.get(i)).getCardID()) {
						// A value of 2 passes true and any other value passes false, so a matching
						// card with value 1 sets false.
						if (((Card) authActivity.cardList.get(i)).getChkCreC() == 2) {
							PaymentInfoAuthActivity.access$4600(authActivity, true);
						} else {
							PaymentInfoAuthActivity.access$4600(authActivity, false);
						}
						// Stops at the first card whose id matches, so later cards with the same
						// id are never checked.
						break;
					}
				}
			}
		} else {
			PaymentInfoAuthActivity.getApiCaller(authActivity).showProgressDialog(false);
		}
	}

	@Override
	public void onFailure(String errmsg) {
		// On the payment screen a failed call just hides the progress dialog and errmsg is not
		// shown.
		if (authActivity != null) {
			PaymentInfoAuthActivity.getApiCaller(authActivity).showProgressDialog(false);
			return;
		}
		// The register screen shows a network error dialog instead, and errmsg is not included in
		// it.
		NewAppCardRegisterActivity.access$100(this.activity).showProgressDialog(false);
		UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title,
				R.string.dialog_common_network_error_message, new ExitDialogListener4(this), false);
	}

}
