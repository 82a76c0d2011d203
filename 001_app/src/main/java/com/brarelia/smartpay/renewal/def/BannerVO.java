package com.brarelia.smartpay.renewal.def;

import app.text.StringDecoder;

public class BannerVO 
{
	private String sraSmrImgUrlAr 	= null;	// 이미지 URL 주소
	private String sraSmrImgFilNm 	= null;	// 이미지 파일명
	private String sraCotKcd 		= null; // 콘텐츠 구분코드
	private int sraDisPryRk			;		// 노출순위
	private String sraCotTt 		= null;	// 콘텐츠 제목

	public String getSraCotKcd()
	{
		try 
		{
			return sraCotKcd;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public String getSraCotTt() 
	{
		try 
		{
			return sraCotTt;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public int getSraDisPryRk() 
	{
		try 
		{
			return sraDisPryRk;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public String getSraSmrImgFilNm()
	{
		try 
		{
			return sraSmrImgFilNm;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public String getSraSmrImgUrlAr()
	{
		try 
		{
			return sraSmrImgUrlAr;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public void setSraCotKcd( String sraCotKcd )
	{
		try 
		{
			this.sraCotKcd = sraCotKcd;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public void setSraCotTt( String sraCotTt )
	{
		try 
		{
			this.sraCotTt = sraCotTt;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public void setSraDisPryRk( int sraDisPryRk )
	{
		try 
		{
			this.sraDisPryRk = sraDisPryRk;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public void setSraSmrImgFilNm(String sraSmrImgFilNm)
	{
		try 
		{
			this.sraSmrImgFilNm = sraSmrImgFilNm;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	public void setSraSmrImgUrlAr(String sraSmrImgUrlAr)
	{
		try 
		{
			this.sraSmrImgUrlAr = sraSmrImgUrlAr;
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}

	@Override
	public String toString() 
	{
		return StringDecoder.decodeExtended( "", '\u00fb', '\u00e5', '\u0001' ) + sraDisPryRk
				+ StringDecoder.decodeExtended( "", '\u0095', '\u00dd', '\u0001' ) + sraSmrImgUrlAr
				+ StringDecoder.decode( "", '\u0097', '\u0004' ) + sraSmrImgFilNm
				+ StringDecoder.decodeExtended( "", '\r', '\u0098', '\0' ) + sraCotKcd
				+ StringDecoder.decodeExtended( "", '\u00bf', '+', '\0' ) + sraCotTt
				+ StringDecoder.decodeExtended( "", '\n', '\u00f4', '\u0001' );
	}
}
