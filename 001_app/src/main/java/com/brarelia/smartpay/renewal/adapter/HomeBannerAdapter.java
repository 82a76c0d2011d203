/*
 * Pages banner images in a ViewPager: setBanner or clearDataUpdate swap the shared list and notify
 * the pager, and instantiateItem inflates one page per position, starts its image download and
 * wires a tap that hands that page's banner to the registered listener. Because getItemPosition
 * reports every page as gone, each notify makes the pager rebuild all pages from the current list.
 * The page view itself is the key the pager keeps, which isViewFromObject matches by identity.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.HomeBannerVO;

import java.util.List;

import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;

public class HomeBannerAdapter extends PagerAdapter {

    public static final String SRA_COT_KCD_04 = "";
    public static final String SRA_COT_KCD_01 = "88";

    /**
     *
     * 배너 클릭 리스너
     */
    public interface OnBannerClickListener {
        public void onBannerClick(HomeBannerVO vo);
    }

    /**
     * Read when a banner is tapped, not when the page is built, so a listener set later still gets
     * taps on pages already shown.
     */
    private OnBannerClickListener onBannerClickListener;
    private List<HomeBannerVO> list = null;
    private Context context = null;

    public HomeBannerAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 배너 클릭 리스너 설정
     * @param listener
     */
    public void setOnBannerClickListener(OnBannerClickListener listener) {

        this.onBannerClickListener = listener;
    }

    /**
     * 배너 클릭 리스너를 반환한다.
     * @return
     */
    public OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    /**
     * 배너 리스트 설정
     * 이전 배너 리스트나 설정되는 리스트가 있으면 어댑터가 notify된다.
     * @param list
     */
    public void setBanner(List<HomeBannerVO> list) {

        // 기존 리스트나 설정되는 리스트가 있을 경우 (첫 설정, 같은 개수의 교체 포함)
        boolean isUpdate = this.list != null || list != null;
        this.list = list;
        // Notifies unless both the old and new lists are null; setting an empty list still
        // triggers a rebuild.
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    public void clearDataUpdate() {
        // Notifies only when a list was set, so repeated clears cause no extra rebuild.
        if (this.list != null) {
            this.list = null;
            notifyDataSetChanged();
        }
    }

    /**
     * 시작 인덱스 가져오기.
     * @return 시작 index 반환
     */
    public int getStartIndex() {
        // With getCount equal to the list size, half the count is always below the size, so the
        // result is 0; for 5 banners, 5/2=2, 2%5=2, 2-2=0.
        return (getCount() / 2) - (getCount() / 2) % list.size();
    }

    /**
     * 현재 인덱스에 mod를 적용한 인덱스 값 반환
     * @param index
     * @return
     */
    public int getItemIndex(int index) {
        // For 3 banners, index 4 maps to 1; positions below getCount come back unchanged.
        return index % list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_banner_item, container, false);
        final HomeBannerVO bannerVO = list.get(getItemIndex(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_item_img);
        // bitmap loading
        BitmapDownloaderTask.download(context, bannerVO.getBannerImageUrl(), imageView, R.drawable.bg_white);
        (imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(bannerVO);
                }
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }



}
