package kr.co.dorrivio.smartpay.model;

import com.brarelia.smartpay.renewal.def.Utils;

import java.io.Serializable;

import kr.co.dorrivio.smartpay.api.response.MyReportInfoResponse;
import kr.co.dorrivio.smartpay.common.L;

import app.text.StringDecoder;

public class MyPageVO implements Serializable {
    private String memName = null;            //회원명
    private String memGrade = null;            //회원등급
    private String topsGrade = null;
    private String topsGroupGrade = null;    //tops group회원등급
    private String code9Grade = null;        //code9 회원등급
    private String code9Exp = null;
    private String pointValue = null;        //포인트
    private String payValue = null;            //이달의 사용액
    private String statementValue = null;    //명세서
    private String limitValue = null;        //한도 전체 한도
    private String remLimitValue = null;    //한도 잔여한도
    private String reqSmartUrl = null;        //간편결제 요청 URL
    private String loginCode = null;

    public MyPageVO(MyReportInfoResponse element) {
        this.memName = element.getMemName();
        this.memGrade = element.getMemGrade();
        this.topsGrade = element.getTopsGrade();
        this.topsGroupGrade = element.getTopsGroupGrade();
        this.code9Grade = element.getCode9Grade();
        this.code9Exp = element.getCode9Exp();
        this.pointValue = element.getPointValue();
        this.payValue = element.getPayValue();
        this.statementValue = element.getStatementValue();
        this.limitValue = element.getLimitValue();
        this.remLimitValue = element.getRemLimitValue();
        this.reqSmartUrl = element.getReqSmtrtUrl();
        this.loginCode = element.getLoginCode();
    }

    public String getCode9Exp() {
        return code9Exp;
    }

    public String getCode9Grade() {
        return code9Grade;
    }

    public String getLimitValue() {
        int limit = 0;
        String strLimit = "";
        try {
            limit = Integer.valueOf(limitValue);
            strLimit = String.valueOf(limit);
            if (limit >= 1000) {
                strLimit = Utils.formatToComma(limit);
            }
            return strLimit;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getMemGrade() {
        String memGrade = "";
        try {
            memGrade = this.memGrade;
            return memGrade;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getMemName() {
        return memName;
    }

    /**
     * @return String
     * @brief 이달의 사용액 반환
     */
    public String getPayValue() {
        int pay = Integer.valueOf(payValue);
        String strPay = String.valueOf(pay);
        if (pay >= 1000) {
            strPay = Utils.formatToComma(pay);
        }
        return strPay;
    }

    /**
     * @return String
     * @brief 포인트 반환
     */
    public String getPointValue() {
        int point = Integer.valueOf(pointValue);
        String strPoint = String.valueOf(point);
        if (point >= 1000) {
            strPoint = Utils.formatToComma(point);
        }
        return strPoint;
    }

    /**
     * @return String
     * @brief 잔여한도 반환
     */
    public String getRemLimitValue() {
        int remLimit = Integer.valueOf(remLimitValue);
        String strRemLimit = String.valueOf(remLimit);
        if (remLimit >= 1000) {
            strRemLimit = Utils.formatToComma(remLimit);
        }
        return strRemLimit;
    }

    /**
     * @return String
     * @brief URL반환
     */
    public String getReqSmartUrl() {
        return reqSmartUrl;
    }

    /**
     * @return String
     * @brief 명세서 값을 반올림하여 반환
     */
    public String getStatementValue() {
        try {

            String tempData = null;
            int sData = 0;
            tempData = statementValue;
            sData = Math.round(Float.valueOf(tempData));

            L.e(StringDecoder.decode("", '\u000b', '\u0088', '\u0001') + sData);
            tempData = "" + sData;

            if (sData < 1000) {
                return tempData;
            }

            tempData = Utils.formatToComma(sData);

            return tempData;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @return String
     * @brief tops 회원 등급 반환
     */
    public String getTopsGrade() {
        return topsGrade;
    }

    /**
     * @return String
     * @brief tops group회원 등급 반환
     */
    public String getTopsGroupGrade() {
        return topsGroupGrade;
    }

    /**
     * @param code9exp
     * @return void
     * @brief code9 남은 포인트 설정
     */
    public void setCode9Exp(String code9exp) {
        this.code9Exp = code9exp;
    }

    /**
     * @param code9grade
     * @return void
     * @brief code9 회원등급 설정
     */
    public void setCode9Grade(String code9grade) {
        this.code9Grade = code9grade;
    }

    /**
     * @param limit
     * @return void
     * @brief 전체한도 설정
     */
    public void setLimitValue(String limit) {
        try {
            this.limitValue = limit;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @param userGrade
     * @return void
     * @brief 사용자 등급 설정
     */
    public void setMemGrade(String userGrade) {
        try {
            this.memGrade = userGrade;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @param userName
     * @return void
     * @brief userName 설정
     */
    public void setMemName(String userName) {
        try {
            this.memName = userName;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @return void
     * @brief 이달의 사용액 설정
     */
    public void setPayValue(String payValue) {
        this.payValue = payValue;
    }

    /**
     * @param point
     * @return void
     * @brief 포인트 설정
     */
    public void setPointValue(String point) {
        try {
            this.pointValue = point;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @return void
     * @brief 잔여한도 설정
     */
    public void setRemLimitValue(String limit) {
        this.remLimitValue = limit;
    }

    /**
     * @param url
     * @return void
     * @brief 간편결제 시 사용되는 URL설정
     */
    public void setReqSmartUrl(String url) {
        this.reqSmartUrl = url;
    }

    /**
     * @param data
     * @return void
     * @brief 명세서 값 설정
     */
    public void setStatementValue(String data) {
        this.statementValue = data;
    }

    /**
     * @param grade
     * @return void
     * @brief tops 회원 등급 설정
     */
    public void setTopsGrade(String grade) {
        try {
            this.topsGrade = grade;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @param grade
     * @return void
     * @brief group회원 등급 설정
     */
    public void setTopsGroupGrade(String grade) {
        this.topsGroupGrade = grade;
    }
}
