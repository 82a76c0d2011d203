package com.brarelia.smartpay.renewal.def;

import app.text.StringDecoder;

/**
 * 메인 페이지 배너 정보
 */
public class HomeBannerVO {

	private String bannerImageUrl;
	private String bannerLnkUrl;
	private String bannerImageText;
	private String bannerLnkCcd;
	private String appcGuaCotZcd;

	public HomeBannerVO() {
	}

	public String getAppcGuaCotZcd() {
		return appcGuaCotZcd;
	}

	public String getBannerImageText() {
		return bannerImageText;
	}

	public String getBannerImageUrl() {
		return bannerImageUrl;
	}

	public String getBannerLnkCcd() {
		return bannerLnkCcd;
	}

	public String getBannerLnkUrl() {
		return bannerLnkUrl;
	}

	public void setAppcGuaCotZcd(String appcGuaCotZcd) {
		this.appcGuaCotZcd = appcGuaCotZcd;
	}

	public void setBannerImageText(String bannerImageText) {
		this.bannerImageText = bannerImageText;
	}

	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}

	public void setBannerLnkCcd(String bannerLnkCcd) {
		this.bannerLnkCcd = bannerLnkCcd;
	}

	public void setBannerLnkUrl(String bannerLnkUrl) {
		this.bannerLnkUrl = bannerLnkUrl;
	}

	@Override
	public String toString() {
		return StringDecoder.decode("", '\u0094', '\u0002') + bannerLnkCcd + '\''
				+ StringDecoder.decodeExtended("", '[', '\u00ca', '\0') + bannerImageUrl + '\''
				+ StringDecoder.decode("", '\u00f5', '\u0004') + bannerImageText + '\''
				+ StringDecoder.decode("", '\u008e', '\u0003') + bannerLnkUrl + '\''
				+ StringDecoder.decodeExtended("", '\u001d', '[', '\0') + appcGuaCotZcd + '\'' + '}';
	}
}
