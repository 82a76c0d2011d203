package kr.co.dorrivio.smartpay.model;

import app.text.StringDecoder;

public class PushMsgInfo {
    private String pushMsgID;        //pushMsgID
    private String msgUqeKeyVal;    //메세지id
    private String msgSbjtNm;        //메세지탭제목
    private String cotTp;            //컨텐츠 타입
    private String urlAr;            //URL
    private String recvDate;        //수신일시
    private String currIdx;            //현재 인덱스
    private String runAppCode;        //실행 앱 코드
    private String msgReadFlag;        //읽음 구분 flag
    private String maxCnt;            //최대 메세지 리스트 갯수
    private String msgTxt;            //메세지 내용


    public PushMsgInfo() {
    }

    public String getCotTp() {
        return cotTp;
    }


    public String getCurrIdx() {
        return currIdx;
    }


    public String getMaxCnt() {
        return maxCnt;
    }


    public String getMsgReadFlag() {
        return msgReadFlag;
    }

    /**
     * @return String
     * @brief pushMessage제목 반환
     */
    public String getMsgSbjtNm() {
        return msgSbjtNm;
    }

    public String getMsgTxt() {
        return msgTxt;
    }

    /**
     * @return String
     * @brief pushMessage ID 반환
     */
    public String getMsgUqeKeyVal() {
        return msgUqeKeyVal;
    }

    public String getPushMsgID() {
        return pushMsgID;
    }

    public String getRecvDate() {
        return recvDate;
    }

    public String getRunAppCode() {
        return runAppCode;
    }

    /**
     * @return String
     * @brief pushMessage URL 반환
     */
    public String getUrlAr() {

        return urlAr;
    }

    /**
     * @param cotTp
     * @return void
     * @brief pushMessage 컨텐츠 타입 설정
     */
    public void setCotTp(String cotTp) {
        this.cotTp = cotTp;
    }


    public void setCurrIdx(String currIdx) {
        this.currIdx = currIdx;
    }


    public void setMaxCnt(String maxCnt) {
        this.maxCnt = maxCnt;
    }

    /**
     * @param msgReadFlag
     * @return void
     * @brief 읽음 구분 flag 설정
     */
    public void setMsgReadFlag(String msgReadFlag) {
        this.msgReadFlag = msgReadFlag;
    }

    /**
     * @param msgSbjtNm
     * @return void
     * @brief pushMessage제목 설정
     */
    public void setMsgSbjtNm(String msgSbjtNm) {
        this.msgSbjtNm = msgSbjtNm;
    }


    public void setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
    }

    /**
     * @param msgUqeKeyValue
     * @return void
     * @brief pushMessage ID 설정
     */
    public void setMsgUqeKeyVal(String msgUqeKeyValue) {
        this.msgUqeKeyVal = msgUqeKeyValue;
    }


    public void setPushMsgID(String pushMsgID) {
        this.pushMsgID = pushMsgID;
    }


    public void setRecvDate(String recvDate) {
        this.recvDate = recvDate;
    }


    public void setRunAppCode(String runAppCode) {
        this.runAppCode = runAppCode;
    }


    /**
     * @param urlAr
     * @return void
     * @brief pushMessage URL 설정
     */
    public void setUrlAr(String urlAr) {
        this.urlAr = urlAr;
    }

    @Override
    public String toString() {
        String result = StringDecoder.transformInterned("", '\u00c5', '\u0001') + pushMsgID +
                StringDecoder.decode("", '\u009f', '`', '\u0003') + msgUqeKeyVal +
                StringDecoder.transformInterned("", '\u00dc', '\u0002') + msgSbjtNm +
                StringDecoder.decode("", '\u000e', '\u00e1', '\u0002') + cotTp +
                StringDecoder.decode("", '\t', '\u0002', '\u0001') + urlAr +
                StringDecoder.decode("", '\u000b', '\u00d1', '\0') + recvDate +
                StringDecoder.transformInterned("", '\u00ef', '\u0001') + currIdx +
                StringDecoder.decode("", 'R', '\u00e5', '\u0001') + runAppCode +
                StringDecoder.transformInterned("", 'k', '\u0001') + msgReadFlag +
                StringDecoder.transformInterned("", '\u0087', '\0') + maxCnt +
                StringDecoder.transformInterned("", '\u00b7', '\u0003') + msgSbjtNm +
                StringDecoder.transformInterned("", '\u0093', '\u0001');

        return result;
    }

}
