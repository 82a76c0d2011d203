/*
 * Backs a five-tab pager in which each position serves one fragment built in the constructor, plus
 * the icon drawable and float weight stored at the same index in two parallel arrays. The order of
 * the fragment list, ICONS and ICONSWEIGHT must match position by position. Page titles are always
 * empty.
 */
package com.brarelia.smartpay.renewal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.fragment.AllFragment;
import com.brarelia.smartpay.renewal.fragment.BenefitPlusFragment;
import com.brarelia.smartpay.renewal.fragment.FanClubFragment;
import com.brarelia.smartpay.renewal.fragment.MyPageFragment;
import com.brarelia.smartpay.renewal.fragment.ServiceFragment;
import com.brarelia.smartpay.renewal.view.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMainPageAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    private final int[] ICONS = {
            R.drawable.selector_tab_mypage,
            R.drawable.selector_tab_fanclub,
            R.drawable.selector_tab_all,
            R.drawable.selector_tab_friends,
            R.drawable.selector_tab_service};

    /**
     * The five weights add up to 99.99 (for example, 13.92 + 24.68 = 38.60 for the first two
     * tabs).
     */
    private final float[] ICONSWEIGHT = {13.92f, 24.68f, 21.20f, 17.72f, 22.47f};

    private List<Fragment> fragments = null;

    public NewMainPageAdapter(FragmentManager fm) {
        super(fm);
        // Fragments are created once, up front, so getItem returns the same instance for a
        // position rather than a new one on each call.
        fragments = new ArrayList<Fragment>();

        fragments.add(new MyPageFragment());
        fragments.add(new FanClubFragment());
        fragments.add(new AllFragment());
        fragments.add(new BenefitPlusFragment());
        fragments.add(new ServiceFragment());
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so a sixth fragment without matching array
        // entries would make the icon and weight lookups throw at index 5.
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return this.fragments.get(arg0);
    }

    @Override
    public int getIconResId(int index) {

        // There is no range check here: any index outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        return ICONS[index];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public float getWight(int position) {
        return ICONSWEIGHT[position];
    }

}
