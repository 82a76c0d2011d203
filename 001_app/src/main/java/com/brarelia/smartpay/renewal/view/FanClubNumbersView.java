/*
 * Shows a numeric string as a horizontal row of ImageViews, one per character, built from drawable
 * resources. setNumbers stores the string and rebuilds the children at once. Each character maps
 * to a digit, comma, minus or unit image, and a unit image may be appended after the last
 * character. setNumberImageRes, setCommaImageRes and setUnit only store values, so they show on
 * the next setNumbers call.
 */
package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;

public class FanClubNumbersView extends LinearLayout {

    /**
     * Index i holds the image for digit i; update looks digits up by their numeric value.
     */
    private int[] NUMBERS = { R.drawable.price_number_0, R.drawable.price_number_1, R.drawable.price_number_2,
            R.drawable.price_number_3, R.drawable.price_number_4, R.drawable.price_number_5,
            R.drawable.price_number_6, R.drawable.price_number_7, R.drawable.price_number_8,
            R.drawable.price_number_9 };

    /** 쉼표 이미지 리소스 */
    private int comma = R.drawable.price_number_rest;

    /** 콜론(시간표시) 이미지 리소스 */
    private int colon = R.drawable.timer_num_z;

    /** 현재 숫자 이미지 리소스 배열 */
    private int[] currentNumbers;

    /** 현재 쉼표 이미지 리소스 */
    private int currentComma;

    /** 단위 이미지 리소스 */
    private int unitResId = 0;

    /** 표시할 숫자(문자로 변경된 값) */
    private String curNumToString = null;

    public FanClubNumbersView(Context context) {
        super(context);
        init();
    }

    public FanClubNumbersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FanClubNumbersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Zero width with a weight shares the row's width in proportion to weights, so a comma at 0.5
     * gets half a digit's share; adjustViewBounds keeps each image's aspect ratio.
     */
    private ImageView createImg(int image, float weight) {
        ImageView img = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                weight);

        img.setLayoutParams(params);
        img.setImageResource(image);
        img.setAdjustViewBounds(true);
        return img;
    }

    /**
     * char를 문자형으로 변경 후 parseInt 하도록 처리
     */
    private int getCharToInteger(char c) {
        // Any character not handled before this call, such as a letter or a space, makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(new Character(c).toString());
    }

    /**
     * 뷰 초기화
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        // 현재 이미지 리소스 초기화
        currentNumbers = NUMBERS;
        currentComma = comma;
    }

    private boolean isEmpty(String str) {
        if (str != null && str.length() > 0) {
            return false;
        }
        return true;
    }

    /**
     * 뷰 업데이트
     */
    private void update() {
        // A null or empty string leaves the previous images in place.
        if (isEmpty(curNumToString)) return;

        if (getChildCount() > 0) {
            removeAllViews();
        }

        char[] chars = curNumToString.toCharArray();
        for (int x=0; x<chars.length; x++) {
            int target = 0;
            float weight = 1.0f;

            // For "1,200" with a unit set this gives 1, a half-width comma, 2, 0, 0 and then the
            // unit image.
            if (chars[x] == ',') {
                target = currentComma;
                weight = 0.5f;
            } else if (chars[x] == ':') {
                // A ':' shows the unit image in place; with no unit set it adds nothing.
                target = unitResId;
            } else if (chars[x] == '.') {
                target = 0;
            } else if (chars[x] == '-') {
                target = R.drawable.point_number_minus;
            } else {
                target = currentNumbers[getCharToInteger(chars[x])];
            }

            // Zero means "no image", as for '.'.
            if (target != 0) {
                addView(createImg(target, weight));
            }

            // 단위 이미지 뷰 추가
            if (x == (chars.length-1) && unitResId > 0 && unitResId != colon) {
                addView(createImg(unitResId, 1f));
            }
        }
    }

    public String getNumbers() {
        return curNumToString;
    }

    public void setCommaImageRes(int resId) {
        this.currentComma = resId;
    }

    public void setNumberImageRes(int[] resIds) {
        this.currentNumbers = resIds;
    }

    public void setNumbers(String number) {
        curNumToString = number;
        update();
    }

    public void setUnit(int unitResId) {
        this.unitResId = unitResId;
    }

}
