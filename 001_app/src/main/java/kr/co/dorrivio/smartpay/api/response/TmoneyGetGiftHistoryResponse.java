/*
 * Holds a gift-history result on top of the API response base: a stored count, a list of
 * TmoneyGiftListInfo entries and a nextKey string, each with a plain getter and setter.
 */
package kr.co.dorrivio.smartpay.api.response;

import java.util.List;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.model.TmoneyGiftListInfo;

@SuppressWarnings("unused")
public class TmoneyGetGiftHistoryResponse extends APIResponse {
	private int giftListCnt;
	private List<TmoneyGiftListInfo> giftList;
	private String nextKey;
	
	public int getListCnt() {
		return giftListCnt;
	}
	/**
	 * Returns giftList despite the accessor name. The count from getListCnt is its own field and
	 * is not derived from the list size.
	 */
	public List<TmoneyGiftListInfo> getListUfcHis() {
		return giftList;
	}
	public String getNextKey() {
		return nextKey;
	}
	public void setListCnt(int giftListCnt) {
		this.giftListCnt = giftListCnt;
	}
	public void setListUfcHis(List<TmoneyGiftListInfo> list) {
		this.giftList = list;
	}
	public void setNextKey(String nextKey) {
		this.nextKey = nextKey;
	}  
	
}
