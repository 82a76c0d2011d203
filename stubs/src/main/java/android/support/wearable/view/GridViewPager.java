// Stand-in for the wearable support library's android.support.wearable.view.GridViewPager: shows
// one page (row, column) of its FragmentGridPagerAdapter at a time; setCurrentItem moves to
// another page and tells the page-change listener, as a swipe does.
package android.support.wearable.view;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GridViewPager extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels);

        void onPageSelected(int row, int column);

        void onPageScrollStateChanged(int state);
    }

    private GridPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int row;
    private int column;
    private int offscreenPageCount = 1;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(GridPagerAdapter adapter) {
        this.adapter = adapter;
        row = 0;
        column = 0;
        showPage();
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOffscreenPageCount(int count) {
        offscreenPageCount = count;
    }

    public int getOffscreenPageCount() {
        return offscreenPageCount;
    }

    public int getCurrentRow() {
        return row;
    }

    public int getCurrentColumn() {
        return column;
    }

    public void setCurrentItem(int row, int column) {
        if (adapter == null || row < 0 || row >= adapter.getRowCount()
                || column < 0 || column >= adapter.getColumnCount(row)) {
            return;
        }
        this.row = row;
        this.column = column;
        if (listener != null) {
            listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
        showPage();
        if (listener != null) {
            listener.onPageScrolled(row, column, 0f, 0f, 0, 0);
            listener.onPageSelected(row, column);
            listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    private void showPage() {
        if (!(adapter instanceof FragmentGridPagerAdapter)) {
            return;
        }
        FragmentGridPagerAdapter fragments = (FragmentGridPagerAdapter) adapter;
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        Fragment page = fragments.getFragment(row, column);
        fragments.getFragmentManager().beginTransaction().replace(getId(), page).commitAllowingStateLoss();
    }
}
