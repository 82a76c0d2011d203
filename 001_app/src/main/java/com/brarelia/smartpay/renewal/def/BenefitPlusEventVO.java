package com.brarelia.smartpay.renewal.def;

import android.content.Context;

import app.text.StringDecoder;

public class BenefitPlusEventVO 
{
	// 이미지 URL 이다
	String imageURL;
	
	// 클릭 타겟 URL
	String targetURL;
	
	// 텍스트
	String imageDesc;
	
	// 타겟 URL 타입
	String urlType;
	
	String affiliateCode;
	
	String imageName;
	
	public BenefitPlusEventVO( String imageURL, String imageDesc, String targetURL, String urlType )
	{
		this.targetURL = targetURL;
		this.imageURL = imageURL;
		this.imageDesc = imageDesc;
		this.urlType = urlType;
	}
	
	private void setImageName()
	{
		String[] splittedImageUrls = imageURL.split( StringDecoder.decode( "", '\u00b9', '\u0003' ) );
		int lastIndex = splittedImageUrls.length - 1;
		imageName = splittedImageUrls[ lastIndex ];
	}
	
	public String getAffiliataCode() 
	{
		return affiliateCode;
	}
	
	public String getImageDesc() 
	{
		return imageDesc;
	}
	
	public String getImageName() 
	{
		if ( imageName == null )
		{
			setImageName();
		}
		return imageName;
	}
	
	public String getImageURL() 
	{
		try {
			return imageURL;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public String getTargetURL() 
	{
		if ( StringDecoder.decodeExtended( "", '\u00af', '\u000b', '\u0002' ).equals( urlType ) )
		{
			// 특정 URL 타입인 경우 가맹점 코드로 URL을 만들어 반환
			targetURL = NewMainUtil.convertCodeToUrl( affiliateCode );
		}
		
		return targetURL;
	}
	
	public String getUrlType() 
	{
		return urlType;
	}
	
	public String getWebViewTitle( Context context )
	{
		return NewMainUtil.convertCodeToTitle( context, affiliateCode );
	}
}
