package kr.co.dorrivio.smartpay.api.response;

import java.util.List;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.model.TmoneyGiftNameHistory;

import app.text.StringDecoder;

@SuppressWarnings("unused")
public class TmoneyGiftNameHistoryResponse extends APIResponse {	
	private List<TmoneyGiftNameHistory> giftList;

	public List<TmoneyGiftNameHistory> getGiftList() {
		return giftList;
	}

	public void setGiftList(List<TmoneyGiftNameHistory> giftList) {
		this.giftList = giftList;
	}
	
	@Override
	public String toString() {
		return StringDecoder.decode("AYZXNa.OKX1CNE'GPPJLR*<IECAE6o*562?\u0018*5,\u0003", '%', '\u0091', '\0');
	}
}
