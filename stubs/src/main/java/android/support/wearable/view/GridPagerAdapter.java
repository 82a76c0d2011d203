// Stand-in for the wearable support library's android.support.wearable.view.GridPagerAdapter:
// pages in rows and columns for a GridViewPager.
package android.support.wearable.view;

public abstract class GridPagerAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount(int row);
}
