package kr.co.dorrivio.smartpay.model;

/**
 * One notice of the server's notice list (GetListNoticeResponse.noticeList).
 */
public class NotiInfo {
	private int noticeID;	// 공지사항 ID

	public int getNoticeID() {
		return noticeID;
	}

	public void setNoticeID(int noticeID) {
		this.noticeID = noticeID;
	}
}
