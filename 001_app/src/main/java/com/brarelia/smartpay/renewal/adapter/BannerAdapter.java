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
import com.brarelia.smartpay.renewal.def.BannerVO;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import java.util.List;

import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;

import app.text.StringDecoder;

public class BannerAdapter extends PagerAdapter {

    private final String SRA_COT_KCD_01 = StringDecoder.transformInterned("ac", '\260', '\u0003');
    private final String SRA_COT_KCD_02 = StringDecoder.decode("x{", '\334', 'j', '\u0003');
    private final String SRA_COT_KCD_03 = StringDecoder.transformInterned("<@", '\004', '\u0004');
    private final String SRA_COT_KCD_04 = StringDecoder.transformInterned("\t\f", '\r', '\0');
    private final String SRA_COT_KCD_05 = StringDecoder.decode("\177\004", '%', '\u000b', '\u0001');

    private Context context = null;
    private List<BannerVO> list = null;     // 실제 데이터 들어오는 부분

    public BannerAdapter(Context context) {
        this.context = context;

    }

    public void setBanner(List<BannerVO> list) {
        boolean flag = true;

        if(this.list != null) {
            if(this.list.size() > 0) {

                if(list != null ) {
                    if(list.size() > 0) {
                        if( list.size() != this.list.size() ) {
                            flag = true;
                        }
                    }
                }
            }
        }

        this.list = list;
        if( flag == true ) {
            this.notifyDataSetChanged();
        }
    }

    // 데이터 초기화
    public void clearDataUpdate() {

        if( this.list != null ) {
            this.list = null;
            this.notifyDataSetChanged();
        }
    }

    public int getItemIndex(int position) {
        return position % this.list.size();
    }

    public int getStartIndex() {
        return (getCount() / 2) - (getCount() / 2) % this.list.size();
    }

    @Override

    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_item, container, false);

        final BannerVO bannerVO = list.get(getItemIndex(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_item_img);
        BitmapDownloaderTask.download(context, bannerVO.getSraSmrImgUrlAr(),imageView, R.drawable.bg_white);

        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if(StringDecoder.decode("\004\004", '\u00ab', '\u00fe', '\u0001').equals(bannerVO.getSraCotKcd())) {
                    if(bannerVO.getSraCotTt() != null && !"".equals(bannerVO.getSraCotTt())) {
                        if( bannerVO.getSraCotTt().startsWith(StringDecoder.transformInterned("-872", ']', '\u0005')) ) {
                            IntentManager.gotoBrowser(context, bannerVO.getSraCotTt());

                        }
                    }
                } else if ( StringDecoder.transformInterned("OR", '_', '\u0004').equals(bannerVO.getSraCotKcd()) ) {
                    // 별도 동작 없음
                } else if ( StringDecoder.decode("\003\005", '\u00d0', '\u00a3', '\0').equals(bannerVO.getSraCotKcd()) ) {
                    // 정보 입력이 올바르게 되어 있다면
                    if (bannerVO.getSraCotTt() != null && !"".equals(bannerVO.getSraCotTt())) {
                        IntentManager.gotoCall(context, bannerVO.getSraCotTt());
                    }

                } else if (StringDecoder.decode("\024\031", '\u00bf', '\\', '\u0002').equals(bannerVO.getSraCotKcd())) {

                    if (bannerVO.getSraCotTt() != null && !"".equals(bannerVO.getSraCotTt())) {
                        IntentManager.gotoWebActFromMyPage(
                                context, context.getString(R.string.fanclub_title01)
                                , bannerVO.getSraCotTt()
                        );
                    }
                } else if (StringDecoder.transformInterned("fj", 'I', '\u0001').equals(bannerVO.getSraCotKcd()) && !"".equals(bannerVO.getSraCotTt()) && bannerVO.getSraCotTt() != null) {
                    IntentManager.gotoWebActFromMyPage(context, context.getString(R.string.fanclub_title02), bannerVO.getSraCotTt());
                }
            }
        });
        ((ViewPager)container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((LinearLayout)object);

    }
    @Override
    public int getCount() {
        if(list != null ){
            if(list.size() > 0){
                return list.size();
            }
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



}
