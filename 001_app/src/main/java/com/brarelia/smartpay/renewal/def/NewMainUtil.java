package com.brarelia.smartpay.renewal.def;

import android.content.res.Resources;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorrivio.smartpay.api.APIRequest;

/**
 * The main screen's menus: each page's default icons, and the order the user left them in, kept in
 * the preferences as the menus' indexes ("2003,2001,2002").
 * A menu's index is its page's number (the one its page sends with a click) plus its place in the
 * page's default list, from 1; the menu opens the server's page for that index.
 */
public class NewMainUtil {

    private static final String SEPARATOR = ",";
    private static final String MENU_PATH = "/menu/";

    private static final Sort[] PAGES = {Sort.financy, Sort.friends, Sort.life, Sort.myBenefit};
    private static final int[] PAGE_NUMBERS = {2000, 3000, 4000, 6000};
    private static final int[] PAGE_NAMES = {R.array.new_main_menu_financy, R.array.new_main_menu_friends,
            R.array.new_main_menu_life, R.array.new_main_menu_mybenefit};
    private static final int[] PAGE_ICONS = {R.drawable.main_menu_financy, R.drawable.main_menu_friends,
            R.drawable.main_menu_life, R.drawable.main_menu_mybenefit};

    /** the page's menus in their first order */
    public static List<MainVO> getDefList(Sort sort) {
        List<MainVO> list = new ArrayList<MainVO>();
        for (int page = 0; page < PAGES.length; page++) {
            if (PAGES[page] == sort) {
                String[] names = SHSmartPay.context.getResources().getStringArray(PAGE_NAMES[page]);
                for (int i = 1; i <= names.length; i++) {
                    list.add(getMenu(PAGE_NUMBERS[page] + i));
                }
            }
        }
        return list;
    }

    /** the menus that the preferences list, in that order; an index that names no menu is left out */
    public static List<MainVO> parserPrefList(String prefData) {
        List<MainVO> list = new ArrayList<MainVO>();
        for (String item : prefData.split(SEPARATOR)) {
            try {
                MainVO vo = getMenu(Integer.parseInt(item.trim()));
                if (vo != null) {
                    list.add(vo);
                }
            } catch (NumberFormatException e) {
                // not an index
            }
        }
        return list;
    }

    /** Keeps the page's menus in the order given. */
    public static void savePrefList(Sort sort, List<MainVO> list) {
        StringBuilder data = new StringBuilder();
        for (MainVO vo : list) {
            if (data.length() > 0) {
                data.append(SEPARATOR);
            }
            data.append(vo.getIndex());
        }
        switch (sort) {
            case financy:
                SHSmartPay.mpd.setNewMainMenuFinancyList(data.toString());
                break;
            case life:
                SHSmartPay.mpd.setNewMainMenuLifeList(data.toString());
                break;
            case myBenefit:
                SHSmartPay.mpd.setNewMainMenuMyBenefitList(data.toString());
                break;
            case friends:
                SHSmartPay.mpd.setNewMainMenuFriendsList(data.toString());
                break;
            default:
                SHSmartPay.mpd.setNewMainMenuFriendsTypeList(sort, data.toString());
                break;
        }
    }

    private static MainVO getMenu(int index) {
        Resources res = SHSmartPay.context.getResources();
        for (int page = 0; page < PAGES.length; page++) {
            String[] names = res.getStringArray(PAGE_NAMES[page]);
            int place = index - PAGE_NUMBERS[page];
            if (place >= 1 && place <= names.length) {
                MainVO vo = new MainVO();
                vo.setIndex(index);
                vo.setName(names[place - 1]);
                vo.setResId(PAGE_ICONS[page]);
                vo.setFullUri(System.getProperty(APIRequest.SERVER_URL_SETTING, "") + MENU_PATH + index);
                return vo;
            }
        }
        return null;
    }
}
