package kr.co.dorrivio.smartpay.api.response;

import java.util.List;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.model.NotiInfo;

import app.text.StringDecoder;

public class GetListNoticeResponse extends APIResponse{
	
	//1. 공지공통정보
		private List<NotiInfo> noticeList;// 공지사항리스트
		private int noticeListCnt;//공지사항 건수
		
		//2. getter/setter 메스드
		public List<NotiInfo> getNoticeList() {
			return noticeList;
		}

		public int getNoticeListCnt() {
			return noticeListCnt;
		}

		public void setNoticeList(List<NotiInfo> noticeList) {
			this.noticeList = noticeList;
		}

		public void setNoticeListCnt(int noticeListCnt) {
			this.noticeListCnt = noticeListCnt;
		}
		
		
		//3. Constructor
		public GetListNoticeResponse() {
			super();
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecoder.bю044Eю044Eюю044E("", ',', '\u0002'));
			builder.append(noticeList);
			builder.append(StringDecoder.bю044Eю044Eюю044E("", 'r', '\u0001'));
			builder.append(noticeListCnt);
			builder.append(StringDecoder.b044Eюю044Eюю044E("", '\u00d7', 'u', '\u0001'));
			return builder.toString();
		}


}
