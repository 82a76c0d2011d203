/*
 * Wraps one friends theme as a list row. The constructor copies the theme title and converts each
 * affiliate code to a name once, and getIcons passes those names to NewMainUtil to build the icon
 * list on each call.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import com.brarelia.smartpay.renewal.def.BenefitPlusThemeAffiliate;
import com.brarelia.smartpay.renewal.def.BenefitPlusThemeVO;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.NewMainUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewItemType3 extends RecyclerViewItemType {
	BenefitPlusThemeVO themeVO;
	String title;
	String[] iconNames;
	
	public RecyclerViewItemType3(BenefitPlusThemeVO themeVO) {
		this.themeVO = themeVO;
		this.title = this.themeVO.getThemeTitle();

		ArrayList<BenefitPlusThemeAffiliate> list = this.themeVO.getAffiliateList();
		// Sized to the affiliate list, so name i matches affiliate i.
		iconNames = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			iconNames[i] = NewMainUtil.convertCodeToName(list.get(i).getAffiliateCode());
		}
	}
	
	public List<MainVO> getIcons() {
		return NewMainUtil.getFriendsThemeIconList(iconNames);
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
}
