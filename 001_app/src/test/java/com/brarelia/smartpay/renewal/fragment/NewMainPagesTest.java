package com.brarelia.smartpay.renewal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.CommonWebViewActivity;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.web.WebActivity_;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewMainPagesTest {

    @Test
    public void mainScreenShowsItsPagesAndAMenuOpensItsWebPage() {
        final NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.pageIndicator.getTab(0).isSelected());
        assertEquals("My page", ((TextView) activity.findViewById(R.id.new_main_page_title)).getText().toString());

        // a page's menus, as its fragment sends their clicks to the screen's handler
        FinancyFragment page = new FinancyFragment();
        RecyclerAdapter adapter = new RecyclerAdapter(Sort.financy, new RecyelerOnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, MainVO vo) {
                Message msg = new Message();
                msg.what = vo.getIndex();
                msg.obj = vo;
                msg.arg1 = 2000;
                activity.getMainHandler().sendMessage(msg);
            }
        });
        adapter.setList(page.getIcons());
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        assertEquals(4, adapter.getItemCount());
        assertEquals("Finance 1", ((TextView) grid.getChildAt(0).findViewById(R.id.main_menu_name)).getText().toString());

        grid.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("Finance 1", next.getStringExtra(CommonWebViewActivity.EXTRA_TITLE));
        assertTrue(next.getStringExtra(CommonWebViewActivity.EXTRA_URL).endsWith("/menu/2001"));

        // a menu dragged to another place keeps it when the page is shown again
        adapter.onItemMove(0, 2);
        assertEquals("2002,2003,2001,2004", SHSmartPay.mpd.getNewMainMenuFinancyList());
        assertEquals(2001, page.getIcons().get(2).getIndex());
    }

    @Test
    public void firstPageShowsTheServersBannersAndABannerOpensItsPage() {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        MyPageFragment page = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPageFragment) {
                page = (MyPageFragment) f;
            }
        }
        page.new BannerCallback().onComplete(200, "{\"resultCode\":0,\"bannerListCnt\":\"2\",\"bannerList\":["
                + "{\"bannerImageText\":\"Event 1\",\"bannerLnkUrl\":\"http://127.0.0.1:1/event/1\"},"
                + "{\"bannerImageText\":\"Event 2\",\"bannerLnkUrl\":\"http://127.0.0.1:1/event/2\"}]}");
        View banner = page.getView().findViewById(R.id.my_page_banner);
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        banner.layout(0, 0, 480, banner.getMeasuredHeight());
        String index = ((TextView) banner.findViewById(R.id.home_banner_index)).getText().toString();
        assertTrue(index, index.startsWith("1") && index.endsWith("2"));

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.findViewById(R.id.home_banner_viewpager);
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.findViewById(R.id.banner_item_img).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/event/1", next.getStringExtra(CommonWebViewActivity.EXTRA_URL));
    }
}
