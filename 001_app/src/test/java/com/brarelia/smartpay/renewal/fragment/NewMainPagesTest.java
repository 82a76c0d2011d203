package com.brarelia.smartpay.renewal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.web.WebActivity_;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NewMainPagesTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** the first page shows the server's event banners, which its own request asked for; a banner opens its page */
    @Test
    public void firstPageShowsTheServersBannersAndABannerOpensItsPage() throws Exception {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.pageIndicator.getTab(0).isSelected());
        final View banner = activity.findViewById(R.id.my_page_banner);
        final ViewPager pager = (ViewPager) banner.findViewById(R.id.home_banner_viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        banner.layout(0, 0, 480, banner.getMeasuredHeight());
        String index = ((TextView) banner.findViewById(R.id.home_banner_index)).getText().toString();
        assertTrue(index, index.startsWith("1") && index.endsWith("2"));

        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.findViewById(R.id.banner_item_img).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty(CardServerStandIn.SETTING) + "/event/1", next.getStringExtra(CommonWebViewActivity.EXTRA_URL));
    }

    /** the fan club page asks the fan club for its banners and shows them, turning by themselves */
    @Test
    public void fanClubPageShowsTheFanClubsBanners() throws Exception {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        View banner = activity.findViewById(R.id.fan_club_banner);
        final ViewPager pager = (ViewPager) banner.findViewById(R.id.banner_viewpager);
        await(() -> pager.getAdapter() != null);
        // the two banners, with a copy at each end for endless turning; the first one shown
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((com.brarelia.smartpay.renewal.view.BannerView) banner).isLooping());
    }

    /** the "all" page builds the real menu grids, which stop at their hidden divider colour (README) */
    @Test
    public void allPageStopsAtTheHiddenDividerColour() {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        try {
            activity.pageIndicator.getTab(2).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            fail("the menu grids were built");
        } catch (StringIndexOutOfBoundsException e) {
            // Color.parseColor("") in BaseFragment.recyclerDragAndDrop, called by FinancyFragment.onCreateView
            assertEquals("parseColor", e.getStackTrace()[2].getMethodName());
            assertEquals(BaseFragment.class.getName(), e.getStackTrace()[3].getClassName());
        }
    }
}
