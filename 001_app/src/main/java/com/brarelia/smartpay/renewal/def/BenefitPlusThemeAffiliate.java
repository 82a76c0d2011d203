/*
 * Holds an affiliate's code and name, both set in the constructor; the class offers only getters
 * and no setters.
 */
package com.brarelia.smartpay.renewal.def;

public class BenefitPlusThemeAffiliate 
{
	String affiliateCode;
	String affiliateName;
	
	public BenefitPlusThemeAffiliate( String affiliateCode, String affiliateName )
	{
		this.affiliateCode = affiliateCode;
		this.affiliateName = affiliateName;
	}

	// 가맹점 코드
	public String getAffiliateCode() 
	{
		return affiliateCode;
	}

	// 가맹점 이름
	public String getAffiliateName() 
	{
		return affiliateName;
	}
}
