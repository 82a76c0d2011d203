package kr.co.dorrivio.smartpay.api.response;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The reply to GetListBrareLia: the cards of the user's app card.
 */
public class ListBrareLiaResponse extends APIResponse {

	private ArrayList<Card> cardList;
	private String afoUrl;

	public ArrayList<Card> getCardList() {
		return this.cardList;
	}

	/** the address of the card's extra service */
	public String getAfoUrl() {
		return this.afoUrl;
	}
}
