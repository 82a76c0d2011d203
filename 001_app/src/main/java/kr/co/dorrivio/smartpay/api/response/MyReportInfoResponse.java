/*
 * Carries a member's report data as one API response: spending limit, remaining limit, payment and
 * statement amounts, login code, several grade fields, the member's name, points and a URL. Each
 * value is a String with its own setter and getter, with no conversion, validation or link between
 * fields. Every getter returns exactly what its setter last stored, or null before any set.
 */
package kr.co.dorrivio.smartpay.api.response;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class MyReportInfoResponse extends APIResponse {
	/**
	 * Money-like values here are kept as text and nothing in this class parses them. A caller that
	 * needs arithmetic must convert them itself, and a non-numeric or empty string passes through
	 * unchanged.
	 */
	private String limitValue;
	/**
	 * Nothing ties the remaining limit to the limit above. The class never checks that one is at
	 * most the other, so a caller comparing them must do so itself.
	 */
	private String remLimitValue;
	private String payValue;
	private String statementValue;
	private String loginCode;
	/**
	 * The two code9 fields and memGrade, topsGrade and topsGroupGrade are stored separately, so
	 * setting one grade leaves every other grade as it was.
	 */
	private String code9Grade;
	private String code9Exp;
	private String memGrade;
	private String memName;
	private String pointValue;
	private String topsGrade;
	private String topsGroupGrade;
	
	/**
	 * The URL is stored as given, without any format check, so a blank or malformed value reaches
	 * whoever reads it.
	 */
	private String reqSmtrtUrl;
	
	public String getCode9Exp() {
		try {
			return this.code9Exp;
		}catch(Exception e) {
			e.toString();
		}
		
		return code9Exp;
	}

	public String getCode9Grade() {
		try {
			return this.code9Grade;
		}catch(Exception e) {
			e.toString();
		}
		
		return code9Grade;
	}

	public String getLimitValue() {
		try {
			return this.limitValue;
		}catch(Exception e) {
			e.toString();
		}
		
		return limitValue;
	}
	
	
	public String getLoginCode() {
		try {
			return this.loginCode;
		}catch(Exception e) {
			e.toString();
		}
		
		return loginCode;
	}

	public String getMemGrade() {
		return memGrade;
	}

	public String getMemName() {
		try {
			return this.memName;
		}catch(Exception e) {
			e.toString();
		}
		
		return memName;
	}

	public String getPayValue() {
		try {
			return this.payValue;
		}catch(Exception e) {
			e.toString();
		}
		
		return payValue;
	}

	public String getPointValue() {
		return pointValue;
	}

	public String getRemLimitValue() {
		return remLimitValue;
	}

	public String getReqSmtrtUrl() {
		try {
			return this.reqSmtrtUrl;
		}catch(Exception e) {
			e.toString();
		}
		
		return reqSmtrtUrl;
	}

	public String getStatementValue() {

		try {
			return this.statementValue;
		}catch(Exception e) {
			e.toString();
		}
		
		return statementValue;
	}

	public String getTopsGrade() {
		try {
			return this.topsGrade;
		}catch(Exception e) {
			e.toString();
		}
		
		return topsGrade;
	}

	public String getTopsGroupGrade() {
		return topsGroupGrade;
	}

	public void setCode9Exp(String code9Exp) {
		try {
			this.code9Exp = code9Exp;
		}catch(Exception e) {
			e.toString();
		}
	}

	public void setCode9Grade(String code9Grade) {
		try {
			this.code9Grade = code9Grade;
		}catch(Exception e) {
			e.toString();
		}
	}

	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}

	public void setLoginCode(String loginCode) {
		try {
			this.loginCode = loginCode;
		}catch(Exception e) {
			e.toString();
		}
	}

	public void setMemGrade(String memGrade) {
		try {
			this.memGrade = memGrade;
		}catch(Exception e) {
			e.toString();
		}
		
	}

	public void setMemName(String memName) {
		try {
			this.memName = memName;
		}catch(Exception e) {
			e.toString();
		}
	}
	
	public void setReqSmtrtUrl(String reqSmtrtUrl) {
		try {
			this.reqSmtrtUrl = reqSmtrtUrl;
		}catch(Exception e) {
			e.toString();
		}
		
	}

	public void setPayValue(String payValue) {
		try {
			this.payValue = payValue;
		}catch(Exception e) {
			e.toString();
		}
		
	}

	public void setPointValue(String pointValue) {
		try {
			this.pointValue = pointValue;
		}catch(Exception e) {
			e.toString();
		}
	}

	public void setRemLimitValue(String remLimitValue) {
		try {
			this.remLimitValue = remLimitValue;
		}catch(Exception e) {
			e.toString();
		}
		
	}

	public void setStatementValue(String statementValue) {
		this.statementValue = statementValue;
	}

	public void setTopsGrade(String topsGrade) {
		try {
			this.topsGrade = topsGrade;
		}catch(Exception e) {
			e.toString();
		}
	}

	public void setTopsGroupGrade(String topsGroupGrade) {
		this.topsGroupGrade = topsGroupGrade;
	}
}
