package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.HomeBannerAdapter;
import com.brarelia.smartpay.renewal.def.HomeBannerVO;

import java.util.List;

import app.payment.RunnableScheduler;
import app.text.StringDecoder;

public class HomeBannerView extends FrameLayout {

    private final int DEFAULT_DELAY = 1000 * 4;

    private RunnableScheduler timerTask = null;
    ViewPager viewPager = null;
    private ImageView btnPlay = null;
    TextView tvIndex = null;
    List<HomeBannerVO> banners = null;
    private HomeBannerAdapter adapter = null;
    int curIndex = 0;
    boolean isLooping = false;
    boolean isBtnClickStop = false;
    int maxIndex = 1;

    private Runnable runStart = new Runnable() {
        @Override
        public void run() {


            curIndex++;

            viewPager.setCurrentItem(curIndex, true);

            timerTask.postWithDelay(runStart, DEFAULT_DELAY);

        }

    };



    public HomeBannerView(Context context) {
        super(context);

        init();
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    // Maps the pager position (with wrap-around copies at both ends) to the visible banner number
    final int getIndicatorIndex() {
        return curIndex == 0? banners.size() - 2 : curIndex == banners.size() - 1? 1 : curIndex;
    }


    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_banner_home, this, true);

        timerTask = new RunnableScheduler();

        viewPager = (ViewPager)findViewById(R.id.home_banner_viewpager);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));

        adapter = new HomeBannerAdapter(getContext());
        tvIndex = (TextView)findViewById(R.id.home_banner_index);
        btnPlay = (ImageView)findViewById(R.id.home_banner_btn_play);
        findViewById(R.id.home_banner_btn_play_area).setOnClickListener(new BannerClickListener(this));
    }


    public HomeBannerAdapter getAdapter() {
        return adapter;
    }


    public boolean isBtnClickStop() {
        return isBtnClickStop;
    }

    public boolean isLooping() {
        return isLooping;
    }

    public void reStart() {

        isLooping = true;
        isBtnClickStop = false;

        timerTask.postWithDelay(runStart, DEFAULT_DELAY);
        btnPlay.setImageResource(R.drawable.home_banner_stop);
    }


    public void setAdapter(HomeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setData(List<HomeBannerVO> list) {

        banners = list;

        if(banners != null && banners.size() > 0) {

            maxIndex = banners.size();

            if( banners.size() == 1) {
                tvIndex.setText(StringDecoder.decode("76", '\u0003', '\u0002') + maxIndex);
                adapter.setBanner(banners);
                viewPager.setAdapter(adapter);
            } else {

                // Add copies of the last and first banner at the ends for endless scrolling
                banners.add(0, banners.get(banners.size() - 1));
                banners.add(banners.get(1));

                curIndex = 1;
                tvIndex.setText(getIndicatorIndex() + StringDecoder.decodeString("X", '\u00da', '\u00b1', '\u0002') + maxIndex);
                adapter.setBanner(banners);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(curIndex);

                start();
            }


        }
    }

    public void start(){

        if(banners != null && banners.size() > 0) {

            isLooping = true;
            isBtnClickStop = false;

            timerTask.postWithDelay(runStart, DEFAULT_DELAY);
            btnPlay.setImageResource(R.drawable.home_banner_stop);
        }
    }

    public void stop(){
        isLooping = false;
        timerTask.removeCallbacks(runStart);
        btnPlay.setImageResource(R.drawable.home_banner_play);
    }



}
