/*
 * Holds three ten-entry tables of digit images and a selected colour type. setNumberType picks the
 * table that getCurrentNumber returns, and getCurrentComma picks a comma image for the same type.
 */
package com.brarelia.smartpay.ui.view;

import com.brarelia.smartpay.R;

/**
 * number res image 설정
 */
public class NumberResImage{
    public enum NUMBER_TYPE {
        red, white, blue;
    }
    /**
     * Each table is indexed by digit value, so entry 3 is the image for 3.
     */
    private int[] numberRed = {
            R.mipmap.txt_excess0, R.mipmap.txt_excess1, R.mipmap.txt_excess2, R.mipmap.txt_excess3, R.mipmap.txt_excess4
            , R.mipmap.txt_excess5, R.mipmap.txt_excess6 , R.mipmap.txt_excess7, R.mipmap.txt_excess8, R.mipmap.txt_excess9
    };
    private int[] numberBlue = {
            R.mipmap.txt_point0, R.mipmap.txt_point1, R.mipmap.txt_point2, R.mipmap.txt_point3, R.mipmap.txt_point4
            , R.mipmap.txt_point5, R.mipmap.txt_point6 , R.mipmap.txt_point7, R.mipmap.txt_point8, R.mipmap.txt_point9
    };
    private int[] numberWhite = {
            R.mipmap.txt_pwnum0, R.mipmap.txt_pwnum1, R.mipmap.txt_pwnum2, R.mipmap.txt_pwnum3, R.mipmap.txt_pwnum4
            , R.mipmap.txt_pwnum5, R.mipmap.txt_pwnum6 , R.mipmap.txt_pwnum7, R.mipmap.txt_pwnum8, R.mipmap.txt_pwnum9
    };

    private int[] currentNumber = null;
    private NUMBER_TYPE type = null;
    /**
     * Must be called before either getter: until then getCurrentNumber returns null, and a switch
     * on a null type, here or in getCurrentComma, throws NullPointerException.
     */
    public void setNumberType(NUMBER_TYPE type){
        this.type = type;
        switch (type){
            case red:
                this.currentNumber = numberRed;
                break;
            case blue:
                this.currentNumber = numberBlue;
                break;
            case white:
                this.currentNumber = numberWhite;
                break;
        }
    }

    /**
     * Returns the stored array itself, so changes made by a caller alter this object's table.
     */
    public int[] getCurrentNumber(){
        return currentNumber;
    }

    public int getCurrentComma(){
        int currentComma = R.mipmap.txt_excesscomma;
        // White has no case and keeps the default red comma image.
        switch (type){
            case red:
                currentComma = R.mipmap.txt_excesscomma;
                break;
            case blue:
                currentComma = R.mipmap.txt_pointcomma;
                break;
        }
        return currentComma;
    }
}
