package kr.co.dorrivio.smartpay.api.response;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.model.Card;

/**
 * The reply to ListBrareLia2: the cards that the user can add to the app card.
 */
public class ListBrareLia2Response extends APIResponse {

	private ArrayList<Card> cardList;

	public ArrayList<Card> getCardList() {
		return this.cardList;
	}
}
