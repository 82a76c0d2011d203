/*
 * Pages a ViewPager through a list of benefit events, with one banner page per event. Each page
 * shows an image fetched by URL through a per-image disk cache and loader, plus a refresh button
 * wired to the listener passed in. setBanner and clearDataUpdate swap the list and notify, and
 * getItemPosition makes every existing page rebuild afterwards. Taps on the image go to the
 * current OnBannerClickListener, which does nothing until one is set.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.BenefitPlusEventVO;

import java.util.List;

import app.payment.CacheException;
import app.payment.DiskCacheManager;
import app.payment.ImageLoader;
import app.payment.ResourceRegistry;
import app.payment.ResultException;
import app.payment.ServiceException;

/**
 * BenefitPlusBannerAdapter
 */
public class BenefitPlusBannerAdapter extends PagerAdapter{

    private static final String LOG = BenefitPlusBannerAdapter.class.getSimpleName();

    /**
     * context
     */
    Context context = null;

    private List<BenefitPlusEventVO> list = null;


    /**
     * Reassigned for every page built, so it only holds the loader of the most recently
     * instantiated page.
     */
    private ImageLoader imageDownloader;

    /**
     * Size handed to DiskCacheManager.createEntry for each image's cache entry.
     */
    private int cacheSize = 2048;

    private View.OnClickListener refreshListener;

    /**
     * OnBannerClickListener
     */
    public interface OnBannerClickListener{
        /**
         * @param v - View
         * @param paramEventVO - EventVO
         */
        public void onBannerClick(View v, BenefitPlusEventVO paramEventVO);
    }

    /**
     * OnBannerClickListener
     */
    private OnBannerClickListener onBannerClickListener = new OnBannerClickListener() {
        @Override
		public void onBannerClick(View v, BenefitPlusEventVO paramEvent) {
        	// default listener: no action
        }
    };

    /**
     * BannerAdapter.
     * @param context - context
     * @param refreshListener - refreshListener
     */
    public BenefitPlusBannerAdapter(Context context, View.OnClickListener refreshListener) {
        this.context = context;
        this.refreshListener = refreshListener;

    }

    /**
     * Creates a disk cache entry named after the image and registers that name with
     * ResourceRegistry. Failures in either step are swallowed, so page building goes on and the
     * loader step decides what is shown.
     */
    private void initImageCache(String cacheName){
        try {
            //create cache with size/name.
            DiskCacheManager.initialize(context);
            DiskCacheManager.getInstance().createEntry(cacheName, cacheSize);
        } catch (ResultException e) {
            // cache setup failure is ignored
        }
        try {
            //register cache with name.
            ResourceRegistry.getInstance().register(cacheName, 20);
        } catch (ServiceException e) {
            // registration failure is ignored
        }
    }

    /**
     * clearDataUpdate
     */
    public void clearDataUpdate(){
        // Only notifies when a list was present, so clearing an already empty adapter does not
        // rebuild the pages.
        if(list != null){
            this.list = null;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        // The page object is the inflated view returned by instantiateItem, so this cast needs the
        // banner item layout's root to be a FrameLayout.
        FrameLayout layout = (FrameLayout)object;
        pager.removeView(layout);
    }

    @Override
    public int getCount() {
         // A null or empty list gives zero pages.
         return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * @param position - position
     * @return int - index
     */
    public int getItemIndex(int position){
    	// Because getCount equals the list size, position is already below the size and the modulo
    	// returns it unchanged, e.g. 3 % 5 = 3. A null list throws NullPointerException and an
    	// empty one divides by zero.
    	return  (position % list.size()) ;
    }

    /**
     * POSITION_NONE tells the ViewPager that every existing page is gone after
     * notifyDataSetChanged, so it destroys them and instantiates them again from the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        //if position of object will change in dataset.
        return POSITION_NONE;
    }

    /**
     * get onBannerClickListener.
     * @return OnBannerClickListener onBannerClickListener
     */
    public OnBannerClickListener getOnBannerClickListener(){
        return onBannerClickListener;
    }

    /**
     * getStartIndex
     * @return int - middle position aligned to the list size
     */
    public int getStartIndex(){
        // Halves the count and subtracts that half's remainder modulo the list size. Since the
        // half is below the size, the result is 0, e.g. 5 items: 2 - 2 % 5 = 0. A null or empty
        // list throws as in getItemIndex.
        return getCount() / 2 - getCount() / 2 % list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_banner_benefit_plus_item, container, false);
        // bannerVO is captured by the click listener below, so each page reports its own event.
        final BenefitPlusEventVO bannerVO = list.get(getItemIndex(position));
        ImageView iv = (ImageView) view.findViewById(R.id.banner_item_img);
        Button bt_refresh = (Button) view.findViewById(R.id.bt_refresh);

        // Every page's refresh button shares the one listener given to the constructor.
        bt_refresh.setOnClickListener(refreshListener);

        initImageCache(list.get(position).getImageName());

        try {
            // A CacheException leaves no loader, and the refresh image is then shown directly
            // instead of loading.
            imageDownloader = new ImageLoader(context, bannerVO.getImageName());
        } catch (CacheException e) {
            // no loader for this image
            imageDownloader = null;
        }
        // Both placeholder bitmaps are decoded again for every page built.
        BitmapDrawable img = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ban_benefitplus_loading));
        BitmapDrawable refresh = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ban_benefitplus_refresh));
        if (imageDownloader != null) {
            // Hands the loader the URL together with the loading and refresh drawables.
            imageDownloader.displayImage(bannerVO.getImageURL(), iv, img, refresh);
        } else {
            iv.setImageDrawable(refresh);
        }

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // setOnBannerClickListener can store null, and taps are then ignored.
                if(onBannerClickListener != null){
                    onBannerClickListener.onBannerClick(view, bannerVO);
                }
            }
        });
        // The event's image description becomes the image's accessibility text.
        iv.setContentDescription(bannerVO.getImageDesc());
        ((ViewPager) container).addView(view);

        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, matching what instantiateItem returns.
        return view == object;
    }

    /**
     * set Banner List
     * @param list - list
     */
    public void setBanner(List<BenefitPlusEventVO> list) {
        boolean isChagne = false;
        // The adapter is notified whenever an old or new list is present, so first loads and
        // same-size replacements redraw the pages too.
        if (this.list != null || list != null) {
            isChagne = true;
        }
        this.list = list;
        if (isChagne) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * set OnBannerClickListener
     * @param onBannerClickListener - OnBannerClickListener
     */
    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener){
        // Passing null silences taps rather than restoring the no-op default.
        this.onBannerClickListener = onBannerClickListener;
    }
}
