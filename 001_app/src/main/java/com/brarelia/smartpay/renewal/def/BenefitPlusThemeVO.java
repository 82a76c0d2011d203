/*
 * Holds a theme title and the list of affiliates in that theme, filled through setters and read
 * back through getters.
 */
package com.brarelia.smartpay.renewal.def;

import java.util.ArrayList;

public class BenefitPlusThemeVO 
{
	String themeTitle;	// 테마 이름
	ArrayList< BenefitPlusThemeAffiliate > affiliateList;	// 테마 가맹점 목록
	
	public ArrayList< BenefitPlusThemeAffiliate > getAffiliateList() 
	{
		try {
			// Returns the stored list itself, so changes a caller makes to it change this object's
			// list; it is null until setAffiliateList is called.
			return affiliateList;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public String getThemeTitle() 
	{
		return themeTitle;
	}
	
	public void setAffiliateList( ArrayList< BenefitPlusThemeAffiliate > affiliateList ) 
	{
		this.affiliateList = affiliateList;
	}
	
	public void setThemeTitle( String themeTitle ) 
	{
		try {
			this.themeTitle = themeTitle;
		} catch (Exception e) {
			throw e;
		}
	}
}
