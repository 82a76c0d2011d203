/*
 * Mutable holder adding a list of HomeBannerVO entries and a separate count string to APIResponse,
 * each with a plain getter and setter.
 */
package kr.co.dorrivio.smartpay.api.response;

import com.brarelia.smartpay.renewal.def.HomeBannerVO;

import java.util.List;

import kr.co.dorrivio.smartpay.api.APIResponse;

public class GetEventBannerResponse extends APIResponse {
    /**
     * Stored apart from the list; nothing here keeps it equal to bannerList's size.
     */
    private String bannerListCnt;
    private List<HomeBannerVO> bannerList;

    public GetEventBannerResponse() {
    }

    public List<HomeBannerVO> getBannerList() {
        return bannerList;
    }

    public String getBannerListCnt() {
        return bannerListCnt;
    }

	public void setBannerList(List<HomeBannerVO> bannerList) {
		this.bannerList = bannerList;
	}

	public void setBannerListCnt(String bannerListCnt) {
		this.bannerListCnt = bannerListCnt;
	}
}
