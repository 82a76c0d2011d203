/*
 * Keeps the tutorial screen in step with its pager. When a page is selected, it records the page
 * index, highlights the matching indicator and updates navigation, while scroll events are
 * ignored.
 */
package app.payment;

import android.support.v4.view.ViewPager;

import com.brarelia.smartpay.activity.TutorialActivity;

public class TutorialPageChangeListener implements ViewPager.OnPageChangeListener
{
    public final TutorialActivity activity;

    public TutorialPageChangeListener(TutorialActivity activity)
    {
        try
        {
            this.activity = activity;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // The page is stored before the indicator and navigation are updated, so both receive the
        // same position; if highlighting throws, navigation is not updated.
        TutorialActivity.setCurrentPage(this.activity, position);

        try
        {
            TutorialActivity.highlightIndicator(this.activity, position);
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            this.activity.updateNavigation(position);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
