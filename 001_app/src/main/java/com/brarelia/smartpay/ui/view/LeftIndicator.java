/*
 * A vertical strip of page images whose selected state marks the current page. The constructor
 * reads the page count from the first LeftIndicator styled attribute, builds one ImageView per
 * image in the chosen set and selects index 0, and setCurrentIndex then moves the selection.
 */
package com.brarelia.smartpay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;

/***
 * 현재 index 확인용 indicator view
 */
public class LeftIndicator extends LinearLayout {

    public static final int THREE = 3;
    public static final int TWO = 2;

    private final int[] RES_IMAGE_TWO = {
            R.drawable.img_page1of3
    };

    private final int[] RES_IMAGE_THREE = {
            R.drawable.img_page1of3
            , R.drawable.img_page2of3
            , R.drawable.img_page3of3
    };

    private int[] currentResImg = RES_IMAGE_TWO;

    private int DEFULT_INDEX = 0;

    public LeftIndicator(Context context) {
        this(context, null);
    }

    public LeftIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftIndicator);
        // getInt(0, TWO) reads the styleable's first attribute and falls back to two when it is
        // absent.
        int pageCount = typedArray.getInt(0, TWO);
        typedArray.recycle();

        setPageCount(pageCount);
        setCurrentIndex(DEFULT_INDEX);
    }

    /**
     * 화면수 설정
     * @param maxSize
     */
    public void setPageCount(int maxSize){
        // THREE selects the three-image set. Any other value selects the two-page set.
        if(maxSize == THREE){
            currentResImg = RES_IMAGE_THREE;
        } else {
            currentResImg = RES_IMAGE_TWO;
        }

        // Old images are removed so a repeat call replaces the strip rather than extending it; the
        // new images start unselected, so call setCurrentIndex afterwards.
        if(getChildCount() > 0){
            removeAllViews();
        }

        for(int i = 0; i < currentResImg.length; i++){
            addView(getImageView(currentResImg[i]));
        }
    }

    /**
     * 현재 index 설정
     * @param index
     */
    public void setCurrentIndex(int index){
        // An index outside 0 to childCount-1, such as -1, leaves every image unselected.
        if(getChildCount() > 0){
            for(int i = 0; i < getChildCount(); i++){
                View v = getChildAt(i);
                if(index == i){
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }
    }

    /**
     * The image is added with no explicit layout params, so addView gives it this layout's default
     * parameters.
     */
    private ImageView getImageView(int resId){
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(resId);
        return iv;
    }
}
