// Stand-in for the wearable support library's android.support.wearable.view.FragmentGridPagerAdapter:
// a GridPagerAdapter whose pages are fragments, shown through the given FragmentManager.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int column);

    FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
